/*
 * Loads the shopping cart, deletes selected rows and asks the server for price totals through
 * PayServiceApi, pushing results to ShoppingCartContract.View. attachView also subscribes to
 * RxOrderCreateEntity events on the RxBus and reloads the list two seconds after each one. Public
 * entry points log and return when getView() is null, and callbacks check it again because a
 * response can arrive after the activity is gone. Helper methods turn cart rows into comma-joined
 * id strings or into the checked subset the view acts on.
 */
package com.cyvitec.tiku.base.ui.presenter.shopping;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.cyvitec.tiku.base.ui.activity.shopping.ShoppingCartActivity;
import com.cyvitec.tiku.base.ui.contract.shopping.ShoppingCartContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.CollectionUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.shopping.RxOrderCreateEntity;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingCartComputeInfo;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingListEntity;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.api.PayServiceApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ShoppingCartPresenter extends BaseQkPresenter<ShoppingCartContract.View, ShoppingCartActivity> implements ShoppingCartContract.Presenter {

    @Inject
    UserServiceApi userServiceApi;

    @Inject
    PayServiceApi payServiceApi;

    @Inject
    public ShoppingCartPresenter() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void attachView(ShoppingCartContract.View view, ShoppingCartActivity mContext) {
        // The base attach must run first, because the bus subscription below calls getView() for
        // its lifecycle transformer.
        super.attachView(view, mContext);
        ShoppingCartPresenter that = this;
        // Each posted RxOrderCreateEntity triggers a refetch after a 2-second delay. RxJava's
        // delay emits on the computation scheduler, so the stream switches to the main thread
        // before getShoppingList runs.
        RxBus.getDefault().toObserverable(RxOrderCreateEntity.class)
                .delay(2, TimeUnit.SECONDS)
                .compose(getView().getBindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> that.getShoppingList());
    }


    @Override
    public void getShoppingList() {
        if (getView() == null) {
            Logger.i("ShoppingCartActivity is destoried");
            return;
        }
        // The request runs on io and results arrive on the main thread; both callbacks hide the
        // loading dialog before doing anything else.
        showLoading();
        payServiceApi.getShoppingList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<ShoppingListEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        hideLoading();
                        if (getView() != null) {
                            // On failure the view switches to its network-error state, and a toast
                            // shows the message.
                            getView().showNetErrView();
                        }
                        showToast(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<ShoppingListEntity> result) {
                        hideLoading();
                        if (getView() == null) {
                            Logger.i("ShoppingCartActivity is destoried");
                            return;
                        }
                        if (getView() != null) {
                            // refreshComplete is called before the list is delivered through
                            // onGetShoppingList.
                            getView().refreshComplete();
                        }
                        getView().onGetShoppingList(result.res);
                    }
                });
    }

    /**
     * These four loading helpers check the view for null, so callbacks can call them after the
     * view detaches.
     */
    private void showLoadingTransparent() {
        if (getView() != null) {
            getView().showLoadingDialogTransparent();
        }
    }

    private void hideLoadingTransparent() {
        if (getView() != null) {
            getView().hideLoadingDialogTransparent();
        }
    }

    private void showLoading() {
        if (getView() != null) {
            getView().showLoadingDialog();
        }
    }

    private void hideLoading() {
        if (getView() != null) {
            getView().hideLoadingDialog();
        }
    }

    /**
     * Deletes the given rows from the server cart; a null or empty list is ignored and no request
     * is sent.
     */
    @Override
    public void deleteCourses(ArrayList<ShoppingListEntity.ListBean.GoodsBean> deleteCourseList ) {
        if (getView() == null) {
            Logger.i("ShoppingCartActivity is destoried");
            return;
        }
        if(CollectionUtil.isEmpty(deleteCourseList)) {
            Logger.i("cartid is empty");
            return;
        }
        showLoading();
        // Only rows with itemType 0 add their id to the request.
        String cartIds = getCartIds(deleteCourseList);
        payServiceApi.deleteCourses(cartIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<Object>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        hideLoading();
                        showToast(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Object> result) {
                        hideLoading();
                        if (getView() == null) {
                            Logger.i("ShoppingCartActivity is destoried");
                            return;
                        }
                        // The same list object that was passed in is handed back on success, so
                        // the view receives exactly the rows it asked to delete.
                        getView().onDeleteCourses(deleteCourseList);
                    }
                });
    }

    /**
     * Uses the transparent loading dialog. The caller's requestComputePriceMap is returned
     * unchanged to the view on both success and error, together with the computed info on success.
     */
    @Override
    public void computeCoursesPrice(String ids, String cartIds, Map<String, List<ShoppingListEntity.ListBean.GoodsBean>> requestComputePriceMap) {
        if (getView() == null) {
            Logger.i("ShoppingCartActivity is destoried");
            return;
        }
        showLoadingTransparent();
        payServiceApi.shoppingCartCompute(cartIds, ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<ShoppingCartComputeInfo>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        hideLoadingTransparent();
                        showToast(throwable.getMessage());
                        if (getView() != null) {
                            getView().onComputeCoursesPriceError(requestComputePriceMap);
                        }
                    }

                    @Override
                    protected void onSuccess(Result<ShoppingCartComputeInfo> result) {
                        hideLoadingTransparent();
                        if (getView() == null) {
                            Logger.i("ShoppingCartActivity is destoried");
                            return;
                        }
                        getView().onComputeCoursesPrice(result.res,requestComputePriceMap);
                    }
                });
    }

    /**
     * Joins the goodsid of every itemType 0 row with commas; for example, goodsids 11 and 12 give
     * "11,12", and no matching rows give "".
     */
    private String getIds(ArrayList<ShoppingListEntity.ListBean.GoodsBean> shoppingList) {
        String goodsIds = "";
        for (ShoppingListEntity.ListBean.GoodsBean goodsBean : shoppingList) {
            if(goodsBean.itemType == 0) {
                goodsIds += goodsBean.goodsid+",";
            }
        }
        // Strips the trailing comma, so "5," becomes "5"; an empty string is returned as is.
        if(goodsIds.length()>1) {
            return goodsIds.substring(0, goodsIds.length() - 1);
        }
        return goodsIds;
    }

    /**
     * Joins rows the same way as getIds but uses the cart row id, which is the string
     * deleteCourses sends to the server.
     */
    private String getCartIds(ArrayList<ShoppingListEntity.ListBean.GoodsBean> shoppingList) {
        String ids = "";
        for (ShoppingListEntity.ListBean.GoodsBean goodsBean : shoppingList) {
            if(goodsBean.itemType == 0) {
                ids += goodsBean.id+",";
            }
        }
        if(ids.length()>1) {
            return ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * Selects checked rows whose itemType is 0 or 1, a wider set than getCartIds, which keeps only
     * itemType 0 ids.
     */
    public ArrayList<ShoppingListEntity.ListBean.GoodsBean> getDeleteCourseList(ArrayList<ShoppingListEntity.ListBean.GoodsBean> shoppingList) {
        ArrayList<ShoppingListEntity.ListBean.GoodsBean> result = new ArrayList<>();
        for (ShoppingListEntity.ListBean.GoodsBean goodsBean : shoppingList) {
            if((goodsBean.itemType == 0 || goodsBean.itemType == 1) && goodsBean.itemChecked) {
                result.add(goodsBean);
            }
        }
        return result;
    }

    /**
     * Returns null for a null or empty list, or when no row qualifies; a row qualifies only if its
     * itemType is 0, it is checked, its state is 1, its isbuy is 0 and its skuid is nonzero.
     */
    public Map<String, List<ShoppingListEntity.ListBean.GoodsBean>> getCheckCourseList(ArrayList<ShoppingListEntity.ListBean.GoodsBean> shoppingList) {
        if(shoppingList==null||shoppingList.size()==0) {
            return null;
        }
        String skuidsString = "";
        List<ShoppingListEntity.ListBean.GoodsBean> checkCourseList = null;
        for (int i = 0; i < shoppingList.size(); i++) {
            ShoppingListEntity.ListBean.GoodsBean goodsBean = shoppingList.get(i);
            if(goodsBean.itemType == 0&& goodsBean.itemChecked) {
                if(goodsBean.state ==1) {
                    if(goodsBean.isbuy==0) {
                        if(goodsBean.skuid != 0) {
                            // The list is created lazily, so it stays null unless some row
                            // qualifies, which is the same case as an empty skuid string below.
                            if(checkCourseList == null) {
                                checkCourseList = new ArrayList<>();
                            }
                            skuidsString += goodsBean.skuid+",";

                            checkCourseList.add(goodsBean);
                        }
                    }
                }
            }
        }
        if(skuidsString.length()>1) {
            skuidsString = skuidsString.substring(0, skuidsString.length() - 1);
        }
        if(TextUtils.isEmpty(skuidsString))
            return null;

        // Returns a single-entry map whose key is the comma-joined skuids and whose value is the
        // matching rows in list order; for example, checked rows with skuids 3 and 7 give {"3,7":
        // [row3, row7]}.
        Map<String, List<ShoppingListEntity.ListBean.GoodsBean>> map = new HashMap<>();
        map.put(skuidsString, checkCourseList);
        Log.i("getCheckCourseList","getCheckCourseList : "+skuidsString);
        return map;
    }
}
