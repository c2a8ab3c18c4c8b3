/*
 * A routed activity that, inside onCreate, sets its layout, requests portrait orientation and then
 * finishes. Opening it only issues the orientation request; its route is
 * /game/landconvertportrait.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.game.R;

@Route(path = "/game/landconvertportrait")
public class LandConvertPortraitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.game_activity_land_convert_portrait);      //此时活动正在初始化

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //如果初始化时为横屏，在此设置为竖屏
        // Finishes right after the request, so the activity never stays on screen.
        finish();
    }
}
