/*
 * Small helpers: render a View into a Bitmap, write a Bitmap to a PNG named by timestamp in image
 * storage, and check a convertibility rule on tid and isown.
 */
package com.cyvitec.tiku.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.cyvitec.tiku.core.util.media.BitmapUtil;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;

/**
 * 截图、保存等零散工具
 */
public class SimpleUtils {

    /** 可兑换的皮肤类宝具所属部落 */
    private static final int TID_SKIN_99 = 99;
    private static final int TID_SKIN_100 = 100;
    private static final int TID_SKIN_101 = 101;

    /**
     * 把 view 当前的样子画成图片，view 未测量时返回 null
     */
    public static Bitmap screenshot(View view) {
        // A view that has not been laid out has zero size, and createBitmap throws for zero
        // dimensions, so null is returned first.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled with white first, so transparent parts of the view come out white
        // in the bitmap.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 把图片存到图片目录，返回文件路径；保存失败返回 null
     */
    public static String saveBitmapToSdCard(Context context, Bitmap bitmap) {
        // The file name is the current millisecond timestamp plus .png, so two saves within the
        // same millisecond get the same path.
        String path = StorageUtil.getWritePath(System.currentTimeMillis() + ".png", StorageType.TYPE_IMAGE);
        return BitmapUtil.saveFile(bitmap, path) ? path : null;
    }

    /**
     * 皮肤类宝具（部落 99、100、101）且已拥有时为 true
     */
    public static boolean canSkinBeConvertible(int tid, int isown) {
        boolean isSkin = tid == TID_SKIN_99 || tid == TID_SKIN_100 || tid == TID_SKIN_101;
        // Example: tid 100 with isown 1 gives true. tid 100 with isown 0, or tid 98 with isown 1,
        // gives false.
        return isSkin && isown == 1;
    }
}
