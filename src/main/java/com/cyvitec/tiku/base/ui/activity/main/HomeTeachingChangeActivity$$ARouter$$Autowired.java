/*
 * Copies the "grade" string extra from the launching intent into HomeTeachingChangeActivity.grade.
 * A missing extra only writes an error log and leaves the field null.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeTeachingChangeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeTeachingChangeActivity substitute = (HomeTeachingChangeActivity)target;
    // getStringExtra returns null when the caller did not pass "grade", which triggers the log
    // below.
    substitute.grade = substitute.getIntent().getStringExtra("grade");
    if (null == substitute.grade) {
      Log.e("ARouter::", "The field 'grade' is null, in class '" + HomeTeachingChangeActivity.class.getName() + "!");
    }
  }
}
