/*
 * Fills the route argument of ModuleCommonActivity: inject casts the target and copies the "name"
 * string extra from its launching Intent into the public name field.
 */
package com.cyvitec.tiku.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModuleCommonActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModuleCommonActivity substitute = (ModuleCommonActivity)target;
    // If the Intent carries no "name" extra, getStringExtra returns null and the field is set to
    // null.
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
