/*
 * Copies the route parameters lessonid and packetid from the launching intent's string extras into
 * RnAiMedalListActivity. A missing extra only logs an error and leaves the field null, so the
 * activity must handle null ids. The SerializationService is looked up from ARouter on every call.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RnAiMedalListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if a different object is passed as the target.
    RnAiMedalListActivity substitute = (RnAiMedalListActivity)target;
    substitute.lessonid = substitute.getIntent().getStringExtra("lessonid");
    if (null == substitute.lessonid) {
      Log.e("ARouter::", "The field 'lessonid' is null, in class '" + RnAiMedalListActivity.class.getName() + "!");
    }
    substitute.packetid = substitute.getIntent().getStringExtra("packetid");
    if (null == substitute.packetid) {
      Log.e("ARouter::", "The field 'packetid' is null, in class '" + RnAiMedalListActivity.class.getName() + "!");
    }
  }
}
