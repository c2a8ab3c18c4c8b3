/*
 * Fills nodeId, code and isLand of a ComStudyFinishAndReviewActivity from its intent extras during
 * ARouter injection.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.math;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComStudyFinishAndReviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComStudyFinishAndReviewActivity substitute = (ComStudyFinishAndReviewActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    // A missing nodeId or code is only logged; the field stays null and injection continues.
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + ComStudyFinishAndReviewActivity.class.getName() + "!");
    }
    substitute.code = substitute.getIntent().getStringExtra("code");
    if (null == substitute.code) {
      Log.e("ARouter::", "The field 'code' is null, in class '" + ComStudyFinishAndReviewActivity.class.getName() + "!");
    }
    // The current isLand value serves as the default, so an absent extra leaves it unchanged.
    substitute.isLand = substitute.getIntent().getBooleanExtra("isLand", substitute.isLand);
  }
}
