/*
 * Marks where an image under the answer list goes. updateDrawState is empty, so the span alters
 * nothing.
 */
package com.garrora.qingke.sdklib.lax.customview.text.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 答题列表下方切面图
 *
 */
public class QuestionUnderSpan extends CharacterStyle{

	public QuestionUnderSpan() {
		super();
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		
	}

}
