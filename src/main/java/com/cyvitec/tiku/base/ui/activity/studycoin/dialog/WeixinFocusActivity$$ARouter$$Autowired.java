/*
 * Sets WeixinFocusActivity.mid from the "id" string extra. When the extra is absent, it logs an
 * error but does not throw, so mid stays null.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin.dialog;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WeixinFocusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a WeixinFocusActivity, or the cast throws ClassCastException.
    WeixinFocusActivity substitute = (WeixinFocusActivity)target;
    substitute.mid = substitute.getIntent().getStringExtra("id");
    if (substitute.mid == null) {
      Log.e("ARouter::", "The field 'mid' is null, in class '" + WeixinFocusActivity.class.getName() + "!");
    }
  }
}
