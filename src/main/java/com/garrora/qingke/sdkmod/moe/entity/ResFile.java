/*
 * Resource file entry: several url strings plus per-platform hash and token strings.
 */
package com.garrora.qingke.sdkmod.moe.entity;

public class ResFile {
    public String url;
    public String iurl;
    public String aurl;
    public String androidsha256;
    public String iostoken;
    public String androidtoken;
}
