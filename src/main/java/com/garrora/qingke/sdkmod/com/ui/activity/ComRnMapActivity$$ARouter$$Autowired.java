/*
 * Copies the "packetId" string extra from the launching intent into the map activity's field when
 * ARouter injects it.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComRnMapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComRnMapActivity substitute = (ComRnMapActivity)target;
    substitute.packetId = substitute.getIntent().getStringExtra("packetId");
    // A missing extra is only logged; packetId stays null and the activity still proceeds with it.
    if (null == substitute.packetId) {
      Log.e("ARouter::", "The field 'packetId' is null, in class '" + ComRnMapActivity.class.getName() + "!");
    }
  }
}
