/*
 * Fills the nodeId and code fields of the target activity from the string extras of its launch
 * intent. When an extra is absent it logs an error and leaves that field null.
 */
package com.garrora.qingke.sdkmod.qua.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuaDinosaurExampleDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on each inject call but is not used for these two
    // String fields.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuaDinosaurExampleDetailsActivity substitute = (QuaDinosaurExampleDetailsActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + QuaDinosaurExampleDetailsActivity.class.getName() + "!");
    }
    substitute.code = substitute.getIntent().getStringExtra("code");
    if (null == substitute.code) {
      Log.e("ARouter::", "The field 'code' is null, in class '" + QuaDinosaurExampleDetailsActivity.class.getName() + "!");
    }
  }
}
