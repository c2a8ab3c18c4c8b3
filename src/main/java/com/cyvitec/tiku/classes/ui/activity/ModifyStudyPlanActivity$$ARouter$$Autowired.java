/*
 * Fills the routing fields of a ModifyStudyPlanActivity from its launch intent when ARouter calls
 * inject. The list arrives as a serialized string under "mList" and is decoded through the app's
 * SerializationService. The type and selected id are read as plain extras.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.lib.entity.classes.PlanEntity;

import java.util.List;

public class ModifyStudyPlanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyStudyPlanActivity substitute = (ModifyStudyPlanActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper keeps the generic List<PlanEntity> type for the parser. Without
      // a service, mList is left as it was and only an error is logged.
      substitute.mList = serializationService.parseObject(substitute.getIntent().getStringExtra("mList"), new TypeWrapper<List<PlanEntity>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mList' in class 'ModifyStudyPlanActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // Passing the field as the default keeps its current value when the intent has no "type"
    // extra.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.slectid = substitute.getIntent().getStringExtra("slectid");
  }
}
