/*
 * Fills RnAiTrainingQuestionActivity's route parameters from the Intent that launched it. inject
 * first looks up ARouter's SerializationService. It then copies the string extras "bossEntity" and
 * "nodeId" and the Parcelable extra "params" into the activity's fields. A missing extra is only
 * logged as an error, so that field stays null and the remaining fields are still read.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingArouterParams;

public class RnAiTrainingQuestionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a RnAiTrainingQuestionActivity; any other object makes this cast throw
    // ClassCastException.
    RnAiTrainingQuestionActivity substitute = (RnAiTrainingQuestionActivity)target;
    substitute.bossEntityJson = substitute.getIntent().getStringExtra("bossEntity");
    if (null == substitute.bossEntityJson) {
      Log.e("ARouter::", "The field 'bossEntityJson' is null, in class '" + RnAiTrainingQuestionActivity.class.getName() + "!");
    }
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + RnAiTrainingQuestionActivity.class.getName() + "!");
    }
    substitute.params  = (TrainingArouterParams) substitute.getIntent().getParcelableExtra("params");
    if (null == substitute.params) {
      Log.e("ARouter::", "The field 'params' is null, in class '" + RnAiTrainingQuestionActivity.class.getName() + "!");
    }
  }
}
