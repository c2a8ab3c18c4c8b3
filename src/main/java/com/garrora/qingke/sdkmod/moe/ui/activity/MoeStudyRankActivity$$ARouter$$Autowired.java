/*
 * Injects the lessonId string extra from the activity's launch intent into its lessonId field,
 * logging an error rather than throwing when the extra is absent.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MoeStudyRankActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MoeStudyRankActivity; anything else throws ClassCastException.
    MoeStudyRankActivity substitute = (MoeStudyRankActivity)target;
    substitute.lessonId = substitute.getIntent().getStringExtra("lessonId");
    if (null == substitute.lessonId) {
      Log.e("ARouter::", "The field 'lessonId' is null, in class '" + MoeStudyRankActivity.class.getName() + "!");
    }
  }
}
