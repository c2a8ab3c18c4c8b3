/*
 * Copies the "videoUrl" string extra of the launching Intent into NetErrorVideoActivity.videoUrl
 * when ARouter injects the activity, and logs an error if the extra is missing.
 */
package com.cyvitec.tiku.base.ui.activity.tools;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NetErrorVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NetErrorVideoActivity substitute = (NetErrorVideoActivity)target;
    substitute.videoUrl = substitute.getIntent().getStringExtra("videoUrl");
    // A missing extra only logs; the play click then shows the default view and a toast instead of
    // playing.
    if (null == substitute.videoUrl) {
      Log.e("ARouter::", "The field \'" + "videoUrl" + "\' is null, in class \'" + NetErrorVideoActivity.class.getName() + "!");
    }
  }
}
