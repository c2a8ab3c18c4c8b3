/*
 * Presents a paged list of liked items from the game service and handles liking or unliking a
 * single entry. getLikeList asks for 20 entries from the given skip offset, and its callbacks make
 * the view show the list, an empty state, an error state or an end-of-list marker. doLike sends a
 * like or cancel and reports back by list position. Both requests are composed with the view's
 * lifecycle binding, so attachView must have supplied a view before either runs.
 */
package com.cyvitec.tiku.game.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.game.api.GameServiceApi;
import com.cyvitec.tiku.game.ui.contract.GameLikeListContract;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.myhome.GameLikeRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class GameLikeListPresenter extends BaseQkPresenter<GameLikeListContract.View,Activity> implements GameLikeListContract.Presenter {
    @Inject
    GameServiceApi myHomeServiceApi;
    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public GameLikeListPresenter(){}

    @Override
    public void attachView(GameLikeListContract.View view, Activity activity) {
        super.attachView(view,activity);
    }

    @Override
    public void getLikeList(boolean isShowLoading,final int skipSize) {
        // The loading view is shown only when the caller asks for it, so quieter reloads can keep
        // the current content visible.
        if (isShowLoading){
            getView().showLoadingView();
        }
        // Offset and page size are sent as strings, with the page size fixed at 20 and the last
        // argument passed unchanged.
        myHomeServiceApi.getLikeList(String.valueOf(skipSize),String.valueOf(20),"3")
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GameLikeRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().refreshComplete();
                        // The error state replaces content only for a request that showed the
                        // loading view; otherwise only the refresh is ended and the list stays.
                        if (isShowLoading){
                            getView().showNetErrView();
                        }
                    }

                    @Override
                    protected void onSuccess(Result<GameLikeRes> result) {
                        getView().refreshComplete();
                        // Offset 0 is the first page, so no entries there means the list is empty;
                        // at a later offset, say 20, no entries means paging has reached the end.
                        if (skipSize == 0) {
                            if (result.res == null || result.res.list == null || result.res.list.size() == 0) {
                                getView().showEmptyView();
                                return;
                            }
                        } else {
                            if (result.res == null || result.res.list == null || result.res.list.size() == 0) {
                                getView().noMoreData();
                                return;
                            }
                        }
                        // The offset goes along with the data so the view receives which page this
                        // is.
                        getView().LikeListInfo(skipSize,result.res);
                    }
                });
    }

    @Override
    public void doLike(String id, String type, final int opt,final int position) {
        // opt is sent as its decimal string with an empty last argument; position is kept only for
        // the callback.
        userServiceApi.doLike(id,type,String.valueOf(opt),"")
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        // Only opt 1 counts as a like; any other value, such as 0 or 2, is
                        // reported as a cancel.
                        if (opt == 1){
                            getView().doLikeSuccess(position);
                        }else {
                            getView().cancelLikeSuccess(position);
                        }
                    }
                });

    }
}
