/*
 * Fills LearnCoinUnlockActivity's routed fields from its launch intent. Four strings are read by
 * key, and spendScores and type are read as ints.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LearnCoinUnlockActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LearnCoinUnlockActivity substitute = (LearnCoinUnlockActivity)target;
    substitute.tid = substitute.getIntent().getStringExtra("tid");
    substitute.gid = substitute.getIntent().getStringExtra("gid");
    substitute.grade = substitute.getIntent().getStringExtra("grade");
    substitute.name = substitute.getIntent().getStringExtra("name");
    // Passing the field itself as the default means a missing extra leaves the int at its current
    // value, which is 0 unless something set it earlier.
    substitute.spendScores = substitute.getIntent().getIntExtra("spendScores", substitute.spendScores);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
