/*
 * Marks subscript characters. updateDrawState is empty, so any subscript layout comes from code
 * that finds the span.
 */
package com.garrora.qingke.sdklib.lax.customview.text.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 下标展示字符,这是一个标识性span
 * 
 * 
 */
public class SubTagSpan extends CharacterStyle {

	public SubTagSpan() {
		super();
	}

	@Override
	public void updateDrawState(TextPaint ds) {

	}

}
