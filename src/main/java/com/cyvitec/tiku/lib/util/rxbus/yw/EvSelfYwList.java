/*
 * An event carrying a list position and an isRefresh flag, both set by its constructor.
 */
package com.cyvitec.tiku.lib.util.rxbus.yw;

/**
 * 功能： 刷新语文自学列表
 */
public class EvSelfYwList {
    public int position;
    public boolean isRefresh;

    public EvSelfYwList(int position, boolean isRefresh) {
        this.position = position;
        this.isRefresh = isRefresh;
    }
}
