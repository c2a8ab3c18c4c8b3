/*
 * Copies the "bossParams" string extra from the launching intent into the activity's params field
 * whenever ARouter runs inject, after fetching the serialization service from ARouter.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.result;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NatBossResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NatBossResultActivity substitute = (NatBossResultActivity)target;
    substitute.params = substitute.getIntent().getStringExtra("bossParams");
  }
}
