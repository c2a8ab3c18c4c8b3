/*
 * Fills ComStudyTargetActivity's lessonId, url and type fields from the string extras of the
 * activity's launching Intent. A missing lessonId is only logged, and a missing url or type is
 * left null without any log.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComStudyTargetActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComStudyTargetActivity substitute = (ComStudyTargetActivity)target;
    substitute.lessonId = substitute.getIntent().getStringExtra("lessonId");
    if (null == substitute.lessonId) {
      Log.e("ARouter::", "The field 'lessonId' is null, in class '" + ComStudyTargetActivity.class.getName() + "!");
    }
    substitute.url = substitute.getIntent().getStringExtra("url");

    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
