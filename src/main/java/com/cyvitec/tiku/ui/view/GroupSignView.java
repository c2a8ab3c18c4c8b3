package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.ComUploadImg;
import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * Recording knowledge points with a note and pictures: each picture uploaded, a picture taken
 * off, and the record saved (its id) or refused.
 */
public interface GroupSignView extends LoadingView {
    void onSignFailed(String error);

    void onImageUploaded(String local, ComUploadImg uploadImg);

    void onSignSuccess(String id);

    void onImageRemoved(String local);
}
