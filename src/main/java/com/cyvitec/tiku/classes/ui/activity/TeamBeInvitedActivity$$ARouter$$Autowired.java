/*
 * Fills TeamBeInvitedActivity's gid from the "gid" string extra of its launching Intent when
 * ARouter injection runs on that activity. It first obtains the serialization service from
 * ARouter.
 */
package com.cyvitec.tiku.classes.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeamBeInvitedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeamBeInvitedActivity substitute = (TeamBeInvitedActivity)target;
    substitute.gid = substitute.getIntent().getStringExtra("gid");
  }
}
