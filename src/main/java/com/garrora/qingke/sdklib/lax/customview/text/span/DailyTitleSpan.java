/*
 * Marks a section title. updateDrawState is empty, so the span acts only where code looks it up.
 */
package com.garrora.qingke.sdklib.lax.customview.text.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 板块标题,这是一个标识性span，作用是根据span绘制标题背景
 *
 */
public class DailyTitleSpan extends CharacterStyle{

	public DailyTitleSpan() {
		super();
	}

	@Override
	public void updateDrawState(TextPaint ds) {
	}

}
