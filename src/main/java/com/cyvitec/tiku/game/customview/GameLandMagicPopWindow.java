/*
 * Popup window whose content depends on an int type: 0 selects item_pop_magic and any other value
 * selects item_pop_flower. Instances come only from createLandPopWindow, because the constructor
 * is private. The popup wraps its content size, takes focus and has a transparent background.
 */
package com.cyvitec.tiku.game.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyvitec.tiku.game.R;

public class GameLandMagicPopWindow extends PopupWindow {
    private Context context;

    private GameLandMagicPopWindow(Activity context,int type) {
        super(context);
        this.context = context;
        init(type);
    }

    public static GameLandMagicPopWindow createLandPopWindow(Activity context,int type) {
        GameLandMagicPopWindow popWindow = new GameLandMagicPopWindow(context,type);
        return popWindow;
    }
    private void init(int type) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Only 0 picks the magic layout, so every other value, including negatives, shows the
        // flower layout.
        if(type==0) {
            this.setContentView(mInflater.inflate(R.layout.item_pop_magic, null));
        }else{
            this.setContentView(mInflater.inflate(R.layout.item_pop_flower, null));
        }

        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        // Color 0 is fully transparent ARGB, so only the content's own drawing is visible.
        this.setBackgroundDrawable(new ColorDrawable(0));
    }
}
