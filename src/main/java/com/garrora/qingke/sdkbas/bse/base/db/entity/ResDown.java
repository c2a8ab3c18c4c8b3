/*
 * Holds one downloaded file record: its URL, MD5, insert time and a directory or child-file
 * string.
 */
package com.garrora.qingke.sdkbas.bse.base.db.entity;

public class ResDown {
    /**
     * 文件的URL
     */
    public String fileUrl;
    /**
     * 文件Md5
     */
    public String fileMd5;
    /**
     * 插入数据库的时间
     */
    public long insertTime;
    /**
     * 记录总目录名或者子文件名的字符串
     */
    public String dirChildFileMd5;
}
