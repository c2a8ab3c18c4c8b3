package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.team.GrpChanRecommend;

import java.util.List;

/**
 * A subject channel's row of groups: the video about groups (type 2), the user's or a recommended
 * group (type 0) with its leader, scores and notes, or the entry to create one (type 1).
 */
public class RecommendAdapter extends TeamListAdapter<GrpChanRecommend> {

    public RecommendAdapter(Context context, List<GrpChanRecommend> recommends) {
        super(context, recommends);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, GrpChanRecommend recommend, int position) {
        if (recommend.type == 1) {
            holder.bind(null, "创建小组", null, "+");
            return;
        }
        holder.bind(recommend.user == null || recommend.user.onpic == null ? "" : recommend.user.onpic,
                recommend.name, recommend.user == null ? null : recommend.user.uname,
                recommend.scores + "分 " + recommend.notes + "笔记");
    }
}
