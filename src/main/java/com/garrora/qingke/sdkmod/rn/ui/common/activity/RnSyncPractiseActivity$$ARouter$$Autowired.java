/*
 * Copies the launch extras of a RnSyncPractiseActivity's Intent into its annotated fields when
 * inject is called with that activity. String and Parcelable extras are read directly, and a
 * missing one leaves the field null and logs an error under the "ARouter::" tag. Int extras fall
 * back to the field's current value. Serializable extras are cast with no null check or log.
 */
package com.garrora.qingke.sdkmod.rn.ui.common.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiRnAnswerEntity;

public class RnSyncPractiseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a RnSyncPractiseActivity. Any other type fails here with a
    // ClassCastException.
    RnSyncPractiseActivity substitute = (RnSyncPractiseActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + RnSyncPractiseActivity.class.getName() + "!");
    }
    substitute.qIds = substitute.getIntent().getStringExtra("qIds");
    if (null == substitute.qIds) {
      Log.e("ARouter::", "The field 'qIds' is null, in class '" + RnSyncPractiseActivity.class.getName() + "!");
    }
    substitute.rnData = (AiRnAnswerEntity) substitute.getIntent().getParcelableExtra("rnData");
    if (null == substitute.rnData) {
      Log.e("ARouter::", "The field 'rnData' is null, in class '" + RnSyncPractiseActivity.class.getName() + "!");
    }
    // Each int field passes its own current value as the default, so an absent key leaves the
    // field unchanged (0 unless set earlier) and logs nothing.
    substitute.preCredits = substitute.getIntent().getIntExtra("preCredits", substitute.preCredits);
    substitute.isFinish = substitute.getIntent().getIntExtra("isFinish", substitute.isFinish);
    substitute.lessonRewardId = substitute.getIntent().getIntExtra("lessonRewardId", substitute.lessonRewardId);
    substitute.lessonIsDraw = substitute.getIntent().getIntExtra("lessonIsDraw", substitute.lessonIsDraw);
    substitute.isCanReceive = substitute.getIntent().getIntExtra("isCanReceive", substitute.isCanReceive);
    substitute.lessonRewardProgress = substitute.getIntent().getIntExtra("lessonRewardProgress", substitute.lessonRewardProgress);
    // A missing key gives null here, and the cast then keeps null. A Serializable of another type
    // throws ClassCastException.
    substitute.nextData = (NextData) substitute.getIntent().getSerializableExtra("nextData");
    substitute.nodeBaseData = (NodeBaseData) substitute.getIntent().getSerializableExtra("nodeBaseData");
  }
}
