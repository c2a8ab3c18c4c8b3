/*
 * Fills MapLiveOpenRewardActivity's rewardEntity from the launching intent's serializable extra
 * named "rewardEntity". If that extra is absent, the field becomes null, and the activity's init
 * then finishes at once.
 */
package com.cyvitec.tiku.classes.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.lib.entity.reward.RewardEntity;

public class MapLiveOpenRewardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MapLiveOpenRewardActivity substitute = (MapLiveOpenRewardActivity)target;
    substitute.rewardEntity = (RewardEntity) substitute.getIntent().getSerializableExtra("rewardEntity");
  }
}
