package com.garrora.qingke.sdklib.lax.customview.entity;

/**
 * 带背景的下划线
 */
public class BgUnderlingHolder {
    /**
     * Plain holder with public fields only; callers fill and read them directly.
     */
    public String value;//下划线中的文字
    public int bg_type;//带背景下划线的背景颜色类型
    public int index;//该下划线属于第几个答案
    public int lineHeight;//行高
}
