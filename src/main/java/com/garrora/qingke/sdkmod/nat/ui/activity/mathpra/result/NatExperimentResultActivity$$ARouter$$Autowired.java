/*
 * Fills the experiment result activity's fields from its launch Intent extras. Each field is read
 * by its extra key, and the "from" key lands in the field named form.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.result;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NatExperimentResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be the activity itself, or the cast throws ClassCastException.
    NatExperimentResultActivity substitute = (NatExperimentResultActivity)target;
    // A String extra that is absent becomes null; init() only parses result when it is non-empty.
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    substitute.lessonId = substitute.getIntent().getStringExtra("lessonId");
    // An int extra that is absent keeps the field's current value, which is 0 because these fields
    // have no initializer.
    substitute.form = substitute.getIntent().getIntExtra("from", substitute.form);
    substitute.result = substitute.getIntent().getStringExtra("result");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.lessonRewardId = substitute.getIntent().getIntExtra("lessonRewardId", substitute.lessonRewardId);
    substitute.rewardId = substitute.getIntent().getIntExtra("rewardId", substitute.rewardId);
    substitute.lessonIsDraw = substitute.getIntent().getIntExtra("lessonIsDraw", substitute.lessonIsDraw);
    substitute.isFinish = substitute.getIntent().getIntExtra("isFinish", substitute.isFinish);
    // A boolean extra that is absent keeps the current value, so isLastPoint stays false.
    substitute.isLastPoint = substitute.getIntent().getBooleanExtra("isLastPoint", substitute.isLastPoint);
  }
}
