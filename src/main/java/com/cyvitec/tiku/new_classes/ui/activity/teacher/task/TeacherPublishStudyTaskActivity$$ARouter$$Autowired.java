/*
 * Fills the routed fields of a TeacherPublishStudyTaskActivity from the intent that started it,
 * reading the keys classIds, eTime, taskName and res. inject must run after the activity has its
 * intent.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher.task;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;

public class TeacherPublishStudyTaskActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherPublishStudyTaskActivity substitute = (TeacherPublishStudyTaskActivity)target;
    // A missing string extra leaves its field null. res is null when absent and throws
    // ClassCastException when the stored Parcelable is a different type.
    substitute.classIds = substitute.getIntent().getStringExtra("classIds");
    substitute.eTime = substitute.getIntent().getStringExtra("eTime");
    substitute.taskName = substitute.getIntent().getStringExtra("taskName");
    substitute.res = (TeacherClassListRes) substitute.getIntent().getParcelableExtra("res");
  }
}
