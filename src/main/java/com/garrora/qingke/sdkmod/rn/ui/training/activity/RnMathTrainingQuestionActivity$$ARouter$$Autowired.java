/*
 * Fetches the SerializationService from ARouter, then casts the target to
 * RnMathTrainingQuestionActivity and fills its trainingArouterParams field from the launching
 * Intent's Parcelable extra named "params". A missing extra leaves the field null and only logs an
 * error, so nothing here stops the activity from starting.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingArouterParams;

public class RnMathTrainingQuestionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RnMathTrainingQuestionActivity substitute = (RnMathTrainingQuestionActivity)target;
    substitute.trainingArouterParams = substitute.getIntent().getParcelableExtra("params");
    if (null == substitute.trainingArouterParams) {
      Log.e("ARouter::", "The field 'trainingArouterParams' is null, in class '" + RnMathTrainingQuestionActivity.class.getName() + "!");
    }
  }
}
