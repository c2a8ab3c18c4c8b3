/*
 * Once attachView runs, this presenter listens on the RxBus for download-status events and hands
 * the success flag and path to the view. It does so only when the event's pageFrom equals the
 * simple class name of the attached view. After the first matching event it disposes its own
 * subscription, so later events are dropped.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import android.text.TextUtils;

import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdkmod.com.ui.contract.ComLessonCardContract;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComLessonCardFragment;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ComLessonCardPresenter extends BaseQkPresenter<ComLessonCardContract.View,
  ComLessonCardFragment>  implements ComLessonCardContract.Presenter{
  @Inject
  public ComLessonCardPresenter() {

  }

  /**
   * Set in onSubscribe so that onNext can cancel this one subscription without clearing the rest
   * of disposables.
   */
  Disposable downloadDisposed;
  public void attachView(ComLessonCardContract.View view, ComLessonCardFragment fragment) {
    super.attachView(view, fragment);
    RxBus.getDefault().toObserverable(EvRnDownStatus.class)
      .compose(getView().getBindToLifecycle())
      .subscribe(new RxBusObserver<EvRnDownStatus>() {
        @Override
        public void onSubscribe(Disposable d) {
          downloadDisposed = d;
          disposables.add(d);
        }

        @Override
        public void onNext(EvRnDownStatus evRnDownStatus) {
          if (getView() == null || evRnDownStatus == null) return;
          // For example, an event whose pageFrom is "ComLessonCardFragment" is taken only if the
          // runtime class of the view passed in has exactly that simple name.
          if (TextUtils.equals(view.getClass().getSimpleName(), evRnDownStatus.pageFrom)) {
            // Disposed before the view is called, so at most one matching event reaches
            // zipResDownSuccess.
            downloadDisposed.dispose();
            getView().zipResDownSuccess(evRnDownStatus.isDownSuccess, evRnDownStatus.path);
          }
        }
      });
  }


}
