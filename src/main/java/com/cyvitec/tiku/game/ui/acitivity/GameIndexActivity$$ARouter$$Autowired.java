/*
 * Copies the launch Intent's extras into a GameIndexActivity's fields when inject is called with
 * that activity. A missing uid or uname is only logged as an error. source and missionId are read
 * with no check.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GameIndexActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GameIndexActivity substitute = (GameIndexActivity)target;
    substitute.uid = substitute.getIntent().getStringExtra("uid");
    if (null == substitute.uid) {
      Log.e("ARouter::", "The field 'uid' is null, in class '" + GameIndexActivity.class.getName() + "!");
    }

    substitute.uname = substitute.getIntent().getStringExtra("uname");
    if (null == substitute.uname) {
      Log.e("ARouter::", "The field 'uname' is null, in class '" + GameIndexActivity.class.getName() + "!");
    }

    substitute.source = substitute.getIntent().getStringExtra("source");
    // The field is its own default, so a missing extra leaves isPortrait at its initial value,
    // which is true.
    substitute.isPortrait = substitute.getIntent().getBooleanExtra("isPortrait", substitute.isPortrait);
    substitute.missionId = substitute.getIntent().getStringExtra("missionId");
    
  }
}
