/*
 * Binds Feed items into rows inflated from the layout passed in. Every row shows the same avatar,
 * the one set through setAvatar, next to the feed's content and its time formatted as
 * year-month-day hour:minute. Because setAvatar refreshes every row, it may be called before or
 * after the feed data arrives.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.Feed;
import com.cyvitec.tiku.util.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A user's feed, each row in the given layout: the user's avatar, what they did and when.
 */
public class FeedAdapter extends RecyclerAdapter<Feed, FeedAdapter.Holder> {
    /**
     * The layout must contain views with ids ivFeedAvatar, tvFeedContent and tvFeedTime, which
     * Holder looks up.
     */
    private final int layoutId;
    /**
     * This is null until setAvatar is called, and rows bound before then pass null to ImageLoader.
     */
    private String avatar;

    public FeedAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    /**
     * The avatar shown on every row (the feed is one user's).
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Feed feed = getItem(position);
        ImageLoader.load(context, avatar, R.drawable.avatar_default, holder.ivFeedAvatar);
        holder.tvFeedContent.setText(feed.content);
        // ctime is in seconds.
        holder.tvFeedTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(feed.ctime * 1000L)));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivFeedAvatar;
        final TextView tvFeedContent;
        final TextView tvFeedTime;

        Holder(View itemView) {
            super(itemView);
            ivFeedAvatar = (ImageView) itemView.findViewById(R.id.ivFeedAvatar);
            tvFeedContent = (TextView) itemView.findViewById(R.id.tvFeedContent);
            tvFeedTime = (TextView) itemView.findViewById(R.id.tvFeedTime);
        }
    }
}
