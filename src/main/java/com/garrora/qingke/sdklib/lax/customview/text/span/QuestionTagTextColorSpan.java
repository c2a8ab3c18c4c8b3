/*
 * Marks question tag text for colouring. updateDrawState is empty, so the span alone changes
 * nothing in drawing.
 */
package com.garrora.qingke.sdklib.lax.customview.text.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 题目标签文字颜色,这是一个标识性span
 *
 */
public class QuestionTagTextColorSpan extends CharacterStyle{

	public QuestionTagTextColorSpan() {
		super();
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		
	}

}
