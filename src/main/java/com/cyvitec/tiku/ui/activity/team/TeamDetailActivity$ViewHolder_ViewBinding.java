/*
 * Connects each view field of the team detail header holder to its view inside an inflated layout,
 * and later clears those fields again. The constructor looks up every id under the given root view
 * and stores the result, cast to the field's type, in the holder. unbind nulls the same fields and
 * drops the holder reference, so each binding can be released only once.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.neteaseim.common.ui.recyclerview.SwipeRecyclerView;
import com.cyvitec.tiku.R;

public class TeamDetailActivity$ViewHolder_ViewBinding<T extends TeamDetailActivity.ViewHolder>
        implements Unbinder {
    /**
     * Holder whose fields this binding fills; it is set to null by unbind, and that null is how a
     * second unbind call is detected.
     */
    protected T target;

    /**
     * Utils.findRequiredViewAsType throws if an id is absent under source or the found view is not
     * of the requested class, naming the quoted field in the message. So the header layout must
     * contain all 25 ids listed here, each with a matching view type, or binding fails at once.
     */
    public TeamDetailActivity$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tvTeamName, "field 'tvTeamName'", TextView.class);
        target.ivTeamAvatar = Utils.findRequiredViewAsType(source, R.id.ivTeamAvatar, "field 'ivTeamAvatar'", ImageView.class);
        target.tvTeamIntro = Utils.findRequiredViewAsType(source, R.id.tvTeamIntro, "field 'tvTeamIntro'", TextView.class);
        target.tvTeamScore = Utils.findRequiredViewAsType(source, R.id.tvTeamScore, "field 'tvTeamScore'", TextView.class);
        target.tvTeamNoteNum = Utils.findRequiredViewAsType(source, R.id.tvTeamNoteNum, "field 'tvTeamNoteNum'", TextView.class);
        target.tvTeamStudyPre = Utils.findRequiredViewAsType(source, R.id.tvTeamStudyPre, "field 'tvTeamStudyPre'", TextView.class);
        target.tvTeamMemberCount = Utils.findRequiredViewAsType(source, R.id.tvTeamMemberCount, "field 'tvTeamMemberCount'", TextView.class);
        target.rlTeamInfo = Utils.findRequiredViewAsType(source, R.id.rlTeamInfo, "field 'rlTeamInfo'", RelativeLayout.class);
        target.tvTeamGrade = Utils.findRequiredViewAsType(source, R.id.tvTeamGrade, "field 'tvTeamGrade'", TextView.class);
        target.tvTeamCourse = Utils.findRequiredViewAsType(source, R.id.tvTeamCourse, "field 'tvTeamCourse'", TextView.class);
        target.tvTeamTeachVersion = Utils.findRequiredViewAsType(source, R.id.tvTeamTeachVersion, "field 'tvTeamTeachVersion'", TextView.class);
        target.tvTeamRank = Utils.findRequiredViewAsType(source, R.id.tvTeamRank, "field 'tvTeamRank'", TextView.class);
        target.tvTeamCreateTime = Utils.findRequiredViewAsType(source, R.id.tvTeamCreateTime, "field 'tvTeamCreateTime'", TextView.class);
        target.tvTeamID = Utils.findRequiredViewAsType(source, R.id.tvTeamID, "field 'tvTeamID'", TextView.class);
        target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberRecyclerView'", SwipeRecyclerView.class);
        target.llTeamInvite = Utils.findRequiredViewAsType(source, R.id.llTeamInvite, "field 'llTeamInvite'", LinearLayout.class);
        target.ivTeamNewNote = Utils.findRequiredViewAsType(source, R.id.ivTeamNewNote, "field 'ivTeamNewNote'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
        target.tvTeamNewMemNum = Utils.findRequiredViewAsType(source, R.id.tvTeamNewMemNum, "field 'tvTeamNewMemNum'", TextView.class);
        target.linModifyLayout = Utils.findRequiredViewAsType(source, R.id.linModifyLayout, "field 'linModifyLayout'", LinearLayout.class);
        target.tvModifyInfo = Utils.findRequiredViewAsType(source, R.id.tvModifyInfo, "field 'tvModifyInfo'", TextView.class);
        target.linSituation = Utils.findRequiredViewAsType(source, R.id.linSituation, "field 'linSituation'", LinearLayout.class);
        target.linNoteNums = Utils.findRequiredViewAsType(source, R.id.linNoteNums, "field 'linNoteNums'", LinearLayout.class);
        target.linScores = Utils.findRequiredViewAsType(source, R.id.linScores, "field 'linScores'", LinearLayout.class);
        // This field is declared as a plain View, so it is looked up without a type cast.
        target.viewUnReadMsg = Utils.findRequiredView(source, R.id.viewUnReadMsg, "field 'viewUnReadMsg'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails loudly here instead of silently nulling fields on a holder that
        // was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every view reference lets the header views, and the Context they hold, be
        // released even while the holder object itself is still reachable.
        target.tvTeamName = null;
        target.ivTeamAvatar = null;
        target.tvTeamIntro = null;
        target.tvTeamScore = null;
        target.tvTeamNoteNum = null;
        target.tvTeamStudyPre = null;
        target.tvTeamMemberCount = null;
        target.rlTeamInfo = null;
        target.tvTeamGrade = null;
        target.tvTeamCourse = null;
        target.tvTeamTeachVersion = null;
        target.tvTeamRank = null;
        target.tvTeamCreateTime = null;
        target.tvTeamID = null;
        target.memberRecyclerView = null;
        target.llTeamInvite = null;
        target.ivTeamNewNote = null;
        target.tvTitleRight = null;
        target.tvTeamNewMemNum = null;
        target.linModifyLayout = null;
        target.tvModifyInfo = null;
        target.linSituation = null;
        target.linNoteNums = null;
        target.linScores = null;
        target.viewUnReadMsg = null;

        // Dropping the holder reference is what makes any later unbind call hit the guard above.
        this.target = null;
    }
}
