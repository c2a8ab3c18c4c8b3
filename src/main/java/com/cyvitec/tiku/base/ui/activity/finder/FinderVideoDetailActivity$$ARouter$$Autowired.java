/*
 * Sets FinderVideoDetailActivity's videoid from the launching intent's "videoid" string extra when
 * ARouter injects the activity. If the extra is absent, it logs an error instead of failing.
 */
package com.cyvitec.tiku.base.ui.activity.finder;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FinderVideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FinderVideoDetailActivity substitute = (FinderVideoDetailActivity)target;
    substitute.videoid = substitute.getIntent().getStringExtra("videoid");
    // Although the field is marked required, a missing extra only logs here; the field stays null
    // and the activity carries on.
    if (null == substitute.videoid) {
      Log.e("ARouter::", "The field 'videoid' is null, in class '" + FinderVideoDetailActivity.class.getName() + "!");
    }
  }
}
