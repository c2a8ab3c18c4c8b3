package com.garrora.user.fusion.http;

import com.garrora.user.fusion.entity.TalAccErrorMsg;

/**
 * Stand-in for the account sign-in SDK's result callback. Answers arrive on the main thread.
 */
public abstract class TalAccApiCallBack<T> {

    public abstract void onSuccess(T data);

    public void onError(TalAccErrorMsg errorMsg) {
    }

    /**
     * The user closed the SDK's page before it finished.
     */
    public void onCancel(TalAccErrorMsg errorMsg) {
    }
}
