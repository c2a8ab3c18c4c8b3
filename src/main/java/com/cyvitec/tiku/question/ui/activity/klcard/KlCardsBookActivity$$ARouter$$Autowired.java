/*
 * Fills a KlCardsBookActivity's gid and groupid fields from the string extras of the same names on
 * its launching Intent. The target arrives as Object and is cast, so any other type throws
 * ClassCastException. A missing extra leaves its field null and only logs an error, so the
 * activity still opens.
 */
package com.cyvitec.tiku.question.ui.activity.klcard;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class KlCardsBookActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service lookup runs on every inject call, before the cast and field reads.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KlCardsBookActivity substitute = (KlCardsBookActivity)target;
    substitute.gid = substitute.getIntent().getStringExtra("gid");
    if (null == substitute.gid) {
      Log.e("ARouter::", "The field 'gid' is null, in class '" + KlCardsBookActivity.class.getName() + "!");
    }
    substitute.groupid = substitute.getIntent().getStringExtra("groupid");
    if (null == substitute.groupid) {
      Log.e("ARouter::", "The field 'groupid' is null, in class '" + KlCardsBookActivity.class.getName() + "!");
    }
  }
}
