/*
 * Hosts a HomeClassFragment for the grade passed to the "/clas/classdetail" route. The grade comes
 * from ARouter injection or, after the activity is recreated, from the saved state.
 * onSaveInstanceState writes it back so that it survives later recreations.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.ui.fragment.HomeClassFragment;

@Route(path = "/clas/classdetail")
public class ClassedDetailActivity extends AppCompatActivity {

    @Autowired(name = "grade", required = true)
    public String grade;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject must run before grade is read, because it copies the intent extra into the field.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.clas_activity_class_detail);
        if (grade == null && savedInstanceState != null) {
            grade = savedInstanceState.getString("grade");
        }
        // On recreation the fragment manager restores the existing fragment, so adding another one
        // here would stack a duplicate in flContent.
        if (savedInstanceState != null) {
            return;
        }
        HomeClassFragment homeClassFragment = HomeClassFragment.newInstance(grade);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.flContent, homeClassFragment, null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("grade", grade);
        super.onSaveInstanceState(outState);
    }
}
