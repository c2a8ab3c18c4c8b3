/*
 * Presenter for a study-task map screen. On attach it listens on the RxBus for download-status
 * events, passes the first one whose pageFrom matches the view's class simple name on to the view,
 * and then disposes that subscription. registerNextClassNode adds two more bus listeners that
 * forward next-node ids and devil-fail dialog flags to the view. Every subscription is added to
 * the inherited disposables and bound to the view's lifecycle. The two list helpers are pure
 * logic: one finds the node of type "203", the other assigns layout positions and may append an
 * "item_next" entry.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvNextClassNode;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.rxbus.EvMathDevilFailRefresh;
import com.garrora.qingke.sdkmod.com.ui.contract.ComStudyTaskContract;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBean;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComMapStudyTaskFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ComMapStudyTaskPresenter extends BaseQkPresenter<ComStudyTaskContract.View, ComMapStudyTaskFragment> implements ComStudyTaskContract.Presenter {

    /**
     * Set in onSubscribe before any event can arrive, so onNext can cancel this one subscription
     * after handling a matching event.
     */
    Disposable downloadDisposed;

    @Inject
    public ComMapStudyTaskPresenter() {
    }

    @Override
    public void attachView(final ComStudyTaskContract.View view, ComMapStudyTaskFragment rootView) {
        super.attachView(view, rootView);
        // getView() must already be non-null here; super.attachView runs first for that reason.
        RxBus.getDefault().toObserverable(EvRnDownStatus.class).compose(getView().getBindToLifecycle()).subscribe(new RxBusObserver<EvRnDownStatus>() {

            @Override
            public void onSubscribe(Disposable d) {
                downloadDisposed = d;
                disposables.add(d);
            }

            @Override
            public void onNext(EvRnDownStatus event) {
                if (getView() == null || event == null) {
                    return;
                }

                // Compares against the attach-time view parameter, not getView(). Events for other
                // pages are ignored and the subscription stays live; after a match, disposing
                // stops any later download events from reaching this view.
                if (TextUtils.equals(view.getClass().getSimpleName(), event.pageFrom)) {
                    downloadDisposed.dispose();
                    getView().zipResDownSuccess(event.isDownSuccess, event.path);
                }
            }
        });
    }

    public void registerRefreshListener() {

    }

    /**
     * Must run after attachView, because it reads getView() to bind the lifecycle. Calling it
     * twice registers duplicate listeners, and each one forwards every event.
     */
    public void registerNextClassNode() {
        RxBus.getDefault().toObserverable(EvNextClassNode.class).compose(getView().getBindToLifecycle()).subscribe(new RxBusObserver<EvNextClassNode>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(EvNextClassNode event) {
                if (getView() == null) {
                    return;
                }

                getView().onComClassNode(event.nodeId);
            }
        });

        RxBus.getDefault().toObserverable(EvMathDevilFailRefresh.class).compose(getView().getBindToLifecycle()).subscribe(new RxBusObserver<EvMathDevilFailRefresh>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(EvMathDevilFailRefresh event) {
                if (getView() == null) {
                    return;
                }

                getView().showDevilFailDialog(event.isShow);
            }
        });
    }


    /**
     * Returns the index of the first node whose type is "203", or -1 when the list is empty or has
     * no such node. For example, types ["201","203","203"] give 1.
     */
    public int getSpeedChildPosition(List<NodelistBean> nodelist){
        if (AppUtil.isEmptyColls(nodelist)) {
          return -1;
        }
        for (int i = 0; i < nodelist.size(); i++) {
            if (TextUtils.equals(nodelist.get(i).type, "203")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Mutates each bean in place and returns a new list holding the same beans, plus an optional
     * marker. Empty input is returned as the same reference.
     */
    public List<NodelistBean> packetData(List<NodelistBean> nodelist) {
        if (AppUtil.isEmptyColls(nodelist)) {
            return nodelist;
        }
        List<NodelistBean> mDateList = new ArrayList<>();
        boolean isShowNextItem = false;
        int preItemValue = 0;
        for (int i = 0; i < nodelist.size(); i++) {
            NodelistBean bean = nodelist.get(i);
            // state must be non-null here, because equals is called on it directly.
            if (bean.state.equals("1")) {
                bean.isShowStudyThis = true;
            } else {
                bean.isShowStudyThis = false;
            }
            // Only the last node decides whether the trailing "item_next" marker is added, and
            // only when its state is "2".
            if (i == nodelist.size() - 1 && TextUtils.equals(bean.state, "2")) {
                isShowNextItem = true;
            }
            // Example for six nodes, indices 0 to 5: the positions come out as 1, 2, 1, 0, 1, 2.
            if (i % 2 == 0) {
                bean.setLeftOrCenterOrRight(1);
            } else {
                // odd nodes alternate between 2 and 0, starting with 2
                int position = 2;
                if (preItemValue == 2) {
                    position = 0;
                }
                bean.setLeftOrCenterOrRight(position);
                preItemValue = position;
            }
            mDateList.add(bean);
        }
        if (isShowNextItem) {
            // The marker bean has only its type set; its state, position and other fields keep
            // their defaults.
            NodelistBean nodelistBean = new NodelistBean();
            nodelistBean.type = "item_next";
            mDateList.add(nodelistBean);
        }
        return mDateList;
    }


    @SuppressLint("CheckResult")
    public void registerLackPower() {

    }

}
