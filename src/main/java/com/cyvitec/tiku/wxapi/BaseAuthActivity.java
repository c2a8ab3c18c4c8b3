/*
 * Base activity for WXEntryActivity and any other subclass. On creation it builds a Dagger
 * component from an ActivityModule for this activity plus the application's component, and
 * subclasses use that component for field injection. It also owns one lazily created loading
 * dialog that subclasses show and hide, and that dialog is dismissed on destroy.
 */
package com.cyvitec.tiku.wxapi;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.dialog.LoadingDialog;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.libshare.injector.DaggerShareActComponent;
import com.cyvitec.tiku.libshare.injector.ShareActComponent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public abstract class BaseAuthActivity extends RxAppCompatActivity {

    /**
     * Built in onCreate, so subclasses can inject only after super.onCreate has returned.
     */
    ShareActComponent mActivityComponent;
    public LoadingDialog loadingDialog;
    public Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        //如果要在activity中使用Dagger注入，就需要自定义一个Component，并依赖于appComponent。这个Component会另外生成一个新的Module对象做参数，目的还是要按照生命周期构造Module所需的对象。
        mActivityComponent = DaggerShareActComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build();
    }

    protected void showLoading() {
        // The dialog is created once and reused; a back press while it is showing closes the whole
        // activity through finish().
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setBackListener(new LoadingDialog.LoadingBackListener() {
                @Override
                public void onBackKeyListener() {
                    finish();
                }
            });
        }
        loadingDialog.showDialog();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // This is a no-op when showLoading was never called, because the dialog is still null.
        hideLoading();
        super.onDestroy();
    }
}
