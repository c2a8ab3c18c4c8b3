/*
 * Fills ExchangeStoreActivity's isLandscape from its launching intent when ARouter injects the
 * activity.
 */
package com.cyvitec.tiku.base.ui.activity.flower;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExchangeStoreActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ExchangeStoreActivity substitute = (ExchangeStoreActivity) target;
        // The field's current value, true unless changed, is the default when the intent has no
        // "isLandscape" extra.
        substitute.isLandscape = substitute.getIntent().getBooleanExtra("isLandscape", substitute.isLandscape);
    }
}
