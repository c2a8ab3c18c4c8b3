/*
 * An underline span that also carries an index, a value and a background type through SpanMeta. It
 * has no parameters or formulas, so both of those getters return null.
 */
package com.garrora.qingke.sdklib.lax.customview.text.span;

import android.annotation.SuppressLint;
import android.text.style.UnderlineSpan;

import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;

import java.util.List;

/**
 * 底部带下划线的span
 *
 */
@SuppressLint("ParcelCreator")
public class BgUnderlineSpan extends UnderlineSpan implements SpanMeta {

	private int mbgType;
	private String mValue;
	private int mIndex;
	
	/**
	 * bgType takes one of the codes listed on SpanMeta.getBgType.
	 */
	public BgUnderlineSpan(int index, String value,int bgType) {
		this.mIndex = index;
		this.mValue = value;
		this.mbgType = bgType;
	}
	
	@Override
	public int getIndex() {
		return mIndex;
	}

	@Override
	public String getValue() {
		return mValue;
	}

	@Override
	public int getBgType() {
		return mbgType;
	}

	@Override
	public List<String> getParams() {
		return null;
	}

	@Override
	public List<LatexEntity> getLatexS() {
		return null;
	}



}
