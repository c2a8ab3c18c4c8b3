/*
 * Fills a ComWebViewActivity's fields from its launch intent: the "url" and "source" string extras
 * are copied straight into the public fields, and a missing url is only logged as an error,
 * leaving the field null.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComWebViewActivity substitute = (ComWebViewActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    if (null == substitute.url)
    {
      Log.e("ARouter::", "The field 'url' is null, in class '" + ComWebViewActivity.class.getName() + "!");
    }

    // source is optional, so a missing extra leaves it null without any log.
    substitute.source = substitute.getIntent().getStringExtra("source");
  }
}
