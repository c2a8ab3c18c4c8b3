/*
 * Measures and draws an ImageSpan inside the custom text layout. measure takes the item's size
 * from the drawable's bounds, using the actual bounds for a RemoteDrawable, and raises the line
 * height to fit. draw places the drawable in the line box and centers it vertically when it is
 * shorter. For remote images tagged "img", it also appends the drawn bounds and source to the
 * shared cache list.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;

import com.garrora.qingke.sdklib.lax.customview.entity.RImageSpanHolder;
import com.garrora.qingke.sdklib.lax.customview.entity.SpanObject;
import com.garrora.qingke.sdklib.lax.customview.text.remote.RemoteDrawable;
import com.garrora.qingke.sdklib.lax.customview.text.remote.RemoteMeta;

public class ImageSpanWrap extends BaseSpan {
    public ImageSpanWrap(CharacterStyle span) {
        super(span);
    }

    @Override
    public void measure(SpanObject spanObject, MeasureInfo measureInfo) {
        ImageSpan imageSpan = (ImageSpan) spanObject.span.characterStyle;
        Drawable drawable = imageSpan.getDrawable();
        Rect rect;
        // A RemoteDrawable is sized from getActualBounds instead of getBounds.
        if (drawable instanceof RemoteDrawable) {
            rect = ((RemoteDrawable) drawable).getActualBounds();
        } else {
            rect = drawable.getBounds();
        }
        measureInfo.obWidth = rect.right - rect.left;
        measureInfo.obHeight = rect.bottom - rect.top;
        // Line height only grows. A 60px image on a 40px line raises lineHeight to 60, while a
        // 20px image leaves it at 40.
        if (measureInfo.obHeight > measureInfo.lineHeight) {
            measureInfo.lineHeight = measureInfo.obHeight;
        }
    }

    @Override
    public void draw(DrawWrap drawWrap, int width, int heightMax, SpanObject spanObject, Canvas
            canvas) {
        ImageSpan imageSpan = (ImageSpan) characterStyle;
        Drawable drawable = imageSpan.getDrawable();
        int left = (int) drawWrap.realDrawedWidth;
        int top = (int) drawWrap.topPadding;
        int right = (int) (drawWrap.realDrawedWidth + width);
        int bottom = (int) (drawWrap.topPadding + heightMax);
        // A drawable shorter than heightMax is centered, keeping its intrinsic height. With
        // topPadding 10, heightMax 60 and intrinsic 40, top becomes 20 and bottom 60. The width
        // always stays the passed width.
        if (imageSpan.getDrawable().getIntrinsicHeight() < heightMax) {
            top = (int) (drawWrap.topPadding + (heightMax - imageSpan.getDrawable()
                    .getIntrinsicHeight()) / 2);
            bottom = (int) (drawWrap.topPadding + (heightMax + imageSpan.getDrawable()
                    .getIntrinsicHeight()) / 2);
        }
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
        // Either the span or its drawable may carry the remote metadata, and the span is checked
        // first.
        if (imageSpan instanceof RemoteMeta || drawable instanceof RemoteMeta) {
            RemoteMeta meta;
            if (imageSpan instanceof RemoteMeta) {
                meta = (RemoteMeta) imageSpan;
            } else {
                meta = (RemoteMeta) drawable;
            }
            // Only items tagged "img" are cached. They are stored with the same bounds used for
            // drawing.
            if ("img".equals(meta.getTag())) {
                RImageSpanHolder remoteImage = new RImageSpanHolder();
                remoteImage.left = left;
                remoteImage.right = right;
                remoteImage.bottom = bottom;
                remoteImage.top = top;
                remoteImage.tag = meta.getTag();
                remoteImage.source = meta.getSource();
                drawWrap.mCacheRImgList.add(remoteImage);
            }
        }
    }
}
