/*
 * Supplies images to Html.fromHtml: getDrawable returns a placeholder drawable at once and starts
 * a Glide bitmap load into a target that later fills it and redraws the text view. The
 * constructors create the placeholder and target for one url and tag, and register the target with
 * a CustomTextView container. getDrawable works out a display size from the given width and
 * height, screen density, screen size and tag. It hands that size to Glide and to the target.
 */
package com.garrora.qingke.sdklib.lax.customview.text.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.garrora.qingke.sdklib.som.util.DensityUtil;
import com.garrora.qingke.sdklib.som.util.Logger;

public class RemoteImageParser implements Html.ImageGetter {
    private final String TAG = RemoteImageParser.class.getSimpleName();
	Context context;
	int width;
	int height;
	String mTag;
	RemoteDrawable drawable;
	boolean resizeEnable;
	boolean isEnlarge;//是否是放大
	RemoteImageTarget target;
	/**
	 * Size used in place of the real screen size; when null, getDrawable queries the screen.
	 */
	private Point outPoint;

    public RemoteImageParser(TextView container, Context context, String url, String tag, int width, int height, boolean isEnlarge, boolean resizeEnable) {
		this.context = context;
        drawable = new RemoteDrawable(url, tag);
        target = new RemoteImageTarget(drawable, container);
		this.width = width;
		this.height = height;
		this.mTag = tag;
		this.isEnlarge = isEnlarge;
		this.resizeEnable = resizeEnable;
		if (container instanceof CustomTextView){
			((CustomTextView) container).storeRemoteImage(target);
		}
	}

	public RemoteImageParser(TextView container, Context context, String url, String tag, int width, int height, boolean isEnlarge, boolean resizeEnable, Point outPoint) {
		this.context = context;
		drawable = new RemoteDrawable(url, tag);
		target = new RemoteImageTarget(drawable, container);
		this.width = width;
		this.height = height;
		this.mTag = tag;
		this.isEnlarge = isEnlarge;
		this.resizeEnable = resizeEnable;
		this.outPoint = outPoint;
		if (container instanceof CustomTextView){
			((CustomTextView) container).storeRemoteImage(target);
		}
	}

	@Override
	public Drawable getDrawable(final String url){
		RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
		RequestOptions options = new RequestOptions();
		// This overwrites the width and height fields themselves, so w and h below start from the
		// scaled values.
		if (resizeEnable) {
			float scale = QUtils.getAppearanceScale();
			width = (int) (width * scale);
			height = (int) (height * scale);
		}
		int w = width;
		int h = height;
		float width_scale = 1f;
		// Between 250 and 350 PPI no scaling applies; otherwise the factor is PPI × 0.00375, so
		// 400 PPI gives 1.5.
		if (QUtils.getPPI(context)>=250 && QUtils.getPPI(context)<=350) {
			width_scale = 1f;
		} else {
			width_scale = QUtils.getPPI(context)*0.00375f;
		}
		int margin_left = DensityUtil.dip2px(16);
		Point outPoint_Info = outPoint;
		if (outPoint_Info == null) {
			outPoint_Info = QUtils.getScreenSize(context);
		}
		//屏幕75%宽度
        int screenWidth_80 = (int) (outPoint_Info.x * 0.75);
		int img_max_width = outPoint_Info.x - 80;
		int img_max_height = outPoint_Info.y;
		if (QUtils.getDensity(context) > 2) {
			img_max_width = outPoint_Info.x - 100;
		}
		// For "tex" at 400 PPI, 200×100 becomes 300×150; a scaled width over 75% of the screen
		// (810 on a 1080-wide screen) is cut to that limit, and the height keeps the original
		// ratio.
		if (drawable.getTag().equalsIgnoreCase("tex")) {
			if (height!=0) {
				options = options.override((int)(width * width_scale),(int)(height * width_scale));
				w = (int)(width * width_scale);
				h = (int) (height * width_scale);
				if (width * width_scale>screenWidth_80) {
					w = screenWidth_80;
					h = w * height / width;
					options = options.override(w,h);
				}
			}
		} else if (drawable.getTag().equalsIgnoreCase("img")) {
			if (height!=0) {
				Logger.d(TAG,"img width  ："+w+"   img height :"+h);
				// An image no wider than a third of the screen is widened to it (200×100 on a 1080
				// screen becomes 360×180), and one wider than the maximum is shrunk to it. Sizes
				// in between set no override.
				if (isEnlarge) {
					if (width <= outPoint_Info.x/3) {
						options = options.override((outPoint_Info.x/3), (outPoint_Info.x/3) * height/width);
						w = (outPoint_Info.x/3);
						h = (outPoint_Info.x/3) * height/width;
					}else if (width > img_max_width) {
						//图片最大缩放宽度
						w = img_max_width;
						h = height * w / width;
						options = options.override(w, h);
					}
				} else {

					// Width 700 becomes screen width minus 80dp, with height kept in ratio. No
					// override is set, so only the target rescales the bitmap.
					if (w == 700) {
						w = (outPoint_Info.x - DensityUtil.dip2px(80));
						h = (int) ((float) w * h / width);
						Logger.d(TAG,"700 has show. ："+"width==>"+w+"   height==>"+h);
					} else {
						//图片展示需要参照宽度大于高度的图片,根据比例设置image宽度（高度）
						float ratio = w / (float) h;
						// The longer side is fitted first: width for landscape images, height
						// otherwise.
						if (ratio > 1) {
							int max_width = outPoint_Info.x - DensityUtil.dip2px(55);//最大宽度为屏幕宽度减去55dp
							//图片最大宽度比例
							if (w > max_width) {
								h = (int) (max_width / (float) w * h);
								w = max_width;
							}
							int max_height = outPoint_Info.y / 2;//最大高度为屏幕高度的一半
							if (h > max_height) {
								w = (int) (max_height / (float) h * w);
								h = max_height;
							}
							options = options.override(w, h);
						} else if (ratio<=1) {
							// Example: 800×2000 on a 1920-tall screen exceeds 960, so
							// w=(int)(960/2000×800)=384 and h=960.
							int max_height = outPoint_Info.y / 2;//最大高度为屏幕高度的一半
							if (h > max_height) {
								w = (int) (max_height / (float) h * w);
								h = max_height;
							}
							int max_width = outPoint_Info.x - DensityUtil.dip2px(55);//最大宽度为屏幕宽度减去55dp
							if (w > max_width) {
								h = (int) (max_width / (float) w * h);
								w = max_width;
							}
							options = options.override(w, h);
						}
					}
				}
			}
		}
        // The target gets the final size even when no override is set.
        target.setmWidth(w);
        target.setmHeight(h);
		requestBuilder.apply(options).load(url).into(target);
		return drawable;
	}
}
