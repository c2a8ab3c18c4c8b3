/*
 * Fills a TeamInviteClassmateActivity's gid and classid fields from the string extras of the same
 * names on its launching intent, after casting the untyped target passed to inject.
 */
package com.cyvitec.tiku.classes.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeamInviteClassmateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target that is not a TeamInviteClassmateActivity makes this cast throw ClassCastException.
    TeamInviteClassmateActivity substitute = (TeamInviteClassmateActivity)target;
    substitute.gid = substitute.getIntent().getStringExtra("gid");
    substitute.classid = substitute.getIntent().getStringExtra("classid");
  }
}
