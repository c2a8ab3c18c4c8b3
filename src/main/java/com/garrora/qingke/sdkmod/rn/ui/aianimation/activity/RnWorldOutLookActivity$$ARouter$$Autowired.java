/*
 * Copies the string extras ccid, interlude, medalId, lessonId, bgpic and nextPageUrl from the
 * launching intent into RnWorldOutLookActivity's public fields. A missing required extra is only
 * logged and leaves its field null. The activity closes only when interlude is empty. An empty
 * medalId is a normal case in which the medal screen is skipped, so this log does not mean the
 * flow fails.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RnWorldOutLookActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RnWorldOutLookActivity substitute = (RnWorldOutLookActivity)target;
    substitute.ccid = substitute.getIntent().getStringExtra("ccid");
    if (null == substitute.ccid) {
      Log.e("ARouter::", "The field 'ccid' is null, in class '" + RnWorldOutLookActivity.class.getName() + "!");
    }
    substitute.interlude = substitute.getIntent().getStringExtra("interlude");
    if (null == substitute.interlude) {
      Log.e("ARouter::", "The field 'interlude' is null, in class '" + RnWorldOutLookActivity.class.getName() + "!");
    }
    substitute.medalId = substitute.getIntent().getStringExtra("medalId");
    if (null == substitute.medalId) {
      Log.e("ARouter::", "The field 'medalId' is null, in class '" + RnWorldOutLookActivity.class.getName() + "!");
    }
    substitute.lessonId = substitute.getIntent().getStringExtra("lessonId");
    if (null == substitute.lessonId) {
      Log.e("ARouter::", "The field 'lessonId' is null, in class '" + RnWorldOutLookActivity.class.getName() + "!");
    }
    substitute.bgpic = substitute.getIntent().getStringExtra("bgpic");
    if (null == substitute.bgpic) {
      Log.e("ARouter::", "The field 'bgpic' is null, in class '" + RnWorldOutLookActivity.class.getName() + "!");
    }
    // Optional and not checked. When it is absent, the activity's finishAction just closes the
    // screen without opening another page.
    substitute.nextPageUrl = substitute.getIntent().getStringExtra("nextPageUrl");
  }
}
