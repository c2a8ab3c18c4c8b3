/*
 * Carries the source text, its start and end range, and the BaseSpan that LINE.draw calls to paint
 * it.
 */
package com.garrora.qingke.sdklib.lax.customview.entity;

import com.garrora.qingke.sdklib.lax.customview.wrap.BaseSpan;

/**
 * Des:所有span的解析都转换成SpanObject，统一在draw wrap里面进行绘制
 */
public class SpanObject {
    public CharSequence source;
    public int start;
    public int end;
    public BaseSpan span;
}
