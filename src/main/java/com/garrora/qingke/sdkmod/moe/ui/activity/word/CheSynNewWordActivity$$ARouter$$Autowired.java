/*
 * Copies the "nodeId" string extra from the target activity's launching Intent into its nodeId
 * field, after looking up ARouter's SerializationService. A missing extra leaves the field null
 * and only logs an error.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.word;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheSynNewWordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheSynNewWordActivity substitute = (CheSynNewWordActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + CheSynNewWordActivity.class.getName() + "!");
    }
  }
}
