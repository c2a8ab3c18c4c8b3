/*
 * Activity routed by ARouter at /classes/index that shows a layout with two clickable views;
 * tapping the login view opens the /common/login route. ButterKnife wires the clicks in onCreate
 * and releases them in onDestroy.
 */
package com.cyvitec.tiku.classes;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/classes/index")
public class ClassesModuleActivity extends AppCompatActivity {

    Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clas_test);
        // The returned Unbinder is kept so that onDestroy can detach the click listeners this
        // binding sets.
        bind = ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // The null check skips unbind when onCreate never reached the bind call.
        if (null != bind)
            bind.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.tvLogin, R.id.tvClass})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Reports the click to Sensors analytics before any navigation takes place, for either
        // view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (view.getId() == R.id.tvLogin){
            ARouter.getInstance().build("/common/login").navigation();
        }else if (view.getId() == R.id.tvClass){

        }
    }
}
