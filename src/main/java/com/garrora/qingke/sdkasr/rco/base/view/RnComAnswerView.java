/*
 * Puts the shared React root view into the page and starts or reloads the RN app registered as
 * "ClassMate" with a merged property bundle.
 */
package com.garrora.qingke.sdkasr.rco.base.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.garrora.qingke.sdklib.rnc.base.BaseRnReactRootView;
import com.garrora.qingke.sdklib.rnc.inter.RnCallNativetIter;
import com.garrora.qingke.sdklib.som.util.Logger;

/**
 * 通用答题的rn
 */
public class RnComAnswerView extends BaseRnReactRootView {

    public RnComAnswerView(Context mContext, ViewGroup flRnContent, RnCallNativetIter mRnCallNativetIter, String mRnName, String mRnParam) {
        super(mContext, flRnContent, mRnCallNativetIter, mRnName, mRnParam);
    }

    @Override
    public void showRnContent() {
        try {
            // Returns early when the view is already shown or no React instance manager exists.
            // The flag is set before the remaining steps, so an exception later on still leaves it
            // set.
            if (rnIsShow || mReactInstanceManager == null) return;
            rnIsShow = true;
            mReactRootView.setId(-1);
            // Index 0 places the RN container beneath any existing children of the root content
            // view.
            rootContentView.addView(flRnContent, 0);
            Logger.i("showRnContent width=" + mReactRootView.getMeasuredWidth() + " height=" + mReactRootView.getMeasuredHeight());


            Bundle bundle = getRnComnBundle();

            // Show-time parameters are copied after the common bundle, so any key present in both
            // takes the show-time value.
            bundle.putAll(rnShowBundleParam);

            // The first show starts the application. Later shows push new properties and rebuild
            // the React context in the background instead.
            if (!mReactInstanceManager.hasStartedCreatingInitialContext()) {
                mReactRootView.startReactApplication(mReactInstanceManager, "ClassMate", bundle);
            } else {
                mReactRootView.setAppProperties(bundle);
                mReactInstanceManager.recreateReactContextInBackground();
            }
            // The cast requires the constructor's context to be an Activity. A ClassCastException
            // here is caught and logged like any other failure.
            mReactInstanceManager.onHostResume((Activity) mContext, this);
        } catch (Exception mE) {
            Logger.printStackTrace(mE);
        }
    }

}
