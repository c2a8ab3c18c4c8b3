/*
 * Fills the header views of TeamSetActivity.ViewHolder from an inflated header layout and clears
 * them again on unbind. The constructor stores the holder and looks up ten required views by id.
 * unbind nulls each field and then the holder reference, and a second unbind call throws.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;

public class TeamSetActivity$ViewHolder_ViewBinding<T extends TeamSetActivity.ViewHolder> implements Unbinder {
    /**
     * Kept only so unbind can reach the holder; it is null once unbound.
     */
    protected T holder;

    /**
     * source is the header view inflated in TeamSetActivity. Every id must exist in it with the
     * listed type or Utils throws; ivTeamIcon must be a CircleImageView.
     */
    public TeamSetActivity$ViewHolder_ViewBinding(final T target,
                                                  View source) {
        this.holder = target;
        target.ivTeamIcon = Utils.findRequiredViewAsType(source, R.id.ivTeamIcon,
                "field 'ivTeamIcon'", CircleImageView.class);
        target.etTeamName = Utils.findRequiredViewAsType(source, R.id.etTeamName,
                "field 'etTeamName'", EditText.class);
        target.etTeamIntro = Utils.findRequiredViewAsType(source, R.id.etTeamIntro,
                "field 'etTeamIntro'", EditText.class);
        target.tvTeamIntroNum = Utils.findRequiredViewAsType(source, R.id.tvTeamIntroNum,
                "field 'tvTeamIntroNum'", TextView.class);
        target.tvTeamGrade = Utils.findRequiredViewAsType(source, R.id.tvTeamGrade,
                "field 'tvTeamGrade'", TextView.class);
        target.tvTeamCourse = Utils.findRequiredViewAsType(source, R.id.tvTeamCourse,
                "field 'tvTeamCourse'", TextView.class);
        target.tvTeamTeachName = Utils.findRequiredViewAsType(source, R.id.tvTeamTeachName,
                "field 'tvTeamTeachName'", TextView.class);
        target.tvTeamRank = Utils.findRequiredViewAsType(source, R.id.tvTeamRank,
                "field 'tvTeamRank'", TextView.class);
        target.tvTeamCreateTime = Utils.findRequiredViewAsType(source, R.id.tvTeamCreateTime,
                "field 'tvTeamCreateTime'", TextView.class);
        target.tvTeamId = Utils.findRequiredViewAsType(source, R.id.tvTeamId,
                "field 'tvTeamId'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.holder;
        // A null holder means unbind already ran, so a repeated call fails at once instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTeamIcon = null;
        target.etTeamName = null;
        target.etTeamIntro = null;
        target.tvTeamIntroNum = null;
        target.tvTeamGrade = null;
        target.tvTeamCourse = null;
        target.tvTeamTeachName = null;
        target.tvTeamRank = null;
        target.tvTeamCreateTime = null;
        target.tvTeamId = null;

        // Cleared last; this is what makes the next unbind call hit the check above.
        this.holder = null;
    }
}
