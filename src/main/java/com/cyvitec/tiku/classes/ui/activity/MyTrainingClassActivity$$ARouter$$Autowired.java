/*
 * Copies intent extras into a MyTrainingClassActivity: classid from the string extra (null if
 * absent) and selectTabNum from the int extra, falling back to the field's current value, so a
 * missing extra keeps its default of 0.
 */
package com.cyvitec.tiku.classes.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyTrainingClassActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyTrainingClassActivity substitute = (MyTrainingClassActivity)target;
    substitute.classid = substitute.getIntent().getStringExtra("classid");
    substitute.selectTabNum = substitute.getIntent().getIntExtra("selectTabNum", substitute.selectTabNum);
  }
}
