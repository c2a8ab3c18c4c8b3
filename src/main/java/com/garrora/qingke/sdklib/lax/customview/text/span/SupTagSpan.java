/*
 * Marks superscript characters. updateDrawState is empty, so any superscript layout comes from
 * code that finds the span.
 */
package com.garrora.qingke.sdklib.lax.customview.text.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 上标展示字符,这是一个标识性span
 * 
 * 
 */
public class SupTagSpan extends CharacterStyle {

	public SupTagSpan() {
		super();
	}

	@Override
	public void updateDrawState(TextPaint ds) {

	}

}
