/*
 * Turns one image url into a Spanned that holds a single img element, whose drawable comes from a
 * RemoteImageParser for that url. The second method also passes a size that replaces the screen
 * size.
 */
package com.garrora.qingke.sdklib.lax.customview.text.remote;

import android.content.Context;
import android.graphics.Point;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

/**
 * 获取网络图片工具类
 * 
 */
public class  RemoteImageUtils {


	public static Spanned getRemoteImageSpanned(TextView tv,Context context, String source, String tag, int width,
			int height, boolean isEnlarge, boolean resizeEnable) {
		// With the application context, the Glide request follows the application's lifetime.
		RemoteImageParser parser = new RemoteImageParser(tv, context.getApplicationContext(), source, tag, width, height,
				isEnlarge, resizeEnable);
		// While parsing, Html.fromHtml calls the parser's getDrawable for this tag, and that
		// starts the load.
		return Html.fromHtml("<img src='" + source + "'/>", parser, null);
	}

	public static Spanned getRemoteImageSpanned(TextView tv,Context context, String source, String tag, int width,
												int height, boolean isEnlarge, boolean resizeEnable, Point point) {
		RemoteImageParser parser = new RemoteImageParser(tv, context.getApplicationContext(), source, tag, width, height,
				isEnlarge, resizeEnable, point);
		return Html.fromHtml("<img src='" + source + "'/>", parser, null);
	}
}
