/*
 * Fills SkuPunchEggActivity's egg from the launching Intent's "egg" parcelable extra when ARouter
 * injection runs for that activity.
 */
package com.cyvitec.tiku.question.ui.activity.punch;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState;

public class SkuPunchEggActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SkuPunchEggActivity substitute = (SkuPunchEggActivity)target;
    substitute.egg = substitute.getIntent().getParcelableExtra("egg");
    // A missing extra is only logged, leaving egg null for the activity to use later.
    if (null == substitute.egg) {
      Log.e("ARouter::", "The field 'egg' is null, in class '" + SkuPunchEggActivity.class.getName() + "!");
    }
  }
}
