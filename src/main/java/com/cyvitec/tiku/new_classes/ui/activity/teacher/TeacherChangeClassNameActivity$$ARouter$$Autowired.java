/*
 * Fills TeacherChangeClassNameActivity's autowired fields from its launch intent. inject casts the
 * target and copies the classId and className string extras into the matching fields. The
 * serialization service is looked up again on every inject call.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherChangeClassNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherChangeClassNameActivity substitute = (TeacherChangeClassNameActivity)target;
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.className = substitute.getIntent().getStringExtra("className");
  }
}
