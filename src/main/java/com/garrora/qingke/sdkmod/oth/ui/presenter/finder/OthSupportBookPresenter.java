/*
 * Presenter for a paged list of supported books. getSupportList requests one page from a skip
 * offset and treats an empty page differently on the first page and on later pages. It passes the
 * skip value, the total and the list to the view so the view can place the rows.
 */
package com.garrora.qingke.sdkmod.oth.ui.presenter.finder;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.Page;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdkmod.oth.base.OtherUrl;
import com.garrora.qingke.sdkmod.oth.entity.SupportBook;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSupportBookActivity;
import com.garrora.qingke.sdkmod.oth.ui.contact.finder.OthSupportBookContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class OthSupportBookPresenter extends BaseQkPresenter<OthSupportBookContract.View,OthSupportBookActivity> implements OthSupportBookContract.Presenter{

    @Inject
    public OthSupportBookPresenter(){
    }

    @Override
    public void getSupportList(boolean isShowLoadingView, int skipSize) {
        // isShowLoadingView controls both the full-screen loading view and whether a failure
        // switches to the network error view. refreshComplete is called on every response.
        if(isShowLoadingView){
            getView().showLoadingView();
        }
        // skip is sent as an int parameter; the caller supplies the offset.
        QkOkhttp.get(OtherUrl.SEARCH_HELP)
                .params("skip", skipSize)
                .converter(new JsonConvert<Result<Page<SupportBook>>>(new TypeToken<Result<Page<SupportBook>>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<Page<SupportBook>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Page<SupportBook>>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().refreshComplete();
                        getView().showToastMsg(responeThrowable.getMessage());
                        if(isShowLoadingView){
                            getView().showNetErrView();
                        }
                    }

                    @Override
                    protected void onSuccess(Result<Page<SupportBook>> pageResult) {
                        getView().refreshComplete();
                        // An empty or missing page has two meanings. With skip 0 it means there is
                        // no data at all, so the empty view is shown. With skip 20, for example,
                        // it means the end of the list, so noMoreData is called.
                        if(skipSize==0){
                            if(pageResult.res==null || pageResult.res.list==null || pageResult.res.list.size()==0){
                                getView().showEmptyView();
                                return;
                            }
                        }else{
                            if(pageResult.res==null || pageResult.res.list==null || pageResult.res.list.size()==0){
                                //没数据的情况提示没有更多内容了
                                getView().noMoreData();
                                return;
                            }
                        }
                        // Reached only when res is non-null and its list is non-empty.
                        getView().supportList(skipSize,pageResult.res.total,pageResult.res.list);

                    }
                });
    }
}
