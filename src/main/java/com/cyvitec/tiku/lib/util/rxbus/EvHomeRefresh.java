/*
 * Wraps one boolean flag and sends the constructor through the setter, so both ways of writing it
 * store the same field.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * 功能： 告知首页我的课程发生变化
 */

public class EvHomeRefresh {

    /**
     * Starts false, but the only constructor replaces it with its argument.
     */
    private boolean isRefreshMap=false;

    public EvHomeRefresh(boolean isRefreshMap ){
        setRefreshMap(isRefreshMap);
    }

    public boolean isRefreshMap() {
        return isRefreshMap;
    }

    public void setRefreshMap(boolean refreshMap) {
        isRefreshMap = refreshMap;
    }
}
