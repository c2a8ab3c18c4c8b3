/*
 * Displays the caller's list of recent sessions in place, without copying it, so remove changes
 * that same list before telling the view. Each bound row takes its name from UserInfoHelper, its
 * text from digest, which may consult the callback, and its time and unread count from the
 * session. The delete button hands the session and its current position to the callback. Without a
 * callback, delete does nothing and every digest is plain content.
 */
package com.cyvitec.tiku.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.neteaseim.common.ui.recyclerview.holder.BaseViewHolder;
import com.cyvitec.neteaseim.uinfo.UserInfoHelper;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.im.recent.RecentContactsCallback;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The recent sessions: the other side's name, the latest message, its time, the unread count and
 * a delete button.
 */
public class RecentContactAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<RecentContact> data;
    private RecentContactsCallback callback;

    public RecentContactAdapter(RecyclerView recyclerView, List<RecentContact> data) {
        this.data = data;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    public RecentContact getItem(int position) {
        return data.get(position);
    }

    /**
     * Removes the item from the shared list and animates only that row; the caller must pass the
     * position the row holds now.
     */
    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recent_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // The time line treats getTime as milliseconds and formats it as month-day hour:minute.
        final RecentContact recent = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_nickname_label))
                .setText(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
        ((TextView) holder.itemView.findViewById(R.id.tv_message)).setText(digest(recent));
        ((TextView) holder.itemView.findViewById(R.id.tv_date_time))
                .setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(recent.getTime())));
        TextView unread = holder.itemView.findViewById(R.id.unread_number_tip);
        // A zero count hides the badge, but its text is still set, so a recycled row never shows a
        // stale number.
        unread.setVisibility(recent.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        unread.setText(String.valueOf(recent.getUnreadCount()));
        holder.itemView.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // getAdapterPosition is read at click time because the bound position goes
                    // stale once an earlier row is removed.
                    callback.deleteClick(recent, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * A custom or tip message is summed up by the callback when it can; otherwise its content.
     */
    private String digest(RecentContact recent) {
        String digest = null;
        if (callback != null) {
            if (recent.getMsgType() == MsgTypeEnum.custom) {
                digest = callback.getDigestOfAttachment(recent.getAttachment());
            } else if (recent.getMsgType() == MsgTypeEnum.tip) {
                digest = callback.getDigestOfTipMsg(recent);
            }
        }
        // A null or empty summary falls back to the message's own content.
        return TextUtils.isEmpty(digest) ? recent.getContent() : digest;
    }
}
