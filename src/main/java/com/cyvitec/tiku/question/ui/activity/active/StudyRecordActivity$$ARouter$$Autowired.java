/*
 * Fills a StudyRecordActivity's clockId field from the "clockid" string extra of the Intent that
 * launched it when ARouter injects the instance. If the extra is absent, it logs an error and does
 * not fail.
 */
package com.cyvitec.tiku.question.ui.activity.active;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudyRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudyRecordActivity substitute = (StudyRecordActivity)target;
    substitute.clockId = substitute.getIntent().getStringExtra("clockid");
    // A missing extra only logs and leaves clockId null, so nothing here stops the screen from
    // opening without an id.
    if (null == substitute.clockId) {
      Log.e("ARouter::", "The field 'clockId' is null, in class '" + StudyRecordActivity.class.getName() + "!");
    }
  }
}
