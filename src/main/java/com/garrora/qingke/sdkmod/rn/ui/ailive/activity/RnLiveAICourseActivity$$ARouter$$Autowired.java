/*
 * Copies the launching Intent's extras into the matching public fields of RnLiveAICourseActivity
 * when inject is called with that activity. The four required strings (cid, packetId, lessonId,
 * nodeId) log an error when missing but are still assigned null. The optional classId and the int
 * videoTime are read with no log.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RnLiveAICourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an RnLiveAICourseActivity; any other object fails this cast with a
    // ClassCastException.
    RnLiveAICourseActivity substitute = (RnLiveAICourseActivity) target;
    substitute.cid =
        substitute.getIntent().getStringExtra("cid");
    // A missing required extra is only logged, never thrown, so the activity must still cope with
    // a null cid.
    if (null == substitute.cid) {
      Log.e(
          "ARouter::",
          "The field 'cid' is null, in class '"
              + RnLiveAICourseActivity.class.getName()
              + "!");
    }
    substitute.packetId =
        substitute.getIntent().getStringExtra("packetId");
    if (null == substitute.packetId) {
      Log.e(
          "ARouter::",
          "The field 'packetId' is null, in class '"
              + RnLiveAICourseActivity.class.getName()
              + "!");
    }
    substitute.lessonId =
        substitute.getIntent().getStringExtra("lessonId");
    if (null == substitute.lessonId) {
      Log.e(
          "ARouter::",
          "The field 'lessonId' is null, in class '"
              + RnLiveAICourseActivity.class.getName()
              + "!");
    }
    substitute.nodeId =
        substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e(
          "ARouter::",
          "The field 'nodeId' is null, in class '"
              + RnLiveAICourseActivity.class.getName()
              + "!");
    }
    // classId is optional, so an absent extra leaves it null without any log line.
    substitute.classId =
        substitute.getIntent().getStringExtra("classId");
    // The field's current value is the default, so an absent key keeps whatever videoTime already
    // held, which is 0 on a freshly created activity.
    substitute.videoTime =
        substitute
            .getIntent()
            .getIntExtra(
                "videoTime",
                substitute.videoTime);
  }
}
