/*
 * Copies the string extras "packetId", "code", "style" and "lessonId" from the target activity's
 * launching intent into its public fields of the same names, so it only works once the activity
 * has an intent. Only packetId is checked: when it is absent an error is logged, but injection
 * goes on and the field stays null.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComLongMapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ComLongMapActivity; any other object makes this cast throw
    // ClassCastException.
    ComLongMapActivity substitute = (ComLongMapActivity)target;
    substitute.packetId = substitute.getIntent().getStringExtra("packetId");
    if (null == substitute.packetId) {
      Log.e("ARouter::", "The field 'packetId' is null, in class '" + ComLongMapActivity.class.getName() + "!");
    }
    substitute.code = substitute.getIntent().getStringExtra("code");
    substitute.style = substitute.getIntent().getStringExtra("style");
    substitute.lessonId = substitute.getIntent().getStringExtra("lessonId");
  }
}
