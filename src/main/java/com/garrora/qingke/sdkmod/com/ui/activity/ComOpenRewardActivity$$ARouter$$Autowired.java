/*
 * Copies the four String extras lessonId, nodeId, lessonRewardId and rewardId from the target
 * activity's launching intent into its same-named fields. inject must run after the activity has
 * its intent, and a missing extra leaves its field null.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComOpenRewardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComOpenRewardActivity substitute = (ComOpenRewardActivity)target;
    substitute.lessonId = substitute.getIntent().getStringExtra("lessonId");
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    substitute.lessonRewardId = substitute.getIntent().getStringExtra("lessonRewardId");
    substitute.rewardId = substitute.getIntent().getStringExtra("rewardId");
  }
}
