/*
 * Copies the string extras "answer", "nodeId" and "bossEntity" from the launching intent into the
 * matching fields of the RnAiTrainingResultActivity passed to inject. For each extra that is
 * absent, the field stays null and an error is logged.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RnAiTrainingResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RnAiTrainingResultActivity substitute = (RnAiTrainingResultActivity)target;
    substitute.answer = substitute.getIntent().getStringExtra("answer");
    if (null == substitute.answer) {
      Log.e("ARouter::", "The field 'answer' is null, in class '" + RnAiTrainingResultActivity.class.getName() + "!");
    }
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + RnAiTrainingResultActivity.class.getName() + "!");
    }
    // The extra key "bossEntity" fills the field bossEntityJson, so the key and the field name
    // differ and senders must use the key.
    substitute.bossEntityJson = substitute.getIntent().getStringExtra("bossEntity");
    if (null == substitute.bossEntityJson) {
      Log.e("ARouter::", "The field 'bossEntityJson' is null, in class '" + RnAiTrainingResultActivity.class.getName() + "!");
    }
  }
}
