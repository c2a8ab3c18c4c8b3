/*
 * Share card text: title, intro, icon and url, all strings.
 */
package com.garrora.qingke.sdkmod.moe.entity;

public class ShareInfo {
    public String title;
    public String intro;
    public String icon;
    public String url;
}
