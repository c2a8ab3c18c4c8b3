/*
 * Fills the activity's taskId from the launching Intent's "tasksId" string extra when ARouter
 * calls inject; a missing extra leaves taskId null and only logs an error.
 */
package com.cyvitec.tiku.new_classes.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherTaskDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is a TeacherTaskDetailsActivity; any other object throws
    // ClassCastException.
    TeacherTaskDetailsActivity substitute = (TeacherTaskDetailsActivity)target;
    substitute.taskId = substitute.getIntent().getStringExtra("tasksId");
    if (null == substitute.taskId) {
      Log.e("ARouter::", "The field 'taskId' is null, in class '" + TeacherTaskDetailsActivity.class.getName() + "!");
    }
  }
}
