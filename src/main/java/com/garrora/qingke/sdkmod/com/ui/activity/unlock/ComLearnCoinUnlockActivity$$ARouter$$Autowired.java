/*
 * Fills ComLearnCoinUnlockActivity's routed fields from its launching intent when inject is called
 * with that activity as target. Absent string extras become null, while absent isNeedLand and
 * spendScores extras keep the value the field already holds.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.unlock;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComLearnCoinUnlockActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComLearnCoinUnlockActivity substitute = (ComLearnCoinUnlockActivity)target;
    substitute.lessionId = substitute.getIntent().getStringExtra("lessionId");
    substitute.lessonTitle = substitute.getIntent().getStringExtra("lessonTitle");
    substitute.isNeedLand = substitute.getIntent().getBooleanExtra("isNeedLand", substitute.isNeedLand);
    substitute.spendScores = substitute.getIntent().getIntExtra("spendScores", substitute.spendScores);
  }
}
