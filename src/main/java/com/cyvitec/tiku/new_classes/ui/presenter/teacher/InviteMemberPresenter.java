/*
 * Presenter for the invite-member screen. Dagger gives it the class service, but it adds no
 * methods beyond those of BaseQkPresenter.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.InviteMemberActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.InviteMemberContract;

import javax.inject.Inject;

public class InviteMemberPresenter extends BaseQkPresenter<InviteMemberContract.View, InviteMemberActivity>
        implements InviteMemberContract.Presenter {

    /**
     * Package-private so the injector in this package can assign it.
     */
    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public InviteMemberPresenter() {

    }
}
