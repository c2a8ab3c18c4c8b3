/*
 * Copies the launching intent's extras into the fields of the NatWrongAnalysisActivity passed to
 * inject. The int and boolean extras fall back to the field's current value when absent, while the
 * string and list extras become null.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.wrong;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class NatWrongAnalysisActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NatWrongAnalysisActivity substitute = (NatWrongAnalysisActivity)target;
    substitute.questionIds = substitute.getIntent().getStringExtra("questionIds");
    substitute.answerIndex = substitute.getIntent().getIntExtra("position", substitute.answerIndex);
    substitute.lessonId = substitute.getIntent().getStringExtra("lessonId");
    // The extra is cast without a check, so a serializable under "choices" that is not an
    // ArrayList throws ClassCastException here.
    substitute.choices = (ArrayList)substitute.getIntent().getSerializableExtra("choices");
    substitute.isShowVideo = substitute.getIntent().getBooleanExtra("isShowVideo", substitute.isShowVideo);
  }
}
