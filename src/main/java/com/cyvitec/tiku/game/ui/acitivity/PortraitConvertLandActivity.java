/*
 * A routed activity that, inside onCreate, sets the same layout as the portrait converter,
 * requests landscape orientation and then finishes. Its route is /game/portraitconvertland.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.game.R;

@Route(path = "/game/portraitconvertland")
public class PortraitConvertLandActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_activity_land_convert_portrait);      //此时活动正在初始化

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //在此设置为横屏
        // Finishes immediately after the request, so nothing else runs here.
        finish();

    }
}
