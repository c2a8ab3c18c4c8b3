/*
 * Fills PayOfflineActivity.content from the launching intent's "content" string extra when ARouter
 * injects into the activity.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayOfflineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The object passed in must be a PayOfflineActivity, or this cast throws ClassCastException.
    PayOfflineActivity substitute = (PayOfflineActivity)target;
    // getStringExtra returns null when the extra is absent, replacing the field's "" default.
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
