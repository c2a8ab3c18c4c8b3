/*
 * Copies the "nodeId" string extra from the launching intent into the activity's public nodeId
 * field each time ARouter runs injection for that activity.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.dub;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheSynPoetryRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheSynPoetryRecordActivity substitute = (CheSynPoetryRecordActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    // A missing extra only logs an error and leaves nodeId null.
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + CheSynPoetryRecordActivity.class.getName() + "!");
    }
  }
}
