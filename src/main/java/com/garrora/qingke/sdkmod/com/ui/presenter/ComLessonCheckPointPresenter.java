/*
 * This presenter drives the course-map checkpoint screen. After attachView, it forwards every
 * class-day study completion event from the RxBus to the view without filtering.
 * getLessonCheckPointListInfo fetches the map lesson info for a user over HTTP and reports success
 * or failure back to the view. Both the bus subscription and the request are bound to the view's
 * lifecycle, and neither starts until a view is attached.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkbase.wdt.switchunit.entity.UnitInfo;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.ui.activity.ComLessonCheckPointActivity;
import com.garrora.qingke.sdkmod.com.ui.contract.ComLessonCheckPointContract;
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonInfoBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 课程地图关卡页 业务处理
 */
public class ComLessonCheckPointPresenter extends BaseQkPresenter<
  ComLessonCheckPointContract.View, ComLessonCheckPointActivity> implements ComLessonCheckPointContract.Presenter {
  private List<UnitInfo> gradeInfoList = new ArrayList<>();
  private String packId, courseId;
  private static final String TAG = "EngPreschoolNodePresenter";

  @Inject
  public ComLessonCheckPointPresenter() {

  }

  @Override
  public void attachView(ComLessonCheckPointContract.View view, ComLessonCheckPointActivity activity) {
    super.attachView(view, activity);
    // Unlike the download listeners, this subscription is never disposed early, so every event is
    // passed on until the lifecycle ends.
    RxBus.getDefault().toObserverable(EvClassDayStudyComp.class)
      .compose(getView().getBindToLifecycle())
      .subscribe(new RxBusObserver<EvClassDayStudyComp>() {
        @Override
        public void onSubscribe(Disposable d) {
          super.onSubscribe(d);
          // Added to disposables so that it is released together with the presenter's other
          // subscriptions.
          disposables.add(d);
        }

        @Override
        public void onNext(EvClassDayStudyComp evClassDayStudyComp) {
          if (getView() == null) return;
          getView().updateEventData(evClassDayStudyComp);
        }
      });
  }

  /**
   * Precondition: attachView must have run first, because getView() is used here and in both
   * callbacks without a null check.
   */
  @Override
  public void getLessonCheckPointListInfo(String userId, boolean isShowLoading){
    // The dialog is shown only on request. Each outcome below still calls hideLoadingDialog.
    if (isShowLoading) getView().showLoadingDialog();
    QkOkhttp.get(StudyConstant.MAP_LESSON_INFO)
            .params("id", userId)
            .converter(new JsonConvert<Result<MapLessonInfoBean>>(new TypeToken<Result<MapLessonInfoBean>>() {
            }.getType()))
            .adapt(new ObservableBody<Result<MapLessonInfoBean>>())
            .compose(getView().getBindToLifecycle())
            .subscribe(new BaseRxObserver<Result<MapLessonInfoBean>>() {
              @Override
              protected void onSuccess(Result<MapLessonInfoBean> mapLessonInfoBeanResult) {
                // A null response or a null res counts as failure. It gets the same
                // toast-plus-error callback as a network error, using a fixed message.
                if(mapLessonInfoBeanResult == null || mapLessonInfoBeanResult.res == null){
                  getView().showToastMsg("获取课程信息失败");
                  getView().getLessonListInfoError();
                  getView().hideLoadingDialog();
                  return;
                }
                getView().getLessonListInfoSuccess(mapLessonInfoBeanResult.res);
                getView().hideLoadingDialog();
              }

              @Override
              protected void onError(ResponeThrowable ex) {
                // The exception's message goes straight into the toast.
                getView().hideLoadingDialog();
                getView().showToastMsg(ex.getMessage());
                getView().getLessonListInfoError();
              }
            });
  }



}
