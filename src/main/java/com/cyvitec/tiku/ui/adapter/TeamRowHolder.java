package com.cyvitec.tiku.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.util.ImageLoader;

/**
 * One row of the group screens' lists (item_old_team_row): a picture, a name, a line of detail and
 * a state on the right. List adapters keep it as their row view's tag.
 */
public class TeamRowHolder extends RecyclerView.ViewHolder {

    public final ImageView ivIcon;
    public final TextView tvName;
    public final TextView tvInfo;
    public final TextView tvState;

    public TeamRowHolder(View itemView) {
        super(itemView);
        ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
        tvName = (TextView) itemView.findViewById(R.id.tvName);
        tvInfo = (TextView) itemView.findViewById(R.id.tvInfo);
        tvState = (TextView) itemView.findViewById(R.id.tvState);
        itemView.setTag(this);
    }

    public static TeamRowHolder create(ViewGroup parent) {
        return new TeamRowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_old_team_row, parent, false));
    }

    /**
     * The row of a list adapter's getView: the recycled row's holder, or a new row.
     */
    public static TeamRowHolder of(View convertView, ViewGroup parent) {
        return convertView == null ? create(parent) : (TeamRowHolder) convertView.getTag();
    }

    /**
     * A null icon hides the picture; the default picture shows while one loads.
     */
    public TeamRowHolder bind(String icon, String name, String info, String state) {
        if (icon == null) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ImageLoader.load(itemView.getContext(), icon, R.drawable.avatar_default, ivIcon);
        }
        tvName.setText(name);
        tvInfo.setText(info);
        tvInfo.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
        tvState.setText(state);
        return this;
    }
}
