/*
 * Copies the string extras medalId, lessonId, bgpic and nextPageUrl from the launching intent into
 * the matching public fields of RnMedalDetailActivity. It casts the target without a check, so it
 * must receive that activity. For the three required extras, a missing value is only logged and
 * the field stays null, so the activity has to cope with null itself.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RnMedalDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RnMedalDetailActivity substitute = (RnMedalDetailActivity)target;
    substitute.medalId = substitute.getIntent().getStringExtra("medalId");
    if (null == substitute.medalId) {
      Log.e("ARouter::", "The field 'medalId' is null, in class '" + RnMedalDetailActivity.class.getName() + "!");
    }
    substitute.lessonId = substitute.getIntent().getStringExtra("lessonId");
    if (null == substitute.lessonId) {
      Log.e("ARouter::", "The field 'lessonId' is null, in class '" + RnMedalDetailActivity.class.getName() + "!");
    }
    substitute.bgpic = substitute.getIntent().getStringExtra("bgpic");
    if (null == substitute.bgpic) {
      Log.e("ARouter::", "The field 'bgpic' is null, in class '" + RnMedalDetailActivity.class.getName() + "!");
    }
    // nextPageUrl is optional, so it has no log. An absent extra leaves the field null, and the
    // activity then simply closes without navigating.
    substitute.nextPageUrl = substitute.getIntent().getStringExtra("nextPageUrl");
  }
}
