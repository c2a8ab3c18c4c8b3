/*
 * Copies the routing extras from the activity's intent into its public fields when inject is
 * called with that activity; passing any other object fails the cast with ClassCastException. The
 * three string fields are overwritten even when their extra is absent, so they become null.
 * isNeedUpdate keeps its current value as the default when its extra is missing.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComLessonCheckPointActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComLessonCheckPointActivity substitute = (ComLessonCheckPointActivity)target;
    substitute.lessonId = substitute.getIntent().getStringExtra("lessonId");
    substitute.code = substitute.getIntent().getStringExtra("code");
    substitute.style = substitute.getIntent().getStringExtra("style");
    substitute.isNeedUpdate = substitute.getIntent().getBooleanExtra("isNeedUpdate", substitute.isNeedUpdate);
  }
}
