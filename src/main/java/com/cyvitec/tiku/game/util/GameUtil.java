/*
 * Static helpers for a game scene drawn on a fixed 7115 by 4000 design canvas. They give
 * screen-to-canvas ratios and viewport offsets, and scale design coordinates taken from
 * GameConstants.points into picture pixels. They also return fixed pixel sizes for object and
 * sprite images, merge MyProp lists by layer, and render text into a cached PNG file. The methods
 * keep no state of their own; screen sizes come from DeviceUtil on each call.
 */
package com.cyvitec.tiku.game.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.util.FileUtil;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.lib.entity.myhome.MyProp;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;
import com.cyvitec.tiku.lib.util.string.MD5;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**===================================
 * 描述:游戏工具类
 *===================================*/
public class GameUtil {

    public static float getWidthRadio(Context context) {
        // Screen width per design unit, for example 1920 / 7115 ≈ 0.27.
        return DeviceUtil.getScreenW(context) / 7115.0F;
    }

    public static float getHeightRadio(Context context) {
        return DeviceUtil.getScreenH(context) / 4000.0F;
    }

    public static int getScreenCenterX(Context context) {
        // Left edge of a screen-wide window centred on the canvas midpoint 3557.5; a 1920-wide
        // screen gives (int) 2597.5 = 2597.
        return (int) (3557.5F - DeviceUtil.getScreenW(context) / 2f);
    }

    public static int getScreenCenterY(Context context) {
        // Same as the X offset but around the vertical midpoint 2000; a 1080-high screen gives
        // 1460.
        return (int) (2000.0F - DeviceUtil.getScreenH(context) / 2f);
    }

    /**
     * Uses the real screen width and subtracts the navigation bar height only when the bar is
     * reported as showing.
     */
    public static float getWidth(Context context) {
        float deviceWidth = DeviceUtil.getScreenRealWidth(context); //获取屏幕宽
        boolean isNavigationShowing = DeviceUtil.isNavigationBarShowing(context, true);// 检查是否有底部NavigationBar
        if (isNavigationShowing) {
            int heightNavigationBar = DeviceUtil.getNavigationBarHeight1(context);   //获取底部NavigationBar高度
            return deviceWidth - heightNavigationBar;
        } else {
            return deviceWidth;
        }
    }

    /**
     * The width and navigation bar values read here do not affect the result, which depends only
     * on screen height, for example 1080 / 4000 = 0.27.
     */
    public static float getSmallestScale(Context context) {
        float containerH = DeviceUtil.getScreenH(context); //获取屏幕高
        DeviceUtil.getScreenRealWidth(context); //获取屏幕宽
        boolean isNavigationShowing = DeviceUtil.isNavigationBarShowing(context, true);// 检查是否有底部NavigationBar
        if (isNavigationShowing) {
            DeviceUtil.getNavigationBarHeight1(context);   //获取底部NavigationBar高度
        }
        return containerH / 4000.0F;
    }

    /**
     * Same width as getWidth, divided by the 7115-unit design width.
     */
    public static float getWidthRatio(Context context) {
        float deviceWidth = DeviceUtil.getScreenRealWidth(context); //获取设备屏幕宽
        boolean isNavigationShowing = DeviceUtil.isNavigationBarShowing(context, true);// 检查是否有底部NavigationBar
        if (isNavigationShowing) {
            int heightNavigationBar = DeviceUtil.getNavigationBarHeight1(context);   //获取底部NavigationBar高度
            deviceWidth -= heightNavigationBar;
        }
        return deviceWidth / 7115.0F;
    }

    public static float getHeightRatio(Context context) {
        float deviceHeight = DeviceUtil.getScreenH(context); //获取设备屏幕高
        return deviceHeight / 4000.0F;
    }

    /**
     * Scales go by width/7115 and rounds up; getAchievePoint passes the picture width as go and
     * the design x as width, so 1423 and 3557 give ceil(711.4) = 712.
     */
    public static int getCenterX(int go, int width) {
        float widthRadio = width / 7115.0F;
        return (int) Math.ceil(go * widthRadio);
    }

    public static int getCenterY(int go, int height) {
        float heightRadio = height / 4000.0F;
        return (int) Math.ceil(go * heightRadio);
    }

    /**
     * A positive index is 1-based and wraps around the table; index 0 or below falls back to
     * randomX, and a negative randomX would give a negative index because Java's % keeps the sign.
     */
    public static int getPointArrayIndex(int index, int randomX) {
        if (index <= 0) {
            return randomX % GameConstants.points.length;
        } else {
            return (index - 1) % GameConstants.points.length;
        }
    }

    /**
     * 获取成就的位置坐标
     *
     * @param index 成就树节点,从1开始
     * @param scale 缩放比例
     */
    @Nullable
    public static Point getAchieveScalePoint(int index,float scale) {
        // index is 1-based and is not wrapped here, so 0 or a value past the table length throws
        // ArrayIndexOutOfBoundsException rather than returning null.
        Point point = GameConstants.points[index-1];
        if (null == point) return null;
        //增加缩放比例
        return new Point((int)(point.x*scale), (int)(point.y*scale));
    }

    /**
     * 获取成就的位置坐标
     *
     * @param index 成就树节点,0,1..
     */
    public static Point getAchievePoint(int picWidth, int picHeight, int index) {

        // Node 0 has no position, so callers must handle null.
        if (index == 0) return null;

        Point point = new Point();

        index--;  //pointArray是从0开始的
        // Indexes of 80 and above wrap, so node 81 becomes index 0 and lands on the same spot as
        // node 1.
        if (index >= 80) {
            index = index % 80;
        }

        // Converts the design point to picture pixels on each axis separately, so the picture
        // keeps the canvas proportions only if its own aspect matches 7115:4000.
        point.x = getCenterX(picWidth, GameConstants.points[index].x);
        point.y = getCenterY(picHeight, GameConstants.points[index].y);


        return point;
    }

    /**
     * 数据处理。如果是初始数据，层级没有设定
     */
    public static int getBuildSort(int sort, int i) {
        // A sort of 0 marks unset layer data, and the item's list position becomes its layer, for
        // example position 0 becomes layer 1.
        if (sort == 0) sort = i + 1;
        return sort;
    }

    public static int getRealWidthOrHeight(Context context, float widthOrHeight) {
        // The context is not used; the design size is only truncated to an int, so all the size
        // getters below return their constants as pixels.
        return (int) widthOrHeight;
    }

    public static int getObjectSelectedWidth(Context context) {
        return getRealWidthOrHeight(context, 497f);
    }

    public static int getObjectSelectedHeight(Context context) {
        return getRealWidthOrHeight(context, 266f);
    }

    public static int getObjectUnSelectedWidth(Context context) {
        return getRealWidthOrHeight(context, 250f);
    }

    public static int getObjectUnSelectedHeight(Context context) {
        return getRealWidthOrHeight(context, 130f);
    }

    public static int getSpritSelectedWidth(Context context) {
        return getRealWidthOrHeight(context, 122f);
    }

    public static int getSpritSelectedHeight(Context context) {
        return getRealWidthOrHeight(context, 62f);
    }

    public static int getSpritUnSelectedWidth(Context context) {
        return getRealWidthOrHeight(context, 122f);
    }

    public static int getSpritUnSelectedHeight(Context context) {
        return getRealWidthOrHeight(context, 62f);
    }

    public static int getImgObjectWidth(Context context) {
        return getRealWidthOrHeight(context, 250f);
    }

    public static int getImgObjectHeight(Context context) {
        return getRealWidthOrHeight(context, 312f);
    }

    public static int getImgObjectOffsetY(Context context) {
        return getRealWidthOrHeight(context, 170f);
    }

    public static int getImgSpritWidth(Context context) {
        return getRealWidthOrHeight(context, 120f);
    }

    public static int getImgSpritHeight(Context context) {
        return getRealWidthOrHeight(context, 120f);
    }

    public static int getImgSpritOffsetX(Context context) {
        return getRealWidthOrHeight(context, 165f);
    }

    public static int getImgSpritOffsetY(Context context) {
        return getRealWidthOrHeight(context, 65f);
    }

    /**
     * 移除列表中的某个元素
     */
    public static void removeList(List<MyProp> list, String id) {
        // Removes only the first item whose id matches; TextUtils.equals also matches a null id
        // against a null data.id.
        if (list == null || list.size() == 0) return;
        Iterator<MyProp> iterator = list.iterator();
        while (iterator.hasNext()) {
            MyProp data = iterator.next();
            if (TextUtils.equals(data.id, id)) {
                iterator.remove();
                break;
            }
        }
    }


    /**
     * 尽量避免层级覆盖，组合层级
     *
     * @param oldList
     * @param oldSpritList
     * @return
     */
    public static List<MyProp> objectOrSpritEditList(List<MyProp> oldList, List<MyProp> oldSpritList) {
        // Keys by layer number, so each layer keeps only one item; both lists must be non-null.
        Map<Integer, MyProp> map = new HashMap<>(oldList.size() + oldSpritList.size());

        for (MyProp object : oldList) {
            // Items with a layer of 0 or below are dropped from the result.
            if (object.sort > 0) {
                map.put(object.sort, object);
            }
        }
        // Sprites are put after objects, so a sprite replaces an object that has the same layer.
        for (MyProp sprit : oldSpritList) {
            if (sprit.sort > 0) {
                map.put(sprit.sort, sprit);
            }
        }
        // The order follows HashMap iteration, not the order of either input list.
        return new ArrayList<>(map.values());
    }


    /**
     * 根据内容构建图片
     *
     * @param context
     * @param desc
     * @param textSize
     * @return 图片文件路径
     */
    public static String string2pngFile(Context context, String desc, float textSize) {
        // The file name is the MD5 of the text, so the same text reuses the PNG already in the
        // temp directory and skips rendering; different text sizes for the same text share one
        // file.
        String fileMd5 = MD5.getStringMD5(desc);
        String filePath = StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP) + fileMd5 + ".png";
        if (FileUtil.isFileExist(filePath)) {
            return filePath;
        }

        // An off-screen TextView is built only to render the bitmap, with the pop-up background
        // and a width of 10 ems so long text wraps.
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.bg_game_achieve_info_pop);
        textView.setTextSize(textSize);
        textView.setEms(10);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setText(desc);
        UiUtil.setFonntsFzltyStandard(context, textView);

        // 开启绘图缓存
        textView.setDrawingCacheEnabled(true);
        // 主动调用测量，以获取宽高
        textView.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        // 按测量结果布局TextView
        textView.layout(0, 0, textView.getMeasuredWidth(),
                textView.getMeasuredHeight());
        // 将当前内容绘制到缓存bitmap上
        textView.buildDrawingCache();
        // The drawing cache exists only after the measure, layout and build steps above; without
        // layout the view has zero size and nothing is drawn.
        Bitmap bitmap = textView.getDrawingCache();
        // The path is returned after the save call whatever its outcome, so callers see the same
        // path whether or not writing worked.
        FileUtil.saveBitmapAsFile(bitmap, new File(filePath));
        return filePath;
    }
}
