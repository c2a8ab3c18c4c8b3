/*
 * Copies eight string extras from the launching Intent into the public fields of
 * RnLiveSettlementRankingActivity that have the same names as the keys. ARouter calls inject
 * through its ISyringe interface, passing the activity as target. The activity's init reads
 * nodeId, packetId and lessonId, so those fields only hold values if injection runs first. A
 * missing extra never stops the activity: the field stays null and only an error is logged under
 * the "ARouter::" tag.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RnLiveSettlementRankingActivity$$ARouter$$Autowired implements ISyringe {
  /**
   * Looked up again through ARouter's navigation on every inject call, replacing any earlier
   * instance.
   */
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a RnLiveSettlementRankingActivity; any other object makes it
    // throw ClassCastException.
    RnLiveSettlementRankingActivity substitute = (RnLiveSettlementRankingActivity)target;
    // getStringExtra returns null when the key is absent from the Intent, which is the case the
    // check below reports.
    substitute.packetId = substitute.getIntent().getStringExtra("packetId");
    // The check only logs and then moves on to the next key, so required = true on the field is
    // not enforced here.
    if (null == substitute.packetId) {
      Log.e("ARouter::", "The field 'packetId' is null, in class '" + RnLiveSettlementRankingActivity.class.getName() + "!");
    }

    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + RnLiveSettlementRankingActivity.class.getName() + "!");
    }

    substitute.lessonId = substitute.getIntent().getStringExtra("lessonId");
    if (null == substitute.lessonId) {
      Log.e("ARouter::", "The field 'lessonId' is null, in class '" + RnLiveSettlementRankingActivity.class.getName() + "!");
    }

    substitute.grade = substitute.getIntent().getStringExtra("grade");
    if (null == substitute.grade) {
      Log.e("ARouter::", "The field 'grade' is null, in class '" + RnLiveSettlementRankingActivity.class.getName() + "!");
    }

    substitute.cid = substitute.getIntent().getStringExtra("cid");
    if (null == substitute.cid) {
      Log.e("ARouter::", "The field 'cid' is null, in class '" + RnLiveSettlementRankingActivity.class.getName() + "!");
    }

    substitute.businesstype = substitute.getIntent().getStringExtra("businesstype");
    if (null == substitute.businesstype) {
      Log.e("ARouter::", "The field 'businesstype' is null, in class '" + RnLiveSettlementRankingActivity.class.getName() + "!");
    }

    substitute.book = substitute.getIntent().getStringExtra("book");
    if (null == substitute.book) {
      Log.e("ARouter::", "The field 'book' is null, in class '" + RnLiveSettlementRankingActivity.class.getName() + "!");
    }

    substitute.type = substitute.getIntent().getStringExtra("type");
    if (null == substitute.type) {
      Log.e("ARouter::", "The field 'type' is null, in class '" + RnLiveSettlementRankingActivity.class.getName() + "!");
    }
  }
}
