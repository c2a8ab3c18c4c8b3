/*
 * Common accessors for marker spans, so code can read the index, value, background type,
 * parameters and formulas without knowing the span class.
 */
package com.garrora.qingke.sdklib.lax.customview.text.span;

import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;

import java.util.List;

/**
 * 元数据
 *
 */
public interface SpanMeta{

	public int getIndex();
	public String getValue();
	/**a-空,1-划线,2-图片公式,3-cut选项,4-复合题底部切面图,5-题型切面图,6-选项图,7-解析图片,8-cut选项文字颜色,9-选项底切面图
	 * 10-问题选项文字颜色,11-题干标签文字颜色,12-板块标题**/
	public int getBgType();

	public List<String> getParams();
	public List<LatexEntity> getLatexS();

}
