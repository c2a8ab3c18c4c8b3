/*
 * A marker span that changes no drawing state. It carries an index, a value, a background type, a
 * parameter list and a formula list for code that finds it in the text.
 */
package com.garrora.qingke.sdklib.lax.customview.text.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;

import java.util.List;

/**
 * 标识性span，携带索引、值、参数和公式信息
 */
public class BlankSpan extends CharacterStyle implements SpanMeta{

	private int mbgType;
	private String mValue;
	private int mIndex;
	
	private List<String> mParams;
	private List<LatexEntity> latexs;

	
	/**
	 * Both lists are stored as passed, so later changes the caller makes show through the getters.
	 */
	public BlankSpan(int index,List<String> params, String value,List<LatexEntity> list,int bgType) {
		this.mIndex = index;
		this.mValue = value;
		this.mbgType = bgType;
		this.mParams = params;
		this.latexs = list;
	}

	public int getIndex() {
		return mIndex;
	}

	public String getValue() {
		return mValue;
	}

	public int getBgType(){
		return mbgType;
	}
	public List<String> getParams() {
		return mParams;
	}
	public List<LatexEntity> getLatexS() {
		return latexs;
	}
	@Override
	public void updateDrawState(TextPaint ds) {
		
	}
}
