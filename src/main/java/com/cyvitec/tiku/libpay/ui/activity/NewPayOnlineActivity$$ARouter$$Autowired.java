/*
 * Fills the autowired field of NewPayOnlineActivity for ARouter: inject casts the target to that
 * activity and copies its launch intent's "cartid" string extra into skuids, which the activity's
 * order-prepare requests use.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewPayOnlineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewPayOnlineActivity substitute = (NewPayOnlineActivity)target;
    substitute.skuids = substitute.getIntent().getStringExtra("cartid");
  }
}
