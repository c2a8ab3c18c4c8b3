/*
 * Measures and draws danmaku (scrolling comment) items for the danmaku library, choosing one of
 * three layouts from the "type" entry of the Map stored in each item's tag: gift, correct or
 * yuyin. The library first calls measure, which sets paintWidth and paintHeight, and then calls
 * drawDanmaku at a left and top position. Each type has a measure method and a draw method whose
 * text widths and paddings decide the item's layout, so a change to one needs the matching change
 * in the other. Besides type, the tag supplies username, content, count, the gift's background,
 * avatar and icon bitmaps, and the shadowLayer flag.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.process;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.garrora.qingke.sdklib.som.util.DensityUtil;
import com.garrora.qingke.sdklib.som.util.media.BitmapUtil;
import com.cyvitec.sdk.and.appcom.ShareFontUtil;

import java.util.Map;

import master.flame.qkdanmaku.danmaku.model.BaseDanmaku;
import master.flame.qkdanmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.qkdanmaku.danmaku.model.android.BaseCacheStuffer;

public class AILiveDanmuCacheStuff extends BaseCacheStuffer {
    private Context mContext;
    /**
     * Layout sizes in pixels, converted from dp once in the constructor, so they follow screen
     * density; the measure and draw methods must use the same values for an item to fit its
     * measured box.
     */
    private float GIFT_HEIGHT;
    private float GIFT_PADDING_TOP;
    private float GIFT_PADDING_LEFT;
    /**
     * Shadow radius and offsets are raw pixel values passed straight to setShadowLayer, not
     * converted from dp; the BG pair is used for the background pill and the others for the text.
     */
    private float SHADOW_RADIUS = 3;
    private float SHADOW_DXY = 1;
    private String SHADOW_COLOR = "#99000000";
    private float SHADOW_BGRADIUS = 12;
    private float SHADOW_BGDXY = 0.5F;
    private String SHADOW_BGCOLOR = "#FFF974";
    private float GIFT_IMAGE_SIZE;
    private float GIFT_MARGIN_NAME;
    private float GIFT_MARGIN_GIFT;
    private float GIFT_MARGIN;
    private float TEXTDANMU_HEIGHT;
    private float TEXTDANMU_PADDINGLEFT;
    private float TEXTDANMU_PADDINGTOP;
    private float TEXTDANMU_BGHEIGHT;
    private float DANMU_STROKE_WIDTH;
    private float DANMU_TEXT_SIZE;
    private Typeface mTypefacefFZlty;

    /**
     * The typeface is loaded once here and reused by every measure and draw call.
     */
    public AILiveDanmuCacheStuff(Context context) {
        this.mContext = context;
        GIFT_HEIGHT = DensityUtil.dip2px(33);
        GIFT_PADDING_TOP = DensityUtil.dip2px(4);
        GIFT_PADDING_LEFT = DensityUtil.dip2px(6);
        GIFT_IMAGE_SIZE = DensityUtil.dip2px(24);
        GIFT_MARGIN_NAME = DensityUtil.dip2px(7);
        GIFT_MARGIN_GIFT = DensityUtil.dip2px(10);
        GIFT_MARGIN = DensityUtil.dip2px(10);

        TEXTDANMU_HEIGHT = DensityUtil.dip2px(25);
        TEXTDANMU_PADDINGLEFT = DensityUtil.dip2px(12);
        TEXTDANMU_PADDINGTOP = DensityUtil.dip2px(3);
        TEXTDANMU_BGHEIGHT = DensityUtil.dip2px(24);

        DANMU_STROKE_WIDTH = DensityUtil.dip2px(1);
        DANMU_TEXT_SIZE = DensityUtil.dip2px(16);

        mTypefacefFZlty = ShareFontUtil.getFzltyStandard(mContext);

    }

    /**
     * Called before drawDanmaku to set paintWidth and paintHeight. A null tag returns without
     * setting them, and a type other than the three handled ones leaves them unset too. The tag
     * must hold a type string, since equals is called on it.
     */
    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {

        Map<String, Object> tag = (Map<String, Object>) danmaku.tag;
        if (tag == null) {
            return;
        }

        String type = (String) tag.get("type");
        if (type.equals("gift")) {//礼物
            measureGift(danmaku, paint, tag);
        } else if (type.equals("correct")) {
            measureCorrect(danmaku,paint, tag);
        }else if (type.equals("yuyin")) {//语音
            measureYuYin(danmaku,paint, tag);
        }
    }


    private void measureGift(BaseDanmaku danmaku, TextPaint paint, Map<String, Object> tag) {
        String username = (String) tag.get("username");
        String content = (String) tag.get("content");
        String count = (String) tag.get("count");
        Bitmap bgbmp = (Bitmap) tag.get("bgbitmap");

        paint.setTextSize(DANMU_TEXT_SIZE);
        paint.setTypeface(mTypefacefFZlty);
        float namewidth = paint.measureText(username);
        float contentwidth = paint.measureText(content);
        float countwidth = paint.measureText(count);

        // Width is the larger of the laid-out content and the background bitmap's width, so the
        // background is never cropped; the avatar and the gift icon each take GIFT_IMAGE_SIZE.
        danmaku.paintWidth = Math.max(GIFT_PADDING_LEFT + GIFT_IMAGE_SIZE + GIFT_MARGIN_NAME + namewidth
                + contentwidth + GIFT_IMAGE_SIZE + countwidth + GIFT_MARGIN, bgbmp.getWidth());
        danmaku.paintHeight = GIFT_HEIGHT;
    }


    private void measureCorrect(BaseDanmaku danmaku, TextPaint paint, Map<String, Object> tag) {
        String username = (String) tag.get("username");
        String content = (String) tag.get("content");

        paint.setTextSize(DANMU_TEXT_SIZE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DANMU_STROKE_WIDTH);
        paint.setTypeface(mTypefacefFZlty);

        float namewidth = paint.measureText(username);
        float contentwidth = paint.measureText(content);

        // Padding goes on both sides of the name plus content. For example, a 60 px name, 100 px
        // content and 36 px padding give 60 + 36 + 100 + 36 = 232 px, which is also where
        // drawaCorrect ends its pill.
        danmaku.paintWidth = namewidth + TEXTDANMU_PADDINGLEFT + contentwidth + TEXTDANMU_PADDINGLEFT;
        danmaku.paintHeight = TEXTDANMU_HEIGHT;
    }

    private void measureYuYin(BaseDanmaku danmaku, TextPaint paint, Map<String, Object> tag) {
        String content = (String) tag.get("content");

        paint.setTextSize(DANMU_TEXT_SIZE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DANMU_STROKE_WIDTH);
        paint.setTypeface(mTypefacefFZlty);

        float contentwidth = paint.measureText(content);

        // Same as the correct layout but with no name: the content plus padding on both sides.
        danmaku.paintWidth = contentwidth + TEXTDANMU_PADDINGLEFT + TEXTDANMU_PADDINGLEFT;
        danmaku.paintHeight = TEXTDANMU_HEIGHT;
    }

    /**
     * Dispatches on the same type values as measure and draws at the left and top given by the
     * library; a null tag draws nothing.
     */
    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {

        Map<String, Object> tag = (Map<String, Object>) danmaku.tag;
        if (tag == null) {
            return;
        }
        String type = (String) tag.get("type");
        if (type.equals("gift")) {//礼物
            drawGift(canvas, left, top, tag);
        } else if (type.equals("correct")) {
            drawaCorrect(canvas, left, top, tag);
        }else if (type.equals("yuyin")) {//语音
            drawaYuYin(canvas, left, top, tag);
        }
    }

    private void drawGift(Canvas canvas, float left, float top, Map<String, Object> tag) {
        String username = (String) tag.get("username");
        String content = (String) tag.get("content");
        String count = (String) tag.get("count");
        Bitmap bgbmp = (Bitmap) tag.get("bgbitmap");
        Bitmap userimagebmp = (Bitmap) tag.get("userimage");
        Bitmap giftbmp = (Bitmap) tag.get("giftbitmap");


        Paint paint = new Paint();
        paint.setTextSize(DANMU_TEXT_SIZE);
        paint.setTypeface(mTypefacefFZlty);
        // The background bitmap is drawn unscaled at its own size, which is why measureGift takes
        // its width into account.
        canvas.drawBitmap(bgbmp, left, top, paint);

        // The avatar is rounded into a new bitmap on each draw, then scaled into a GIFT_IMAGE_SIZE
        // square at the padding offsets.
        Bitmap userImage = BitmapUtil.createRoundBitmap(userimagebmp, userimagebmp.getWidth(), userimagebmp.getHeight(), DensityUtil.dip2px(100), DensityUtil.dip2px(100));
        canvas.drawBitmap(userImage, null, new RectF(left + GIFT_PADDING_LEFT,
                top + GIFT_PADDING_TOP,
                left + GIFT_PADDING_LEFT + GIFT_IMAGE_SIZE,
                top + GIFT_PADDING_TOP + GIFT_IMAGE_SIZE), paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        float namewidth = paint.measureText(username);
        float contentwidth = paint.measureText(content);
        float countwidth = paint.measureText(count);

        // nameleft is where the content text starts; the username is drawn at nameleft minus its
        // width, so it ends exactly where the content begins.
        float nameleft = left + GIFT_IMAGE_SIZE + GIFT_MARGIN_NAME + GIFT_MARGIN_NAME + namewidth;

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTop = fontMetrics.top;//基线到字体上边框的距离
        float fontBottom = fontMetrics.bottom;//基线到字体下边框的距离
        // baseX is the vertical baseline that centres the font's top-to-bottom box in the row. For
        // example, with top 0, a 99 px row, fontMetrics.top of -40 and bottom of 10, it is 0 +
        // 49.5 + 20 - 5 = 64.5, cast down to 64.
        int baseX = (int) (top + GIFT_HEIGHT / 2 - fontTop / 2 - fontBottom / 2);

        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawText(content, nameleft, baseX, paint);

        paint.setColor(Color.parseColor("#FED351"));
        canvas.drawText(username, nameleft - namewidth, baseX, paint);

        paint.setColor(Color.WHITE);
        // The count is drawn after a GIFT_IMAGE_SIZE gap past the content, and the gift bitmap
        // below fills that gap.
        canvas.drawText(count, left + GIFT_IMAGE_SIZE + GIFT_MARGIN_NAME + GIFT_MARGIN_NAME + namewidth + contentwidth + GIFT_IMAGE_SIZE, baseX, paint);


        canvas.drawBitmap(giftbmp, null, new RectF(left + GIFT_IMAGE_SIZE + GIFT_MARGIN_NAME + GIFT_MARGIN_NAME + namewidth + contentwidth,
                top + GIFT_PADDING_TOP,
                left + GIFT_IMAGE_SIZE + GIFT_MARGIN_NAME + GIFT_MARGIN_NAME + namewidth + contentwidth + GIFT_IMAGE_SIZE,
                top + GIFT_PADDING_TOP + GIFT_IMAGE_SIZE), paint);
    }


    private void drawaCorrect(Canvas canvas, float left, float top, Map<String, Object> tag) {

        String username = (String) tag.get("username");
        String content = (String) tag.get("content");
        // The tag must hold shadowLayer as a Boolean, since it is unboxed here.
        boolean showBg = (boolean) tag.get("shadowLayer");

        Paint paint = new Paint();
        paint.setTextSize(DANMU_TEXT_SIZE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DANMU_STROKE_WIDTH);
        paint.setTypeface(mTypefacefFZlty);


        float namewidth = paint.measureText(username);
        float contentwidth = paint.measureText(content);

        // With STROKE style the pill is drawn as an outline. It runs from just inside left and top
        // to the measured width, is TEXTDANMU_BGHEIGHT tall, and uses a corner radius of half of
        // TEXTDANMU_HEIGHT so the ends are round.
        if (showBg) {
            paint.setColor(Color.parseColor("#FFF974"));
            paint.setShadowLayer(SHADOW_BGRADIUS, SHADOW_BGDXY, SHADOW_BGDXY, Color.parseColor(SHADOW_COLOR));
            canvas.drawRoundRect(new RectF(left + DANMU_STROKE_WIDTH,
                            top + DANMU_STROKE_WIDTH,
                            namewidth + contentwidth + TEXTDANMU_PADDINGLEFT + TEXTDANMU_PADDINGLEFT + left,
                            top + TEXTDANMU_BGHEIGHT),
                    TEXTDANMU_HEIGHT / 2, TEXTDANMU_HEIGHT / 2, paint);
        }


        paint.setColor(Color.parseColor("#FFF974"));


        // The text switches to FILL with the smaller shadow, which replaces the background's
        // shadow on this paint.
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(SHADOW_RADIUS, SHADOW_DXY, SHADOW_DXY, Color.parseColor(SHADOW_COLOR));
        // The username starts at left plus the padding and the content follows right after it, so
        // the text spans the width that measureCorrect set.
        float nameleft = left + namewidth + TEXTDANMU_PADDINGLEFT;

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTop = fontMetrics.top;//基线到字体上边框的距离
        float fontBottom = fontMetrics.bottom;//基线到字体下边框的距离
        int baseX = (int) (top + TEXTDANMU_HEIGHT / 2 - fontTop / 2 - fontBottom / 2);


        canvas.drawText(content, nameleft, baseX, paint);

        paint.setColor(Color.parseColor("#CBFFBA"));
        canvas.drawText(username, nameleft - namewidth, baseX, paint);

    }

    private void drawaYuYin(Canvas canvas, float left, float top, Map<String, Object> tag) {

        String content = (String) tag.get("content");
        boolean showBg = (boolean) tag.get("shadowLayer");

        Paint paint = new Paint();
        paint.setTextSize(DANMU_TEXT_SIZE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DANMU_STROKE_WIDTH);
        paint.setTypeface(mTypefacefFZlty);


        float contentwidth = paint.measureText(content);

        if (showBg) {
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setShadowLayer(SHADOW_BGRADIUS, SHADOW_BGDXY, SHADOW_BGDXY, Color.parseColor(SHADOW_COLOR));
            canvas.drawRoundRect(new RectF(left + DANMU_STROKE_WIDTH,
                            top + DANMU_STROKE_WIDTH,
                            + contentwidth + TEXTDANMU_PADDINGLEFT + TEXTDANMU_PADDINGLEFT + left,
                            top + TEXTDANMU_BGHEIGHT),
                    TEXTDANMU_HEIGHT / 2, TEXTDANMU_HEIGHT / 2, paint);
        }


        paint.setColor(Color.parseColor("#FFFFFF"));

        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(SHADOW_RADIUS, SHADOW_DXY, SHADOW_DXY, Color.parseColor(SHADOW_COLOR));
        // With no username, the content starts right at the left padding.
        float nameleft = left + TEXTDANMU_PADDINGLEFT;

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTop = fontMetrics.top;//基线到字体上边框的距离
        float fontBottom = fontMetrics.bottom;//基线到字体下边框的距离
        int baseX = (int) (top + TEXTDANMU_HEIGHT / 2 - fontTop / 2 - fontBottom / 2);


        canvas.drawText(content, nameleft, baseX, paint);

    }

    /**
     * This class keeps no cache, so there is nothing to clear.
     */
    @Override
    public void clearCaches() {

    }
}
