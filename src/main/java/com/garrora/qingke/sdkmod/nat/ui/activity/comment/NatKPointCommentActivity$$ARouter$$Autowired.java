/*
 * Fills the four string fields grade, lessonId, nodeId and rawId of NatKPointCommentActivity from
 * launch-intent extras of the same names. A missing extra leaves its field null and writes an
 * error log under the tag "ARouter::" naming the field and the class. Injection continues after
 * such a log and nothing is thrown, so the activity must cope with null values itself.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.comment;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NatKPointCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives any other object.
    NatKPointCommentActivity substitute = (NatKPointCommentActivity)target;
    substitute.grade = substitute.getIntent().getStringExtra("grade");
    // The check only logs; it does not stop the remaining fields from being read.
    if (null == substitute.grade) {
      Log.e("ARouter::", "The field \'grade\' is null, in class \'" + NatKPointCommentActivity.class.getName() + "!");
    }
    substitute.lessonId = substitute.getIntent().getStringExtra("lessonId");
    if (null == substitute.lessonId) {
      Log.e("ARouter::", "The field \'lessonId\' is null, in class \'" + NatKPointCommentActivity.class.getName() + "!");
    }
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field \'nodeId\' is null, in class \'" + NatKPointCommentActivity.class.getName() + "!");
    }
    substitute.rawId = substitute.getIntent().getStringExtra("rawId");
    if (null == substitute.rawId) {
      Log.e("ARouter::", "The field \'rawId\' is null, in class \'" + NatKPointCommentActivity.class.getName() + "!");
    }
  }
}
