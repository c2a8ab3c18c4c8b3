/*
 * When ARouter injection runs on ClassedDetailActivity, this class sets that activity's grade
 * field from the launching intent's "grade" string extra. A missing extra leaves grade null and
 * only logs an error. It also fetches the SerializationService from ARouter.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClassedDetailActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassedDetailActivity substitute = (ClassedDetailActivity)target;
    substitute.grade = substitute.getIntent().getStringExtra("grade");
    if (null == substitute.grade) {
      Log.e("ARouter::", "The field 'grade' is null, in class '" + ClassedDetailActivity.class.getName() + "!");
    }
  }
}
