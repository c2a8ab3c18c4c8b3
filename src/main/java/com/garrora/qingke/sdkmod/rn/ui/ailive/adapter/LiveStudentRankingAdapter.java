/*
 * Shows student rows with rank, name, credit and avatar, and highlights the current user. The
 * current uid is read from UserInfoCache on each bind and compared with the row's uid. A match
 * picks the other rounded background from bg and draws a dashed oval behind the avatar. The rank
 * and name views are passed to setGone with whether their text is non-empty.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.util.ShapeBuilder;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.com.UiUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveAnswerUserList;

import java.util.ArrayList;

/**
 * Desc : 学生段位适配器
 */
public class LiveStudentRankingAdapter extends BaseQuickAdapter<LiveAnswerUserList.LiveAnswerUser, BaseViewHolder> {

    public LiveStudentRankingAdapter() {
        super(R.layout.qkrn_item_live_ranking_user, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveAnswerUserList.LiveAnswerUser user, int position) {
        // Read on every bind, so a change of the cached user shows on the next refresh.
        String currUid = UserInfoCache.getInstance().getCurrUid();
        helper.setBackground(R.id.ivBackground, bg(TextUtils.equals(user.uid, currUid)))
                .setGone(R.id.ivStudentRank, !TextUtils.isEmpty(user.rank))
                .setText(R.id.ivStudentRank, user.rank)
                .setGone(R.id.tvStudentName, !TextUtils.isEmpty(user.uname))
                .setText(R.id.tvStudentName, user.uname)
                .setText(R.id.tvFlowerNum, UiUtil.getSafeString(user.credit, "0"));
        CircleImageView view = helper.getView(R.id.rivStudentPortrait);
        GlideUtils.loadImageView(mContext, user.onpic, view, R.drawable.qkbse_avatar_default);
        // Both branches set the avatar background, so a recycled row loses the dashed ring from an
        // earlier match.
        if (TextUtils.equals(user.uid, currUid)) {
            view.setBackground(ShapeBuilder.oval()
                    .dashWidth(2)
                    .dashColor("#ffbd31")
                    .build());
        } else {
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        }
    }

    /**
     * Both shapes share the 8 corner radius and differ only in fill colour; a true me selects the
     * first.
     */
    private Drawable bg(boolean me) {
        if (me) {
            return ShapeBuilder.rectangle()
                    .cornerRadius(8f)
                    .solidColor("#c2192127")
                    .build();
        } else {
            return ShapeBuilder.rectangle()
                    .cornerRadius(8f)
                    .solidColor("#75192127")
                    .build();
        }
    }
}
