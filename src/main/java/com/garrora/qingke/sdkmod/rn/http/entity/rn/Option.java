/*
 * Plain data holder with public fields and no behavior; callers read and write the fields
 * directly.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.rn;

/**
 * 题目的一个选项：type 表示内容是图片还是文字，value 是图片地址或文字
 */
public class Option {
    public String param;
    public String type;
    public String value;
}
