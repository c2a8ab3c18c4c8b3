/*
 * Holds a page index set by the constructor and read only through a getter, so the zero default is
 * always overwritten.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * <p/>描述： 关闭对应引导页
 */

public class EvHomeGuideClose {
    private int pageIndex=0;
    public EvHomeGuideClose(int pageIndex){
        this.pageIndex=pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
