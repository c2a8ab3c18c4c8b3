/*
 * Asks the backend at api/map/url/get for a jump address, given an id, a type and an extend
 * payload. It then either opens the upgrade dialog or navigates to the returned address.
 * goPageDetail captures the current activity, shows a loading dialog on it, and sends the GET with
 * work on the IO scheduler and callbacks on the main thread. Each callback checks again that some
 * activity is current and closes the dialog before leaving. On success, buildUrl appends the card
 * flag before StudyCenterProtocol opens the page.
 */
package com.garrora.qingke.sdkbas.bse.util.protocol;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.common.MyActivityManager;
import com.garrora.qingke.sdkbas.bse.entity.AppGoPage;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdkbase.wdt.dialog.LoadingDialog;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppGoPageUtil {

    public static void goPageDetail( String id, String type, String extend, String isPdQkCard) {
        // With no foreground activity there is nothing to host the dialog, so the call returns
        // without sending a request.
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }

        String className = activity.getClass().getName();
        // A null or empty extend is sent as an empty JSON object, so the parameter is always
        // present in the request.
        if (TextUtils.isEmpty(extend)){
            extend="{}";
        }

        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.showDialog();

        // The path is appended with no separator, so the stored base URL must end with a slash.
        String url = SettingPrefHelper.getInstance().getApiUrl()+"api/map/url/get";
        QkOkhttp.get(url)
                .params("type", type)
                .params("id", id)
                .params("extend",extend)
                .converter(new JsonConvert<Result<AppGoPage>>(new TypeToken<Result<AppGoPage>>() {
                }.getType()))
                .adapt(new ObservableBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<AppGoPage>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        try {
                            // When the app has no current activity by the time the response
                            // arrives, the dialog is closed and no toast is shown.
                            if (MyActivityManager.getInstance().getCurrentActivity() == null) {
                                loadingDialog.dismissDialog();
                                return;
                            }
                            MessageToast.showToast(throwable.sMessage);
                                if (loadingDialog != null) {
                                    loadingDialog.dismissDialog();
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onSuccess(Result<AppGoPage> result) {
                        try {
                            if (MyActivityManager.getInstance().getCurrentActivity() == null) {
                                loadingDialog.dismissDialog();
                                return;
                            }
                            Logger.i("AppGoPageUtil", "onSuccess");
                            if (result.res != null && !TextUtils.isEmpty(result.res.url)) {
                                // Navigation happens only while the loading dialog is still
                                // showing; if it was already closed, the response is dropped with
                                // no toast.
                                if (loadingDialog != null && loadingDialog.getAlertDialog() != null && loadingDialog.getAlertDialog().isShowing()) {
                                    loadingDialog.dismissDialog();
                                    if (result.res.isupgrade==0){//返回0则弹出升级弹窗
                                        QkSdkNoticeUp.requestUpgradeDialog();
                                    }else {
                                        // The page opens on whichever activity is current when the
                                        // response arrives, which need not be the one captured
                                        // when the request started.
                                        StudyCenterProtocol.protocolGoActivity(MyActivityManager.getInstance().getCurrentActivity(), buildUrl(result.res.url,isPdQkCard), 0);
                                    }
                                }
                            } else {
                                if (loadingDialog != null) {
                                    loadingDialog.dismissDialog();
                                }
                                // A null payload or an empty url ends here, with a failure toast
                                // and no navigation.
                                MessageToast.showToast("获取的跳转地址失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private static String buildUrl(String url, String isPdQkCard) {
        return url + "&is_pd_qk_card=" + isPdQkCard;
    }
}
