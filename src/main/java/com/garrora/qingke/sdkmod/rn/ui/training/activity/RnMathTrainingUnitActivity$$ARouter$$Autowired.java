/*
 * Copies launch extras from the activity's intent into its fields. The string extras packid,
 * grade, goodid, gname and textbook go into gid, grade, goodId, goodName and textBook, and an
 * error is logged for each one that comes back null. The int extra driveid falls back to the
 * field's current value when it is absent.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RnMathTrainingUnitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RnMathTrainingUnitActivity substitute = (RnMathTrainingUnitActivity)target;
    // A missing extra sets the field to null and replaces any default the activity declares, such
    // as an empty string; only a log line records it.
    substitute.gid = substitute.getIntent().getStringExtra("packid");
    if (null == substitute.gid){
      Log.e("ARouter::" ,"The field 'gid' is null, in class '" + RnMathTrainingUnitActivity.class.getName() + "!");
    }
    // Passing the field as the default keeps its current value (0 unless set earlier) when the
    // intent has no driveid, and nothing is logged for it.
    substitute.driveid = substitute.getIntent().getIntExtra("driveid", substitute.driveid);
    substitute.grade = substitute.getIntent().getStringExtra("grade");
    if (null == substitute.grade){
      Log.e("ARouter::" ,"The field 'grade' is null, in class '" + RnMathTrainingUnitActivity.class.getName() + "!");
    }
    substitute.goodId = substitute.getIntent().getStringExtra("goodid");
    if (null == substitute.goodId){
      Log.e("ARouter::" ,"The field 'goodId' is null, in class '" + RnMathTrainingUnitActivity.class.getName() + "!");
    }
    substitute.goodName = substitute.getIntent().getStringExtra("gname");
    if (null == substitute.goodName){
      Log.e("ARouter::" ,"The field 'goodName' is null, in class '" + RnMathTrainingUnitActivity.class.getName() + "!");
    }
    substitute.textBook = substitute.getIntent().getStringExtra("textbook");
    if (null == substitute.textBook){
      Log.e("ARouter::" ,"The field 'textBook' is null, in class '" + RnMathTrainingUnitActivity.class.getName() + "!");
    }
  }
}
