/*
 * Copies the "result" string extra from the launching Intent into DivisionNoticeActivity.result
 * when ARouter injects the activity, and logs an error when the extra is absent.
 */
package com.cyvitec.tiku.base.ui.activity.common;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DivisionNoticeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DivisionNoticeActivity substitute = (DivisionNoticeActivity)target;
    substitute.result = substitute.getIntent().getStringExtra("result");
    // This only logs. A null result still reaches init, where no OrderDetail is parsed and the
    // activity finishes.
    if (null == substitute.result) {    Log.e("ARouter::", "The field 'result' is null, in class '" + DivisionNoticeActivity.class.getName() + "!");   }
  }
}
