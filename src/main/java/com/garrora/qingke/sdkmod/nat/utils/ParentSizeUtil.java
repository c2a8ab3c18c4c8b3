/*
 * Computes a width equal to the screen width minus left and right margins given in dp, paired with
 * the full screen height. getKnoKnowledgePoint uses fixed 30dp margins, which matches
 * getCustomTextViewPoint(context, 30, 30).
 */
package com.garrora.qingke.sdkmod.nat.utils;

import android.content.Context;
import android.graphics.Point;

import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

public class ParentSizeUtil {

    public static Point getKnoKnowledgePoint(Context mContext){
        int screenW = DeviceUtil.getScreenW(mContext);
        int screenH = DeviceUtil.getScreenH(mContext);
        int w = screenW - DeviceUtil.dip2px(mContext,30)-DeviceUtil.dip2px(mContext,30);
        return new Point(w,screenH);
    }

    public static Point getCustomTextViewPoint(Context mContext,int startX,int endX){
        int screenW = DeviceUtil.getScreenW(mContext);
        int screenH = DeviceUtil.getScreenH(mContext);
        int w = screenW - DeviceUtil.dip2px(mContext,startX)-DeviceUtil.dip2px(mContext,endX);
        return new Point(w,screenH);
    }

}
