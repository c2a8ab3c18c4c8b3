/*
 * Copies the launch intent's extras onto an AchievementActivity's fields: the string extras type,
 * gid, grade, achieUid and uname go into type, mGid, mGrade, achieUid and uname, and the boolean
 * isBottomIn goes into mBottomIn. A missing string extra leaves its field null and only writes an
 * error log, so injection never stops on absent data.
 */
package com.cyvitec.tiku.game.ui.acitivity.achieve;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AchievementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed anything other than an
    // AchievementActivity.
    AchievementActivity substitute = (AchievementActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
    if (null == substitute.type) {
      Log.e("ARouter::", "The field 'type' is null, in class '" + AchievementActivity.class.getName() + "!");
    }
    substitute.mGid = substitute.getIntent().getStringExtra("gid");
    if (null == substitute.mGid) {
      Log.e("ARouter::", "The field 'mGid' is null, in class '" + AchievementActivity.class.getName() + "!");
    }
    substitute.mGrade = substitute.getIntent().getStringExtra("grade");
    if (null == substitute.mGrade) {
      Log.e("ARouter::", "The field 'mGrade' is null, in class '" + AchievementActivity.class.getName() + "!");
    }
    substitute.achieUid = substitute.getIntent().getStringExtra("achieUid");
    if (null == substitute.achieUid) {
      Log.e("ARouter::", "The field 'achieUid' is null, in class '" + AchievementActivity.class.getName() + "!");
    }
    substitute.uname = substitute.getIntent().getStringExtra("uname");
    if (null == substitute.uname) {
      Log.e("ARouter::", "The field 'uname' is null, in class '" + AchievementActivity.class.getName() + "!");
    }
    // A missing isBottomIn keeps the field's current value as the default, so no log is written
    // for it.
    substitute.mBottomIn = substitute.getIntent().getBooleanExtra("isBottomIn", substitute.mBottomIn);
  }
}
