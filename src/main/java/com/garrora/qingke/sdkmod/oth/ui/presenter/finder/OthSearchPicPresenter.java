/*
 * Drives the camera picture search. Capture-success events reach the view through an RxBus
 * subscription made in attachView. An orientation listener set up by registerOriListener reports
 * portrait or landscape turns with the rotation angles to apply. upLoadImg uploads the captured
 * file, then reqSearchResult queries the search service with the uploaded path, stores any found
 * book as type-1 history and hands the result to the view. Helpers pick a camera aspect ratio the
 * size map supports and pack a result into sectioned rows.
 */
package com.garrora.qingke.sdkmod.oth.ui.presenter.finder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.OrientationEventListener;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.gson.GsonDao;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.com.entity.ComUploadImg;
import com.garrora.qingke.sdkmod.com.util.QkUploadImgUtil;
import com.garrora.qingke.sdkmod.oth.base.OtherUrl;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.AspectRatio;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.Size;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.SizeMap;
import com.garrora.qingke.sdkmod.oth.entity.SearchResult;
import com.garrora.qingke.sdkmod.oth.entity.SearchResultItem;
import com.garrora.qingke.sdkmod.oth.entity.SearchResultPackItem;
import com.garrora.qingke.sdkmod.oth.entity.SupportBook;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchPicActivity;
import com.garrora.qingke.sdkmod.oth.ui.contact.finder.OthSearchPicContract;
import com.garrora.qingke.sdkmod.oth.utils.rxbus.EvTakeCameraSuc;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;

import javax.inject.Inject;

public class OthSearchPicPresenter extends BaseQkPresenter<OthSearchPicContract.View, OthSearchPicActivity>
        implements OthSearchPicContract.Presenter {

    /**
     * TAG is also passed as the upload tag, so onFinsh cancels the uploads started under it.
     */
    private final String TAG = "OthSearchPicPresenter";

    /**
     * This stays null until registerOriListener runs, which is why onDestroy checks it.
     */
    private OrientationEventListener mOrientationListener;

    /**
     * Starts at Configuration.ORIENTATION_PORTRAIT (1), so an upright device sends no initial
     * orientationChange; only changes are reported.
     */
    private int curOrientation = 1;

    /**
     * Holds the angle of the latest landscape turn (-90 or 90), passed as the angle being left on
     * the return to portrait; it starts at 0.
     */
    private int preRotate;

    @Inject
    public OthSearchPicPresenter() {
    }

    @Override
    public void onFinsh() {
        super.onFinsh();
        QkUploadImgUtil.getInstance().cancelUploadImage(TAG);
    }

    @Override
    public void attachView(OthSearchPicContract.View view, OthSearchPicActivity activity) {
        super.attachView(view, activity);
        // super.attachView must run first because getView() is used here. The subscription ends
        // with the view's lifecycle and is also added to the inherited disposables.
        RxBus.getDefault().toObserverable(EvTakeCameraSuc.class)
                .compose(getView().<EvTakeCameraSuc>getBindToLifecycle())
                .subscribe(new RxBusObserver<EvTakeCameraSuc>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EvTakeCameraSuc obj) {
                        if (getView() == null) return;
                        getView().takeCamreaSuccess();
                    }
                });
    }


    //监听拍照方向
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void registerOriListener(Context context) {
        // Readings are in degrees from 0 to 359. Four bands act: above 350 or below 20, and 160 to
        // 200, mean portrait; 70 to 110 and 250 to 290 mean landscape. Readings in the gaps
        // between bands keep the current state, so it does not toggle at a band's edge.
        mOrientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (getView() == null) return;
                // Each band returns early when the state has not changed, so the view hears of
                // each change once.
                if (orientation > 350 || orientation < 20) {
                    //屏幕方向改变为竖屏
                    if (curOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        return;
                    }
                    curOrientation = Configuration.ORIENTATION_PORTRAIT;
                    getView().orientationChange(curOrientation, preRotate, 0);
                } else if (orientation > 160 && orientation < 200) {
                    //屏幕方向改变为竖屏
                    if (curOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        return;
                    }
                    curOrientation = Configuration.ORIENTATION_PORTRAIT;
                    // The upside-down band is reported as plain portrait with rotation 0.
                    getView().orientationChange(curOrientation, preRotate, 0);
                } else if ((orientation > 70 && orientation < 110)) {
                    //设置横屏
                    if (curOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        return;
                    }
                    curOrientation = Configuration.ORIENTATION_LANDSCAPE;
                    // Example: a reading of 90 sends (LANDSCAPE, 0, -90) and stores -90; turning
                    // back upright then sends (PORTRAIT, -90, 0).
                    getView().orientationChange(curOrientation, 0, -90);
                    preRotate = -90;
                } else if ((orientation > 250 && orientation < 290)) {
                    //设置横屏
                    if (curOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        return;
                    }
                    curOrientation = Configuration.ORIENTATION_LANDSCAPE;
                    // The opposite side reads about 270 and gives rotation 90.
                    getView().orientationChange(curOrientation, 0, 90);
                    preRotate = 90;
                }
            }
        };
        // Without a usable sensor the listener stays disabled, so no orientation changes are
        // reported.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    @Override
    public void onDestroy() {
        // Disabling stops sensor callbacks before the base teardown runs.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            Logger.i("TakePic", "onDestroy");
        }
        super.onDestroy();
    }


    //上传或查询
    @Override
    public void upLoadImg(final String imgUrl) {
        // imgUrl is the local file. On success the server-side path becomes the search picture,
        // and the local path goes to the view as filePathName.
        QkUploadImgUtil.getInstance().uploadImage(imgUrl, "ailab", TAG, new QkUploadImgUtil.UploadImageCallback() {
            @Override
            public void uploadSuccess(ComUploadImg picinfo) {
                if (getView() == null) return;
                reqSearchResult(picinfo.path, "", imgUrl);
            }

            @Override
            public void uploadFailure(String message) {
                if (getView() == null) return;
                getView().showToastMsg(message);
                // A failed upload is reported like a failed search, because no search request is
                // made.
                getView().SearchResultFail();
            }
        });
    }

    /**
     * Builds a GET to OtherUrl.SEARCH_FIND and parses the body as Result<SearchResult> through a
     * Gson TypeToken, which keeps the generic type despite erasure. The request runs on the IO
     * scheduler, delivers on the main thread and is bound to the view's lifecycle.
     */
    private void reqSearchResult(final String imgUrl, String companyNo, final String filePathName) {
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("picurl", imgUrl);
        // pageid is sent only for a non-empty companyNo; upLoadImg always passes an empty one.
        if (!TextUtils.isEmpty(companyNo)) {
            params.put("pageid", companyNo);
        }
        Type type = new TypeToken<Result<SearchResult>>() {
        }.getType();
        GetRequest getRequest = QkOkhttp.get(OtherUrl.SEARCH_FIND);
        Observable<Result<SearchResult>> adapt = (Observable<Result<SearchResult>>) ((GetRequest) ((GetRequest) getRequest.params(params))
                .converter(new JsonConvert<Result<SearchResult>>(type))).adapt(new ObservableBody());
        adapt.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<Result<SearchResult>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<SearchResult>>() {

                    @Override
                    protected void onSuccess(Result<SearchResult> result) {
                        if (getView() == null) return;
                        // A null res still reaches the view as a success with a null result; only
                        // a non-null result can be saved.
                        if (result.res == null) {
                            getView().SearchResultSuccess(result.res, filePathName);
                        } else {
                            // Saved books go under type 1, the same type the search history screen
                            // pages through.
                            if (!TextUtils.isEmpty(imgUrl)) {
                                saveSearchRec(result.res.info);
                            }
                            getView().SearchResultSuccess(result.res, filePathName);
                        }

                    }

                    @Override
                    protected void onError(ResponeThrowable t) {
                        if (getView() == null) return;
                        getView().showToastMsg(t.getMessage());
                        getView().SearchResultFail();
                    }

                    // resetSearchIng is called here, after onSuccess has delivered the result.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (getView() == null) return;
                        getView().resetSearchIng();
                    }
                });

    }

    /**
     * A result without book info is skipped; otherwise the book is stored as JSON under type 1,
     * keyed by its id.
     */
    private void saveSearchRec(SupportBook searchResult) {
        if(searchResult==null){
            return;
        }
        CommonDbFactory.getInstance().getDao(GsonDao.class).saveOrUpdateGson(searchResult.id, 1, GsonUtil.GsonString(searchResult));
    }

    /**
     * Flattens a result into sections, each a header row followed by its items: type 1 for 预习, 2
     * for 复习 and 3 for 拓展练习. A section appears only when its list is non-empty, and a null result
     * gives an empty list. Example: two prep items, no review and one doquestion item give five
     * rows: header, prep, prep, header, question.
     */
    private List<SearchResultPackItem> packageData(String grade, SearchResult searchResult) {
        List<SearchResultPackItem> listv = new ArrayList<>();
        if (searchResult == null) {
            return listv;
        }
        if (searchResult.prep != null && searchResult.prep.size() > 0) {
            listv.add(new SearchResultPackItem(true, "预习"));
            setItemType(listv, searchResult.prep, 1);
        }
        if (searchResult.review != null && searchResult.review.size() > 0) {
            listv.add(new SearchResultPackItem(true, "复习"));
            setItemType(listv, searchResult.review, 2);
        }
        if (searchResult.doquestion != null && searchResult.doquestion.size() > 0) {
            listv.add(new SearchResultPackItem(true, "拓展练习"));
            setItemType(listv, searchResult.doquestion, 3);
            setTagLabels(grade, listv);
        }
        return listv;
    }

    /**
     * Only type-3 items with data and an empty tag change. Grade "2" gives "201,202" and grade "3"
     * gives "301,302"; other grades leave the tag empty, and existing tags are never overwritten.
     */
    private void setTagLabels(String grade, List<SearchResultPackItem> listv) {
        for (SearchResultPackItem item : listv) {
            if (item.getItemType() == 3 && item.t != null&& TextUtils.isEmpty(item.t.tag)) {
                //tag
                if (TextUtils.equals(grade, "2")) {
                    item.t.tag = "201,202";
                } else if (TextUtils.equals(grade, "3")) {
                    item.t.tag = "301,302";
                }
            }
        }
    }

    private void setItemType(List<SearchResultPackItem> listv, List<SearchResultItem> lp, int type) {
        for (SearchResultItem srItem : lp) {
            listv.add(new SearchResultPackItem(type, srItem));
        }
    }


    /**
     * Returns 4:3 when no ratio is set. Returns the current ratio when the map is null or empty,
     * or when map.sizes gives a non-null set for it. Otherwise returns the nearest wider ratio the
     * map offers, falling back to 4:3.
     */
    public AspectRatio getFixAspectRatio(AspectRatio currentRadio, SizeMap map) {
        if (currentRadio == null) {
            return AspectRatio.of(4, 3);
        }
        if (map == null || map.isEmpty()) {
            return currentRadio;
        }
        SortedSet<Size> sizes = map.sizes(currentRadio);
        if (sizes != null) {
            return currentRadio;
        }
        currentRadio = getMatchAspectRatio(currentRadio, map);
        if (currentRadio != null) {
            return currentRadio;
        }
        currentRadio = AspectRatio.of(4, 3);
        return currentRadio;
    }

    /**
     * Returns a ratio with the same quotient if one exists, else the one with the smallest
     * width-to-height value above the source, or null when every offered ratio is narrower.
     * Example: source 16:9 (1.778) among 4:3 (1.333), 18:9 (2.0) and 21:9 (2.333) yields 18:9, a
     * difference of 0.222.
     */
    private AspectRatio getMatchAspectRatio(AspectRatio srcRatio, SizeMap sizeMap) {

        AspectRatio minMscaleRatio = null;
        // A candidate must be wider than the source by less than this starting bound to be picked.
        final float MAX = 100.0f;
        Set<AspectRatio> destRatios = sizeMap.ratios();
        // Float division matters here: integer division would make 16:9 and 3:2 both equal 1.
        float srcscale = (float) srcRatio.getX() / srcRatio.getY();
        float maxMscale = MAX;
        for (AspectRatio destRatio : destRatios) {
            float wcale = (float) destRatio.getX() / destRatio.getY();
            float mscale = wcale - srcscale;
            if (mscale == 0) {
                return destRatio;
            }
            // Narrower ratios give a negative difference and are never chosen.
            if (mscale > 0 && mscale < maxMscale) {
                maxMscale = mscale;
                minMscaleRatio = destRatio;
            }
        }
        return minMscaleRatio;
    }


}
