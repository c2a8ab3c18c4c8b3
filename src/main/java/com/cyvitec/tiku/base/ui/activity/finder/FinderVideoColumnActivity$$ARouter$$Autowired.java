/*
 * Copies the route extras "id" and "catId" from the launching Intent into
 * FinderVideoColumnActivity's fields, and looks up the serialization service again on each inject
 * call. A missing "id" is only logged as an error and does not stop injection, and "catId" may
 * stay null.
 */
package com.cyvitec.tiku.base.ui.activity.finder;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FinderVideoColumnActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FinderVideoColumnActivity substitute = (FinderVideoColumnActivity)target;
        substitute.columnId = substitute.getIntent().getStringExtra("id");
        if (null == substitute.columnId) {
            Log.e("ARouter::", "The field 'id' is null, in class '" + FinderVideoColumnActivity.class.getName() + "!");
        }
        substitute.catId = substitute.getIntent().getStringExtra("catId");
    }
}
