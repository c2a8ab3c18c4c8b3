/*
 * Copies the "classId" string extra of the launching Intent into
 * ClassManageMemberActivity.classId. inject casts its target to that activity, so any other object
 * fails with ClassCastException.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClassManageMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassManageMemberActivity substitute = (ClassManageMemberActivity)target;
    substitute.classId = substitute.getIntent().getStringExtra("classId");
  }
}
