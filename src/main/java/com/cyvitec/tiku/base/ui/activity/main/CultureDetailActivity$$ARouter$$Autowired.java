/*
 * Copies the "id" string extra from the launching Intent into CultureDetailActivity.id when inject
 * receives that activity. A missing extra leaves the field null and only logs an error; the
 * activity is not stopped.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CultureDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CultureDetailActivity substitute = (CultureDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    if (substitute.id == null) {
      Log.e("ARouter::", "The field 'id' is null, in class '" + CultureDetailActivity.class.getName() + "!");
    }
  }
}
