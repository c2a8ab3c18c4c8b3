package com.garrora.user.fusion.util;

import android.view.View;

import com.garrora.user.fusion.ums.TalAccUmsManager;

/**
 * Stand-in for the account sign-in SDK's page-view tracking: records a page view through the
 * SDK's analytics manager when the view is shown.
 */
public class TalAccBury {

    public static void pv(View view, final PvInfo info) {
        if (view == null || info == null) {
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                TalAccUmsManager.getInstance().onShow(null, info.eventId, info.label);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public static class PvInfo {
        public final String eventId;
        public final String label;

        public PvInfo(String eventId, String label) {
            this.eventId = eventId;
            this.label = label;
        }
    }
}
