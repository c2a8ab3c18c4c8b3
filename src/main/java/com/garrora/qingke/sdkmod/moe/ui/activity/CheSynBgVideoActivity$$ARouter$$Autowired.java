/*
 * Copies the "nodeId" string extra from the launching Intent into CheSynBgVideoActivity's nodeId
 * field, and logs an error instead of failing when that extra is absent.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// Generated code. Do not modify!
public class CheSynBgVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast means inject only works on a CheSynBgVideoActivity; any other target throws
    // ClassCastException.
    CheSynBgVideoActivity substitute = (CheSynBgVideoActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    // A missing extra leaves nodeId null; injection still completes.
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + CheSynBgVideoActivity.class.getName() + "!");
    }
  }
}
