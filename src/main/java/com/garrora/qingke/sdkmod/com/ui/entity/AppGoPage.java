/*
 * Holds a single url string naming the page to jump to.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

public class AppGoPage  {
    public String url;  //跳转的页面

}
