/*
 * Fills SkuPunchDetailActivity's mPunchDetail from the launching Intent's "punchDetail" parcelable
 * extra when ARouter injection runs for that activity.
 */
package com.cyvitec.tiku.question.ui.activity.punch;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchCourseDetails;

public class SkuPunchDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SkuPunchDetailActivity substitute = (SkuPunchDetailActivity)target;
    substitute.mPunchDetail = substitute.getIntent().getParcelableExtra("punchDetail");
    // A missing extra is only logged under the "ARouter::" tag, not thrown; the field stays null
    // and the activity's init() then returns early.
    if (null == substitute.mPunchDetail) {
      Log.e("ARouter::", "The field 'mPunchDetail' is null, in class '" + SkuPunchDetailActivity.class.getName() + "!");
    }
  }
}
