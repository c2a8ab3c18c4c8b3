/*
 * Copies the "nodeId" and "code" string extras from the launching Intent of a
 * ComStudyPureVideoActivity into its public fields when inject is called. It logs an ARouter error
 * for each extra that is missing, and it resolves a SerializationService through ARouter before
 * copying.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.che;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComStudyPureVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ComStudyPureVideoActivity, or this cast throws ClassCastException.
    ComStudyPureVideoActivity substitute = (ComStudyPureVideoActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    // A missing extra is only logged, so the field stays null and init later passes that null to
    // the presenter.
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + ComStudyPureVideoActivity.class.getName() + "!");
    }
    substitute.code = substitute.getIntent().getStringExtra("code");
    if (null == substitute.code) {
      Log.e("ARouter::", "The field 'code' is null, in class '" + ComStudyPureVideoActivity.class.getName() + "!");
    }
  }
}
