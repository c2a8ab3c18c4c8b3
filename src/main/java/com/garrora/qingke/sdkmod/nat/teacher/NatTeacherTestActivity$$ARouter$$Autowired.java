/*
 * Injector that the router runs for NatTeacherTestActivity: it looks up the SerializationService,
 * then copies the "questionIds" string extra of the launching intent into the activity's field.
 */
package com.garrora.qingke.sdkmod.nat.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NatTeacherTestActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NatTeacherTestActivity substitute = (NatTeacherTestActivity)target;
    substitute.questionIds = substitute.getIntent().getStringExtra("questionIds");
  }
}
