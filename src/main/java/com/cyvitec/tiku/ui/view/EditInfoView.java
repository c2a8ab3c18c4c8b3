package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * A profile field editor, told when the server has saved the change.
 */
public interface EditInfoView extends LoadingView {
    void onUpdateSuccess();
}
