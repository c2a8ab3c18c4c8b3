/*
 * Shows a fixed success page with back and invite actions. init and initInjector are empty, so no
 * presenter is attached or injected. The invite action ignores rapid repeat clicks and opens the
 * invite screen with a null invite code, whereas ClassNewActivity passes the code of the class it
 * created.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;

/**
 * 创建班级成功页面
 */
public class ClassNewSuccessActivity extends BaseClassesComActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ClassNewSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_class_new_success;
    }

    @Override
    protected void init() {

    }

    @Override
    public void initInjector() {

    }

    public void onBackClick(View view) {
        finish();
    }

    public void onInviteMember(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        // invite
        InviteMemberActivity.start(this, null);
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
