/*
 * Fills OrderCenterActivity's tab field from the launching intent when ARouter injects it,
 * resolving the serialization service first.
 */
package com.cyvitec.tiku.base.ui.activity.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderCenterActivity substitute = (OrderCenterActivity)target;
    // Falls back to the field's current value, 0, when the intent has no int extra named tab.
    substitute.tab = substitute.getIntent().getIntExtra("tab", substitute.tab);
  }
}
