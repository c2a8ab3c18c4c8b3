package com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.constant;

/**
 * 头部随下拉的变化方式：Translate 整体平移；Scale 拉伸；FixedBehind 固定在内容后面
 */
public enum SpinnerStyle {
    Translate,
    Scale,
    FixedBehind
}
