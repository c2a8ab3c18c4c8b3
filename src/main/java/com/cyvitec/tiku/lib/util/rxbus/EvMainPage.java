/*
 * Carries an int page index, and any value is accepted unchecked.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * <p/>描述：切换主界面
 */

public class EvMainPage {
    public EvMainPage(int index){
        page=index;
    }
    public int page;

}
