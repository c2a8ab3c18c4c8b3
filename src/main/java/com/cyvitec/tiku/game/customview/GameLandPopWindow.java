/*
 * Popup that shows game_pop_land at its wrapped size, takes focus and has a transparent
 * background. It is built only through the static createLandPopWindow, because the constructor is
 * private. Unlike GameLandMagicPopWindow it has a single layout and keeps the inflated view in
 * mMenuView.
 */
package com.cyvitec.tiku.game.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyvitec.tiku.game.R;

public class GameLandPopWindow extends PopupWindow {
    private Context context;
    private View mMenuView;

    private GameLandPopWindow(Activity context) {
        super(context);
        this.context = context;
        Init();
    }

    private void Init() {
        // Gets the LayoutInflater as a system service from the activity context passed in.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the root's layout_width and layout_height are not applied, which is
        // why the popup's size is set explicitly below.
        mMenuView = mInflater.inflate(R.layout.game_pop_land, null);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    public static GameLandPopWindow createLandPopWindow(Activity context) {
        GameLandPopWindow popWindow = new GameLandPopWindow(context);
        return popWindow;
    }

}
