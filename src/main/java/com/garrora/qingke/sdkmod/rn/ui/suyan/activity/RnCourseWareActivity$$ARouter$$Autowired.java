/*
 * Copies the launching intent's "nodeId" string extra into RnCourseWareActivity.nodeId during
 * ARouter injection, after first looking up ARouter's SerializationService into a field.
 */
package com.garrora.qingke.sdkmod.rn.ui.suyan.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RnCourseWareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RnCourseWareActivity substitute = (RnCourseWareActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
  }
}
