/*
 * Activity registered under the route /common/index; it shows the common_test layout and displays
 * its name argument as a toast.
 */
package com.cyvitec.tiku.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.util.MessageToast;

@Route(path = "/common/index")
public class ModuleCommonActivity extends AppCompatActivity {

    @Autowired(name = "name")
    public String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_test);
        // inject must run before name is read, because the field stays null until the injector
        // copies the Intent extra into it.
        ARouter.getInstance().inject(this);
        MessageToast.showToast(name);
    }

}
