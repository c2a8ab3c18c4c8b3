/*
 * Presents a card book. It requests the book from the API with the update time saved for the
 * group. Returned cards are written to the local database before the view receives the book, and a
 * new update time is recorded only when that write succeeds. Cards are later read back from the
 * database by type, and a non-empty full list is cached in memory. While the view is alive, share
 * events are forwarded to it.
 */
package com.cyvitec.tiku.question.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.KlCardInfoDao;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.sku.klcard.KlCardInfo;
import com.cyvitec.tiku.lib.entity.sku.klcard.KlCardsBookInfo;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvWXShareTouch;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.activity.klcard.KlCardsBookActivity;
import com.cyvitec.tiku.question.ui.contract.KlCardsBookContract;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class KlCardsBookPresenter extends BaseQkPresenter<KlCardsBookContract.View,KlCardsBookActivity> implements KlCardsBookContract.Presenter {

    @Inject
    SpecialSubApi specialSubApi;
    @Inject
    RecCacheUserSettingHelper settingHelper;

    /**
     * Set by requestKlCardsBookInfo and used by both the save and the load, so a load before any
     * request queries with a null group.
     */
    private String groupId;
    /**
     * Filled only by a non-empty load of type "0" (all). Once filled, every later load is served
     * from memory, and nothing in this class clears it.
     */
    private List<KlCardInfo> cardInfosCache;
    /**
     * Cards whose isGet is true from the most recent save; null before the first save.
     */
    private List<KlCardInfo> newCardList;

    @Inject
    public KlCardsBookPresenter(){}
    @Override
    public void attachView(KlCardsBookContract.View view, KlCardsBookActivity klCardsBookActivity) {
        super.attachView(view, klCardsBookActivity);
        // The subscription is bound to the view's lifecycle, and the event's isShareCircle flag is
        // passed on to shareSuccess.
        RxBus.getDefault().toObserverable(EvWXShareTouch.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvWXShareTouch>() {
                    @Override
                    public void accept(EvWXShareTouch evWXShareTouch) throws Exception {
                        if(getView()==null || evWXShareTouch==null){
                            return;
                        }
                        getView().shareSuccess(evWXShareTouch.isShareCircle);
                    }
                });
    }


    @Override
    public void requestKlCardsBookInfo(String bookid,String groupId) {
        getView().showLoadingDialog();
        this.groupId=groupId;
        // Sends the time saved for this group by the last successful database write.
        specialSubApi.getKlCardsBookInfo(bookid, groupId, settingHelper.getKlCardUpdateTime(groupId))
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<KlCardsBookInfo>>() {
                    @Override
                    protected void onError(ResponeThrowable ex) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(ex.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<KlCardsBookInfo> data) {
                        getView().hideLoadingDialog();
                        if (data.res != null) {
                            // With no cards, the book goes straight to the view: nothing is saved
                            // and the update time stays unchanged.
                            if(AppUtil.isEmptyColls(data.res.clist)){
                                getView().onKlCardsBookInfoResult(data.res);
                            }else{
                                // With cards, the view is notified from the save callback instead
                                // of here.
                                saveKlCardDatas(data.res.clist,data.res);
                            }
                        } else {
                            getView().showToastMsg(data.errmsg);
                        }
                    }
                });
    }

    @Override
    public void saveKlCardDatas(List<KlCardInfo> klCardInfos,KlCardsBookInfo cardsBookInfo) {
        // Rebuilt on every save. For example, five cards with isGet true on two of them give a
        // list of two.
        newCardList=new ArrayList<>();
        for (KlCardInfo info:klCardInfos){
            if(info.isGet()){
                newCardList.add(info);
                Logger.d("KlCardsShowAnim","addNewCard:"+info.id);
            }
        }
        // Every returned card is written, not only the new ones.
        DbClient.getDao(KlCardInfoDao.class).addOrUpdateKlCards(groupId,klCardInfos)
                .setCallback(new RequestCallBack<Void>() {
                    @Override
                    public void onSuccess(Void datas) {
                        Logger.d("KlCardsBookPresenter","saveKlCardDatas success");
                        // The view gets the result once the database write finishes. The update
                        // time is recorded only when the write succeeds.
                        getView().onKlCardsBookInfoResult(cardsBookInfo);
                        // Stored in whole seconds; for example, 12345 ms becomes 12.
                        settingHelper.setKlCardUpdateTime(groupId,System.currentTimeMillis()/1000);//记录本次更新时间

                    }

                    @Override
                    public void onFailed(int code) {
                        Logger.d(code+"");
                        // A failed write still delivers the book, but the update time is not
                        // advanced, so the next request sends the older time.
                        getView().onKlCardsBookInfoResult(cardsBookInfo);
                    }

                    @Override
                    public void onException(Throwable ex) {
                        ex.printStackTrace();
                        getView().onKlCardsBookInfoResult(cardsBookInfo);
                    }
                });
    }

    @Override
    public void loadKlCardDatas(String typeid) {
        if(AppUtil.isEmptyColls(cardInfosCache)) {
            DbClient.getDao(KlCardInfoDao.class).loadKlCards(groupId, typeid)
                    .setCallback(new RequestCallBack<List<KlCardInfo>>() {
                        @Override
                        public void onSuccess(List<KlCardInfo> datas) {
                            if (datas != null) {
                                // Sorting relies on KlCardInfo's natural order, so the cache and
                                // any filtered list built from it share that order.
                                Collections.sort(datas);
                                // Only a non-empty "all" result is cached; lists for a single type
                                // are not.
                                if(datas.size()>0 && TextUtils.equals(typeid,"0")){
                                    cardInfosCache=datas;
                                }
                                getView().onLoadKlCardDatas(datas);
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            // A failure code reaches only the log, so the view gets no callback
                            // here, unlike an exception.
                            Logger.d(code + "");
                        }

                        @Override
                        public void onException(Throwable ex) {
                            ex.printStackTrace();
                            // On an exception the view receives an empty list, so it can still
                            // leave its loading state.
                            getView().onLoadKlCardDatas(new ArrayList<KlCardInfo>());
                        }
                    });
        }else{
            if(TextUtils.equals(typeid,"0")){//全部
                getView().onLoadKlCardDatas(cardInfosCache);
            }else{//具体分类
                // Filtering the cache keeps the sorted order; for typeid "3", only cards whose
                // typeid equals "3" are kept.
                List<KlCardInfo> klCardInfoList=new ArrayList<>();
                for (KlCardInfo info:cardInfosCache){
                    if(TextUtils.equals(info.typeid,typeid)){
                        klCardInfoList.add(info);
                    }
                }
                getView().onLoadKlCardDatas(klCardInfoList);
            }
        }
    }

    public List<KlCardInfo> getNewCardList() {
        return newCardList;
    }
}
