/*
 * Data holder for the temporary credentials and target location of one OSS upload; every field is
 * public and set directly.
 */
package com.garrora.qingke.sdklib.oos.entity;

/**
 * 上传文件到OSS的临时凭证：STS的id、secret、token，目标bucket、endpoint和文件路径
 */
public class OssRes {
    public String id;
    public String secret;
    public String token;
    public String bucket;
    public String endpoint;
    public String path;
}
