/*
 * Copies the launching intent's "path" string extra into PhoneLoginActivity.sourcePath when
 * ARouter injects the activity, after looking up the serialization service.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneLoginActivity substitute = (PhoneLoginActivity)target;
    // A missing "path" extra leaves sourcePath null, which the activity treats the same as any
    // non-"visitor" source.
    substitute.sourcePath = substitute.getIntent().getStringExtra("path");
  }
}
