/*
 * Copies the orderid string extra from the launching intent into OrderDetailActivity when ARouter
 * injects it.
 */
package com.cyvitec.tiku.base.ui.activity.order;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    substitute.orderid = substitute.getIntent().getStringExtra("orderid");
    // A missing extra leaves orderid null; the field is only logged, not defaulted, so the later
    // detail request receives null.
    if (null == substitute.orderid) {
      Log.e("ARouter::", "The field 'orderid' is null, in class '" + OrderDetailActivity.class.getName() + "!");
    }
  }
}
