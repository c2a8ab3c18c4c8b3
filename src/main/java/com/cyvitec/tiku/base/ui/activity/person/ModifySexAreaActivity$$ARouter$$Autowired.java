/*
 * Fills ModifySexAreaActivity's type field from the launching intent's "type" int extra, keeping
 * the field's current value when the extra is absent; ARouter calls inject with the activity as
 * target.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifySexAreaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifySexAreaActivity substitute = (ModifySexAreaActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
