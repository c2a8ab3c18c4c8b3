/*
 * Copies the addScores int extra from the launching Intent into a SignRewardActivity.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignRewardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignRewardActivity substitute = (SignRewardActivity)target;
    // The field's current value serves as the default. A missing extra therefore leaves addScores
    // unchanged, which is 0 unless it was set earlier.
    substitute.addScores = substitute.getIntent().getIntExtra("addScores", substitute.addScores);
  }
}
