/*
 * Presenter for the avatar-crop screen, typed to CropAvatarContract's view and CropAvatarActivity.
 * It declares nothing beyond an injectable empty constructor, so its behavior is what
 * BaseQkPresenter provides.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import com.cyvitec.tiku.base.ui.activity.person.CropAvatarActivity;
import com.cyvitec.tiku.base.ui.contract.person.CropAvatarContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import javax.inject.Inject;

public class CropAvatarPresenter extends BaseQkPresenter<CropAvatarContract.View, CropAvatarActivity> implements CropAvatarContract.Presenter {

    @Inject
    public CropAvatarPresenter() {

    }


}
