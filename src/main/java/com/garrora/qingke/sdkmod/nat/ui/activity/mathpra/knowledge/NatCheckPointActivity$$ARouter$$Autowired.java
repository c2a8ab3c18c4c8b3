/*
 * Fills NatCheckPointActivity's nodeId and code fields from the string extras of the intent that
 * started it, when router injection runs for that activity. An extra that is absent leaves its
 * field null, and a target of any other type fails the cast with a ClassCastException.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NatCheckPointActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NatCheckPointActivity substitute = (NatCheckPointActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    substitute.code = substitute.getIntent().getStringExtra("code");
  }
}
