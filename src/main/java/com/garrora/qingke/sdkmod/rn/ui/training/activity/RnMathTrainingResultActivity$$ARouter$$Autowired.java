/*
 * Injects the result activity's params field from the launching Intent's "params" parcelable
 * extra; inject casts its target to that activity and reads the extra directly.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingArouterParams;

public class RnMathTrainingResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RnMathTrainingResultActivity substitute = (RnMathTrainingResultActivity)target;
    substitute.params = (TrainingArouterParams)substitute.getIntent().getParcelableExtra("params");
    // The field is marked required, yet a missing extra only logs an error here, and params stays
    // null.
    if (null == substitute.params) {
      Log.e("ARouter::","The field 'params' is null, in class '" +  RnMathTrainingResultActivity.class.getName() + "!");
    }
  }
}
