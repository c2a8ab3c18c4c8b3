/*
 * Fills ClassesPlanGiftResultActivity.res from the intent's Serializable extra "res" when ARouter
 * injection runs on that activity. Each inject call also looks up the serialization service, but
 * res is read directly from the intent.
 */
package com.cyvitec.tiku.classes.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;

public class ClassesPlanGiftResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassesPlanGiftResultActivity substitute = (ClassesPlanGiftResultActivity)target;
    substitute.res = (GetGiftRes)substitute.getIntent().getSerializableExtra("res");
  }
}
