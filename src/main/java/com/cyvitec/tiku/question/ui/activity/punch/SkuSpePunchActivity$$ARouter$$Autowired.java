/*
 * Copies three extras of the launching intent into SkuSpePunchActivity: the strings clockid and
 * planid, and the boolean isLandscape.
 */
package com.cyvitec.tiku.question.ui.activity.punch;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("unchecked")
public class SkuSpePunchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SkuSpePunchActivity substitute = (SkuSpePunchActivity)target;
    // A missing clockid is only logged here; the activity's init finishes when it is null or
    // empty.
    substitute.clockid = substitute.getIntent().getStringExtra("clockid");
    if (null == substitute.clockid) {
      Log.e("ARouter::", "The field 'clockid' is null, in class '" + SkuSpePunchActivity.class.getName() + "!");
    }
    // planid is read without any check, so it may stay null.
    substitute.planid = substitute.getIntent().getStringExtra("planid");
    // Passing the field's current value as the default keeps its initial false when the extra is
    // absent.
    substitute.isLandscape = substitute.getIntent().getBooleanExtra("isLandscape", substitute.isLandscape);
  }
}
