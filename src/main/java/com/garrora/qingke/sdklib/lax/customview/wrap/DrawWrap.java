/*
 * Mutable drawing state handed to each span wrapper's draw call. It holds the current x offset and
 * line top, the shared text paint with its default color and size, the line limit, and cache lists
 * that draw calls append to, such as the bounds of remote images.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.garrora.qingke.sdklib.lax.customview.entity.BgUnderlingHolder;
import com.garrora.qingke.sdklib.lax.customview.entity.BlankTagHolder;
import com.garrora.qingke.sdklib.lax.customview.entity.RImageSpanHolder;

import java.util.ArrayList;
import java.util.Map;

public class DrawWrap {
    /**
     * X position where the current span starts drawing. The wrappers shown read it but never
     * advance it.
     */
    public float realDrawedWidth;
    public float topPadding;
    public int blankWidth;
    public float blankPaddingWidth;
    public int blankSelect;
    public TextPaint defaultTextPaint;
    public float mLineSpacingDP;
    public int mLineSpacing;
    /**
     * 添加和删除需要跟随text数据的列表
     */
    public Map<Integer, BgUnderlingHolder> mCacheBgUnderlineList;
    public ArrayList<BlankTagHolder> mCacheBlankList;
    public ArrayList<RImageSpanHolder> mCacheRImgList;
    public Paint mTextPaint;
    public Paint mTextBgColorPaint;
    public int mLimitLine;
    public Rect mTextBgColorRect;
    public float mTextSize;
    public int mTextColor;
    public Context context;
    public int lineIndex;
}
