/*
 * Fills TurnTableActivity's routed fields from its launch intent. percent and type keep their
 * current value when the extra is absent. planId and classid become null when their extra is
 * absent, and the missing required argument is only logged.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TurnTableActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;


  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TurnTableActivity substitute = (TurnTableActivity)target;
    // The field itself is passed as the default, so an absent extra leaves percent unchanged, for
    // example 0 on a freshly created activity.
    substitute.percent = substitute.getIntent().getIntExtra("percent", substitute.percent);
    substitute.planId = substitute.getIntent().getStringExtra("planId");
    if (null == substitute.planId) {
      Log.e("ARouter::", "The field 'planId' is null, in class '" + TurnTableActivity.class.getName() + "!");
    }
    substitute.classid = substitute.getIntent().getStringExtra("classid");
    if (null == substitute.classid) {
      Log.e("ARouter::", "The field 'classid' is null, in class '" + TurnTableActivity.class.getName() + "!");
    }
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
