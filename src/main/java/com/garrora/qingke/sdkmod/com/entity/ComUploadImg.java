/*
 * Holds two public strings, a path and a url.
 */
package com.garrora.qingke.sdkmod.com.entity;

public class ComUploadImg {
    public String path;
    public String url;
}
