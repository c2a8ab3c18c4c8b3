/*
 * Records a file's size, full path and last-modified time, and orders instances by modification
 * time.
 */
package com.garrora.qingke.sdkasr.rco.entity;

/**
 * <p>文件实体类 </p>
 */
public class FileEntity implements Comparable<FileEntity> {

    //文件大小
    public Long fileSize;
    //文件路径（包括文件名称）
    public String filePath;
    //文件最后修改时间
    public Long lastModified;

    public FileEntity(long fileSize, String filePath, long lastModified) {
        this.fileSize = fileSize;
        this.filePath = filePath;
        this.lastModified = lastModified;
    }

    /**
     * Ascending order, so sorting puts the oldest file first. A null lastModified on either side
     * throws NullPointerException when the Long is unboxed or compared.
     */
    @Override
    public int compareTo(FileEntity fileEntity) {
        return this.lastModified.compareTo(fileEntity.lastModified);
    }

    @Override
    public String toString() {
        return "FileEntity{" +
                "fileSize=" + fileSize +
                ", filePath='" + filePath + '\'' +
                ", lastModified=" + lastModified +
                '}';
    }
}
