/*
 * Fills GameHonorRankActivity's frompage field from the launching intent's "frompage" string extra
 * when ARouter injects it; the field stays null if the extra is absent.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GameHonorRankActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GameHonorRankActivity substitute = (GameHonorRankActivity)target;
    substitute.frompage = substitute.getIntent().getStringExtra("frompage");
  }
}
