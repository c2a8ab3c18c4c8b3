/*
 * An image span that centres its bitmap vertically on the text line: getSize reports line metrics
 * built around the drawable's height, and draw offsets the image to the middle of the line box.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.latex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

	public VerticalImageSpan(Context context, Bitmap bitmap) {
		super(context, bitmap);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start,
			int end, Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();

		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			// 获取字符串的高度（bottom-top）
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;

			// drHeight 代表drawable 高度  (bottom - top)
			int centerY = drHeight / 2 ;
			// fontHeight 代表当前字符串的高度  (bottom-top)
			int dyAscent = -(centerY+ fontHeight /4);
			int dyDescent = centerY - fontHeight /4;
			//dyAsecent 代表drawable top 坐标
			//dyDesecent 代表drawable bottom 坐标

			// 应用到fm上
			fm.top = fm.ascent = dyAscent;
			fm.bottom = fm.descent= dyDescent;
		}
		// The span's width is the right edge of the drawable's bounds.
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text,
					 int start, int end, float x, int top, int y, int bottom,
					 Paint paint) {
		Drawable b = getDrawable();
		canvas.save();
		// 计算x,y坐标
		int transY = ((bottom - top) - b.getBounds().bottom)/2+top;
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}
}
