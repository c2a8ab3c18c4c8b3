/*
 * When ARouter injects a WXEntryActivity, fills its type and shareScene fields from the launching
 * Intent. If the "type" extra is absent, type keeps its current value.
 */
package com.cyvitec.tiku.wxapi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.lib.entity.SocialShareScene;

public class WXEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WXEntryActivity substitute = (WXEntryActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.shareScene = substitute.getIntent().getParcelableExtra("share");
  }
}
