/*
 * Binds each Dynamic into a shared team row showing avatar, user name, content and score.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.home.Dynamic;

/**
 * Classmates' news: who, what, and the score it brought.
 */
public class DynamicAdapter extends TeamRowAdapter<Dynamic> {

    public DynamicAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, Dynamic dynamic, int position) {
        // Scores of zero or less leave the right-hand text empty; for example, a score of 5 shows
        // "5分". A null avatar becomes an empty string.
        holder.bind(dynamic.onpic == null ? "" : dynamic.onpic, dynamic.uname, dynamic.content,
                dynamic.scores > 0 ? dynamic.scores + "分" : "");
    }
}
