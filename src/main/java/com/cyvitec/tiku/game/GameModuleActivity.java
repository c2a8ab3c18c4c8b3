/*
 * Activity reached through the ARouter path /game/module. It only shows the game_test layout and
 * holds no state.
 */
package com.cyvitec.tiku.game;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/game/module")
public class GameModuleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_test);
    }
}
