/*
 * Copies the "domainName" string extra of the launching Intent into
 * NetDiagnosisActivity.domainName when ARouter injects the activity, and logs an error if the
 * extra is missing.
 */
package com.cyvitec.tiku.base.ui.activity.tools;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NetDiagnosisActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NetDiagnosisActivity substitute = (NetDiagnosisActivity)target;
    substitute.domainName = substitute.getIntent().getStringExtra("domainName");
    // A missing extra only logs; startDiagnose later falls back to a default host when domainName
    // is empty.
    if (null == substitute.domainName) {
      Log.e("ARouter::", "The field \'" + "domainName" + "\' is null, in class \'" + NetDiagnosisActivity.class.getName() + "!");
    }
  }
}
