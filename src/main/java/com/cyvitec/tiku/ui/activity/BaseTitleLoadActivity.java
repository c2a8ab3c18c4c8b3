/*
 * Adds a lazily created loading dialog to BaseActivity for LoadingView screens. The dialog is
 * built once and reused, and onDestroy hides it.
 */
package com.cyvitec.tiku.ui.activity;

import com.cyvitec.tiku.customview.LoadingDialog;
import com.cyvitec.tiku.ui.contract.LoadingView;

public abstract class BaseTitleLoadActivity extends BaseActivity implements LoadingView {

    public LoadingDialog loadingDialog;

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        // The dialog is not shown once the activity is finishing, since its window is going away.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }
}
