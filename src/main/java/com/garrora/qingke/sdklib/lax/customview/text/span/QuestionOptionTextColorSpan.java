/*
 * Marks option text for colouring. updateDrawState is empty, so the span alone changes nothing in
 * drawing.
 */
package com.garrora.qingke.sdklib.lax.customview.text.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 选项文字颜色,这是一个标识性span
 *
 */
public class QuestionOptionTextColorSpan extends CharacterStyle{

	public QuestionOptionTextColorSpan() {
		super();
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		
	}

}
