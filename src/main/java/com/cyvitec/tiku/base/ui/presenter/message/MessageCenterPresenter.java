/*
 * Presents the message center: it loads the user's messages from UserServiceApi in pages of 20 and
 * wraps each entry in a MessageItem whose type follows the message state. It also reports an
 * attachment request for one message back to the view. Both requests bind to the view lifecycle,
 * so attachView must have run first.
 */
package com.cyvitec.tiku.base.ui.presenter.message;

import com.cyvitec.tiku.base.ui.activity.message.MessageCenterActivity;
import com.cyvitec.tiku.base.ui.contract.message.MessageCenterContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.message.MessageItem;
import com.cyvitec.tiku.lib.entity.message.UserMsgEntity;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MessageCenterPresenter extends BaseQkPresenter<MessageCenterContract.View, MessageCenterActivity> implements MessageCenterContract.Presenter {

    @Inject UserServiceApi userServiceApi;
    @Inject SettingPrefHelper settingPrefHelper;

    @Inject
    public MessageCenterPresenter() {

    }

    @Override
    public void getUserMessageList(int skip) {
        getView().showLoadingView();
        userServiceApi.getUserMessageList(skip, 20)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Page<UserMsgEntity>>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().refreshComplete();
                        getView().showToastMsg(throwable.sMessage);
                        getView().onGetUserMessageListFailed();
                    }

                    @Override
                    protected void onSuccess(Result<Page<UserMsgEntity>> result) {
                        getView().refreshComplete();
                        // Any successful reply, even an empty one, resets the stored unread count
                        // to zero.
                        settingPrefHelper.setUnReadMsgNum(0);
                        if (result != null && result.res != null && !AppUtil.isEmptyColls(result.res.list)) {
                            getView().onGetUserMessageListSuccess(packageData(result.res.list));
                        } else {
                            // An empty reply shows the empty view only for the first page; for a
                            // later page nothing but refreshComplete happens.
                            if (skip == 0) getView().showEmptyView();
                        }
                    }
                });
    }

    /**
     * Keeps the input order; a state of 2 gives type 1, while 0 or -1 gives type 0.
     */
    private List<MessageItem> packageData(List<UserMsgEntity> list) {
        List<MessageItem> newList = new ArrayList<>();
        for (UserMsgEntity user : list) {
            // item type 1 when the message state is positive, otherwise 0
            MessageItem item = new MessageItem(user.state > 0 ? 1 : 0);
            item.data = user;
            newList.add(item);
        }
        return newList;
    }

    @Override
    public void getUserMessageAttach(String id) {
        getView().showLoadingView();
        userServiceApi.getUserMessageAttach(id)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().refreshComplete();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> voidResult) {
                        getView().onGetUserMessageAttach(id);
                    }
                });
    }

}
