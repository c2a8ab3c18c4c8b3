/*
 * Copies the "clockid" string extra of the intent that started SkuPunchHistoryActivity into its
 * clockid field when inject is called with that activity.
 */
package com.cyvitec.tiku.question.ui.activity.punch;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("unchecked")
public class SkuPunchHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SkuPunchHistoryActivity, or this cast throws ClassCastException.
    SkuPunchHistoryActivity substitute = (SkuPunchHistoryActivity)target;
    substitute.clockid = substitute.getIntent().getStringExtra("clockid");
    // A missing extra is only logged; clockid stays null and injection carries on.
    if (null == substitute.clockid) {
      Log.e("ARouter::", "The field 'clockid' is null, in class '" + SkuPunchHistoryActivity.class.getName() + "!");
    }
  }
}
