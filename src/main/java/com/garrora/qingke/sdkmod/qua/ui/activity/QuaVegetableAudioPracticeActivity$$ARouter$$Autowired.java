/*
 * Fills the activity's nodeId field from the "nodeId" string extra of its launching Intent when
 * inject is called, and logs an error under the "ARouter::" tag if that extra is missing. It also
 * fetches a SerializationService through ARouter.
 */
package com.garrora.qingke.sdkmod.qua.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuaVegetableAudioPracticeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a QuaVegetableAudioPracticeActivity, and any other object
    // throws ClassCastException.
    QuaVegetableAudioPracticeActivity substitute = (QuaVegetableAudioPracticeActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + QuaVegetableAudioPracticeActivity.class.getName() + "!");
    }
  }
}
