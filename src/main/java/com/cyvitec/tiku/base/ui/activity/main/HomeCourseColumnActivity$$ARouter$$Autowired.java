/*
 * Reads the "id" string extra from HomeCourseColumnActivity's launching Intent into its id field
 * when inject receives that activity. If the extra is absent, the field stays null and an error
 * line is logged under the "ARouter::" tag.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeCourseColumnActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeCourseColumnActivity substitute = (HomeCourseColumnActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    if (substitute.id == null) {
      Log.e("ARouter::", "The field 'id' is null, in class '" + HomeCourseColumnActivity.class.getName() + "!");
    }
  }
}
