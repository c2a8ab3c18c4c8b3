/*
 * Loads the signed-in user's profile for the mine page and reloads it quietly on each
 * EvRefreshMine bus event while registered. Both results stop the loading dialog and the refresh
 * indicator; updateLevel only changes the user object held by UserManager.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshMine;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.ui.view.MineView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * The signed-in user's profile from the server, loaded again whenever the mine page is asked to
 * refresh (EvRefreshMine) while the observers are registered.
 */
public class MinePresenter extends TeamBasePresenter<MineView> {

    private final UserServiceApi userServiceApi;
    /**
     * Non-null only between registerObservers(true) and the next registerObservers call.
     */
    private Disposable refreshSubscription;

    @Inject
    public MinePresenter(UserServiceApi userServiceApi) {
        this.userServiceApi = userServiceApi;
    }

    public void loadUser(boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        request(userServiceApi.getUserMsg(), new Consumer<User>() {
            @Override
            public void accept(User user) {
                // Loading and refresh indicators are stopped on both paths, so a failed
                // pull-to-refresh does not leave the spinner running.
                view.hideLoading();
                view.finishRefresh();
                view.showUser(user);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.finishRefresh();
                view.showToastMsg(msg);
            }
        });
    }

    public void registerObservers(boolean register) {
        // The old subscription is dropped first, so repeated registration keeps one listener and
        // false just unregisters.
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
            refreshSubscription = null;
        }
        if (register) {
            refreshSubscription = RxBus.getDefault().toObserverable(EvRefreshMine.class)
                    .subscribe(new Consumer<EvRefreshMine>() {
                        @Override
                        public void accept(EvRefreshMine event) {
                            if (view != null) {
                                // Bus-triggered reloads pass false, refreshing without the loading
                                // dialog.
                                loadUser(false);
                            }
                        }
                    });
        }
    }

    /**
     * Keeps the signed-in user's level as the server last gave it.
     */
    public void updateLevel(int level) {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            // Only the object UserManager returns is changed; nothing here writes it to storage or
            // the server, and with no signed-in user the level is dropped.
            user.level = level;
        }
    }
}
