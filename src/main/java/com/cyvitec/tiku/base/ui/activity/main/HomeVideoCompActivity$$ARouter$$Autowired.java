/*
 * Fills the cid and tid fields of a HomeVideoCompActivity from string extras of its launching
 * Intent. It is called with the activity as target, and the cast throws if the target is another
 * type.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeVideoCompActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeVideoCompActivity substitute = (HomeVideoCompActivity)target;
    substitute.cid = substitute.getIntent().getStringExtra("cid");
    // A missing extra only logs an error. The field stays null and injection goes on to the next
    // field.
    if (null == substitute.cid) {
      Log.e("ARouter::", "The field 'cid' is null, in class '" + HomeVideoCompActivity.class.getName() + "!");
    }
    substitute.tid = substitute.getIntent().getStringExtra("tid");
    if (null == substitute.tid) {
      Log.e("ARouter::", "The field 'tid' is null, in class '" + HomeVideoCompActivity.class.getName() + "!");
    }
  }
}
