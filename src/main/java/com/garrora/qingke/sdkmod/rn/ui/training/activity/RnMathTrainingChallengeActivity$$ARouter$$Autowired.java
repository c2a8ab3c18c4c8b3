/*
 * Fills the activity's params field from the launching Intent's "params" parcelable extra. When
 * that extra is absent, it logs an error under the "ARouter::" tag.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingArouterParams;

public class RnMathTrainingChallengeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RnMathTrainingChallengeActivity substitute = (RnMathTrainingChallengeActivity)target;
        // The key "params" matches the name in the field's @Autowired annotation, and no default
        // applies, so a launch without that extra leaves the field null.
        substitute.params = substitute.getIntent().getParcelableExtra("params");
        // A missing extra is only logged, not thrown, so the activity goes on with params null
        // unless bundleData later rebuilds it from saved state.
        if (null == substitute.params) {
          Log.e("ARouter::", "The field 'params' is null, in class '" + RnMathTrainingChallengeActivity.class.getName() + "!");
        }
    }
}
