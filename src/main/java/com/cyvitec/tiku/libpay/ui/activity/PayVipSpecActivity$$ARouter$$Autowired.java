/*
 * Copies the three string extras "is_pin", "vip_id" and "pin_url" from the launching Intent of a
 * PayVipSpecActivity into its isPin, vipId and pinTurnUrl fields, so they are set before the
 * activity reads them.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayVipSpecActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayVipSpecActivity substitute = (PayVipSpecActivity)target;
    substitute.isPin = substitute.getIntent().getStringExtra("is_pin");
    substitute.vipId = substitute.getIntent().getStringExtra("vip_id");
    substitute.pinTurnUrl = substitute.getIntent().getStringExtra("pin_url");
  }
}
