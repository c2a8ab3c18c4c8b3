/*
 * Fills the activity's params field from the launching Intent; inject receives the activity
 * instance and must run before that field is read.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingArouterParams;

public class RnMathTrainingAnimActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RnMathTrainingAnimActivity substitute = (RnMathTrainingAnimActivity)target;
    // The extra key "params" matches the name in the field's Autowired annotation; a missing extra
    // is only logged, and the field stays null.
    substitute.params = substitute.getIntent().getParcelableExtra("params");
    if (null == substitute.params) {
      Log.e("ARouter::", "The field 'params' is null, in class '" + RnMathTrainingAnimActivity.class.getName() + "!");
    }
  }
}
