/*
 * Copies the "classId" and "className" intent extras into the matching fields of
 * TeacherPublishTaskListActivity when ARouter injects it.
 */
package com.cyvitec.tiku.new_classes.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherPublishTaskListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast expects target to be the TeacherPublishTaskListActivity this injector belongs to.
    TeacherPublishTaskListActivity substitute = (TeacherPublishTaskListActivity)target;
    // getStringExtra returns null when the extra is absent, which replaces the field's default of
    // "".
    substitute.classIds = substitute.getIntent().getStringExtra("classId");
    substitute.className = substitute.getIntent().getStringExtra("className");
  }
}
