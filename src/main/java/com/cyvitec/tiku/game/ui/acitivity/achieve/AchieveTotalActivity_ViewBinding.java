/*
 * Fills the activity's annotated view fields from the views with matching ids and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument form
 * searches the given view. Each lookup goes through findRequiredViewAsType, whose description
 * string names the field in its error. unbind nulls the same six fields and may be called only
 * once.
 */
package com.cyvitec.tiku.game.ui.acitivity.achieve;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.game.R;

public class AchieveTotalActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private AchieveTotalActivity target;

    @UiThread
    public AchieveTotalActivity_ViewBinding(AchieveTotalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AchieveTotalActivity_ViewBinding(AchieveTotalActivity target, View source) {
        this.target = target;

        target.rivUserAvatar = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'rivUserAvatar'", RoundedImageView.class);
        target.tvPrograss = Utils.findRequiredViewAsType(source, R.id.tv_prograss, "field 'tvPrograss'", TextView.class);
        target.tvAchieve = Utils.findRequiredViewAsType(source, R.id.tv_achieve, "field 'tvAchieve'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvRankLabel = Utils.findRequiredViewAsType(source, R.id.tv_rank_label, "field 'tvRankLabel'", TextView.class);
        target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AchieveTotalActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so this binding no longer holds the activity.
        this.target = null;

        target.rivUserAvatar = null;
        target.tvPrograss = null;
        target.tvAchieve = null;
        target.tvRank = null;
        target.tvRankLabel = null;
        target.llEmptyLayout = null;
    }
}
