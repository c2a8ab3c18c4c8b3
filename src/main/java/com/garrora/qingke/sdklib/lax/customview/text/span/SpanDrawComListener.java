/*
 * Callback a span invokes after drawing, passing the integer x it drew at.
 */
package com.garrora.qingke.sdklib.lax.customview.text.span;

/**
 * span绘制完成回调，参数为绘制的x坐标
 */
public interface SpanDrawComListener {
    void drawComListener(int x);
}
