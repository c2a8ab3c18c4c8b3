/*
 * Copies the "rawid" and "url" intent extras into the matching public fields of a
 * ComOnlyVideoAndPointActivity when ARouter injects it.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.math;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComOnlyVideoAndPointActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComOnlyVideoAndPointActivity substitute = (ComOnlyVideoAndPointActivity)target;
    substitute.rawid = substitute.getIntent().getStringExtra("rawid");
    // A missing rawid is only logged; injection carries on and the field stays null.
    if (null == substitute.rawid) {
      Log.e("ARouter::", "The field 'rawid' is null, in class '" + ComOnlyVideoAndPointActivity.class.getName() + "!");
    }
    // url gets no null check, so a missing extra just leaves the field null.
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
