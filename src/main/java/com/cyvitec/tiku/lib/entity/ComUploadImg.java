/*
 * Pairs an image's path string with its url string.
 */
package com.cyvitec.tiku.lib.entity;

public class ComUploadImg {

    public String path;
    public String url;
}
