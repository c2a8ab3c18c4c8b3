/*
 * Copies the launch Intent's extras onto the MyClassesActivity passed to inject: one int, tab, and
 * five strings. When a required string comes back null it is only logged under the "ARouter::" tag
 * and nothing is thrown, so the activity must handle null ids itself.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyClassesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyClassesActivity substitute = (MyClassesActivity)target;
    // The field's current value is the fallback, so a route without "tab" keeps its initial value
    // FLAG_DYNA (0).
    substitute.tab = substitute.getIntent().getIntExtra("tab", substitute.tab);
    substitute.classid = substitute.getIntent().getStringExtra("classid");
    if (null == substitute.classid) {
      Log.e("ARouter::", "The field 'classid' is null, in class '" + MyClassesActivity.class.getName() + "!");
    }
    substitute.cid = substitute.getIntent().getStringExtra("cid");
    if (null == substitute.cid) {
      Log.e("ARouter::", "The field 'cid' is null, in class '" + MyClassesActivity.class.getName() + "!");
    }
    substitute.gid = substitute.getIntent().getStringExtra("gid");
    if (null == substitute.gid) {
      Log.e("ARouter::", "The field 'gid' is null, in class '" + MyClassesActivity.class.getName() + "!");
    }
    // grade is optional, so a missing extra is left null and nothing is logged.
    substitute.grade = substitute.getIntent().getStringExtra("grade");
    substitute.source = substitute.getIntent().getStringExtra("source");
    if (null == substitute.source) {
      Log.e("ARouter::", "The field 'source' is null, in class '" + MyClassesActivity.class.getName() + "!");
    }
  }
}
