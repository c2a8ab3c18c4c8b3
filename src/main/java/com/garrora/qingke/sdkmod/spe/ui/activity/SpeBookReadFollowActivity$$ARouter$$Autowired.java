/*
 * Copies the "nodeId", "packId" and "mode" string extras from the launching Intent into the
 * matching package-private fields of SpeBookReadFollowActivity. Each missing extra is logged as an
 * error, but injection still continues.
 */
package com.garrora.qingke.sdkmod.spe.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpeBookReadFollowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpeBookReadFollowActivity substitute = (SpeBookReadFollowActivity)target;
    // getStringExtra returns null when the key is absent, so the field ends up null and only the
    // log line below records it.
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + SpeBookReadFollowActivity.class.getName() + "!");
    }
    substitute.packId = substitute.getIntent().getStringExtra("packId");
    if (null == substitute.packId) {
      Log.e("ARouter::", "The field 'packId' is null, in class '" + SpeBookReadFollowActivity.class.getName() + "!");
    }
    substitute.mode = substitute.getIntent().getStringExtra("mode");
    if (null == substitute.mode) {
      Log.e("ARouter::", "The field 'mode' is null, in class '" + SpeBookReadFollowActivity.class.getName() + "!");
    }
  }
}
