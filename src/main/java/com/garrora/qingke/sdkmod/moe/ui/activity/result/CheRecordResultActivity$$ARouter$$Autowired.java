/*
 * Copies a CheRecordResultActivity's launch extras into its fields: nodeId as a string, logging an
 * error when that extra is absent, and courseType as an int.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.result;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheRecordResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheRecordResultActivity substitute = (CheRecordResultActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + CheRecordResultActivity.class.getName() + "!");
    }

    // Passing the field's current value as the default leaves courseType unchanged, normally 0,
    // when the intent has no courseType extra.
    substitute.courseType = substitute.getIntent().getIntExtra("courseType", substitute.courseType);
  }
}
