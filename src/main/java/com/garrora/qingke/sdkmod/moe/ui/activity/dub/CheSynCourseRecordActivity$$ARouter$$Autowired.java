/*
 * Copies the required "nodeId" intent extra into a CheSynCourseRecordActivity when ARouter
 * injection runs on it, and writes an error log entry when the extra is missing.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.dub;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheSynCourseRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheSynCourseRecordActivity substitute = (CheSynCourseRecordActivity)target;
    // A missing extra leaves nodeId null and injection still completes; only the log records the
    // problem.
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + CheSynCourseRecordActivity.class.getName() + "!");
    }
  }
}
