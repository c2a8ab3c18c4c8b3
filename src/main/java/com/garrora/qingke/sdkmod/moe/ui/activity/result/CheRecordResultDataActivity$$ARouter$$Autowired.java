/*
 * Copies the launch extras "nodeId" and "courseType" from the activity's Intent into its fields of
 * the same names when inject runs. A missing nodeId is logged but not rejected, and a missing
 * courseType keeps the field's current value.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.result;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheRecordResultDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched from the router on every inject, although no line below reads it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheRecordResultDataActivity substitute = (CheRecordResultDataActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + CheRecordResultDataActivity.class.getName() + "!");
    }
    // The field's own value is passed as the default, so an absent extra leaves it at 0 unless it
    // was set earlier.
    substitute.courseType = substitute.getIntent().getIntExtra("courseType", substitute.courseType);
  }
}
