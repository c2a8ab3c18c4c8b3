/*
 * Copies the activity's launch extras into its routed fields, looking each one up by key in the
 * activity's intent. A missing string or parcelable extra leaves its field null, while starNum
 * keeps its current field value as the default.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.chall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkmod.nat.entity.TaskStar;

public class NatBossPreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NatBossPreActivity substitute = (NatBossPreActivity)target;
    substitute.packetId = substitute.getIntent().getStringExtra("packetId");
    substitute.lessonId = substitute.getIntent().getStringExtra("lessonId");
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    substitute.jumpType = substitute.getIntent().getStringExtra("jumpType");
    substitute.speedSource = substitute.getIntent().getStringExtra("speedSource");
    // The current field value is passed as the default, so a missing extra leaves starNum at 0
    // unless it was set earlier.
    substitute.starNum = substitute.getIntent().getIntExtra("starNum", substitute.starNum);
    substitute.taskStar = (TaskStar) substitute.getIntent().getParcelableExtra("taskStar");
  }
}
