/*
 * Mutable holder pairing a resource's file name and path with an md5 string, all set by the
 * constructor.
 */
package com.garrora.qingke.sdklib.voc.util;

public class AiLabRes {
    public String fileName;
    public String path;
    public String md5;

    public AiLabRes(String fileName, String path, String md5) {
        this.fileName = fileName;
        this.path = path;
        this.md5 = md5;
    }
}
