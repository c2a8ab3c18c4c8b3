/*
 * Copies the "tid", "gid" and "isLandscape" intent extras into a StudyCoinShortActivity, so those
 * fields must be filled before the activity reads them.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudyCoinShortActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudyCoinShortActivity substitute = (StudyCoinShortActivity)target;
    substitute.tid = substitute.getIntent().getStringExtra("tid");
    substitute.gid = substitute.getIntent().getStringExtra("gid");
    // When the "isLandscape" extra is absent, the field's own value is kept as the default, which
    // is false unless something set it first.
    substitute.isLandscape = substitute.getIntent().getBooleanExtra("isLandscape", substitute.isLandscape);
  }
}
