/*
 * Copies the "shareScene" Parcelable extra from the launching intent into
 * ShareActivity.shareScene; the object passed to inject must be a ShareActivity or the cast throws
 * ClassCastException.
 */
package com.cyvitec.tiku.libshare;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.lib.entity.SocialShareScene;

public class ShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareActivity substitute = (ShareActivity)target;
    substitute.shareScene = (SocialShareScene) substitute.getIntent().getParcelableExtra("shareScene");
  }
}
