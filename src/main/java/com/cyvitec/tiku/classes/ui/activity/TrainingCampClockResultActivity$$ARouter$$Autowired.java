/*
 * Copies the string extra "id" from the launching Intent into TrainingCampClockResultActivity.id
 * when ARouter injects that activity.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrainingCampClockResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainingCampClockResultActivity substitute = (TrainingCampClockResultActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    // A missing extra is only logged, not thrown, so the activity still starts, and init passes a
    // null id on to the presenter.
    if (null == substitute.id) {
      Log.e("ARouter::", "The field 'id' is null, in class '" + TrainingCampClockResultActivity.class.getName() + "!");
    }

  }
}
