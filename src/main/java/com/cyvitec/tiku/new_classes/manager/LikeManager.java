/*
 * Sends the result of liking a class dynamic to every registered listener. Callers get the one
 * shared instance from getInstance, register an OnLikeResultListener, and then call likeDynamic.
 * The request goes through the injected service, and its outcome is passed to every listener that
 * is still reachable. When the server reports success, the praise flag for the given key is also
 * recorded in settings.
 */
package com.cyvitec.tiku.new_classes.manager;

import com.cyvitec.tiku.core.injector.moudle.ApplicationModule;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.injector.DaggerManagerComponent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * @desc : 班级点赞管理器
 */
public class LikeManager extends BroadcastBase {

    /**
     * The holder class is loaded only on the first getInstance call, so the singleton is built
     * lazily, and class initialization guarantees it is built once.
     */
    private static class LikeManagerHolder {
        private static final LikeManager INSTANCE = new LikeManager();
    }

    @Inject
    ClassNewServiceApi service;
    @Inject
    GuideOneSettingHelper settingHelper;

    /**
     * Fills service and settingHelper through a Dagger component built on the application context,
     * so both fields are set before getInstance returns.
     */
    private LikeManager() {
        DaggerManagerComponent.builder()
                .applicationModule(new ApplicationModule(StaticContext.getContext()))
                .build()
                .inject(this);
    }


    public static LikeManager getInstance() {
        return LikeManagerHolder.INSTANCE;
    }


    public void register(OnLikeResultListener mListener) {
        super.register(mListener);
    }

    public void unregister(OnLikeResultListener mListener) {
        super.unregister(mListener);
    }


    /**
     * Only taskId is reported to listeners and likeUniqueKey is only stored on success, so
     * dynamicId is used for the request alone.
     */
    public void likeDynamic(String taskId, String dynamicId, String likeUniqueKey) {
        service.likeDynamic(taskId, dynamicId)
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        notifyResult(taskId, false);
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        // A state of 1 is the only case treated as success; any other state is
                        // reported the same way as a network error.
                        if (result.state == 1) {
                            notifyResult(taskId, true);
                            // Listeners are notified before the flag is written, so a listener
                            // that reads the flag during its callback will not yet see it set.
                            settingHelper.setTaskPraiseFlag(likeUniqueKey);
                        }else {
                            notifyResult(taskId, false);
                        }
                    }
                });
    }


    private void notifyResult(String taskId, boolean isSuccess) {
        // Iterates over a copy, so a listener may register or unregister from inside its callback
        // without disturbing the loop.
        for (WeakReference<Object> wr : new ArrayList<>(listeners)) {
            // The cast relies on entries coming from the public register overload, which accepts
            // only OnLikeResultListener; entries whose referent has been collected come back as
            // null and are skipped.
            OnLikeResultListener l = (OnLikeResultListener) wr.get();
            if (l != null) {
                l.onLikeResult(taskId, isSuccess);
            }
        }
    }

    public interface OnLikeResultListener {
        void onLikeResult(String taskId, boolean isSuccess);
    }

}
