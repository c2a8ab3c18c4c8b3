/*
 * Gives Callback no-op defaults for start, finish and download progress, and an onError that only
 * logs the response's exception. Subclasses still provide convertResponse and onSuccess.
 */
package com.garrora.qingke.sdklib.htp.retrofit.callback;

import com.garrora.qingke.sdklib.htp.retrofit.model.Progress;
import com.garrora.qingke.sdklib.htp.retrofit.model.Response;
import com.garrora.qingke.sdklib.som.util.Logger;

/**
 * 回调的默认实现，子类按需覆盖
 */
public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Response<T> response) {
        Logger.printStackTrace(response.getException());
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
