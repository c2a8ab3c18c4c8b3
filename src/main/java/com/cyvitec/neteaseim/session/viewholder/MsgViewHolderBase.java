/*
 * Base for one message row. convert binds a BaseViewHolder's item view to a message: it inflates
 * the subclass's content layout into the row's content frame once, then picks the bubble
 * background and side by direction before the subclass binds its data. Subclasses supply the
 * layout id, find their views in inflateContentView and fill them in bindContentView. view,
 * context and message are set again on every convert, so subclass code reads them for the message
 * currently shown.
 */
package com.cyvitec.neteaseim.session.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyvitec.neteaseim.R;
import com.cyvitec.neteaseim.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cyvitec.neteaseim.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Shows one message of a session: the common row (R.layout.nim_message_item) with the
 * subclass's content layout in its content frame, on the sender's side.
 */
public abstract class MsgViewHolderBase {

    /**
     * Null when the object is built with the no-argument constructor.
     */
    protected final BaseMultiItemFetchLoadAdapter adapter;

    protected Context context;
    protected View view;
    protected IMMessage message;

    private View contentView;

    /**
     * A long press on a message copies its text.
     */
    protected final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text of the message bound by the latest convert, with a null clip label.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, message.getContent()));
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
            return true;
        }
    };

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected MsgViewHolderBase() {
        this(null);
    }

    // 内容区域的布局
    protected abstract int getContentResId();

    // 内容区域的控件初始化
    protected abstract void inflateContentView();

    // 将消息数据项与内容区域的view进行绑定
    protected abstract void bindContentView();

    // 内容区域点击事件响应处理
    protected void onItemClick() {
    }

    // 收到的消息的气泡背景
    protected int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    // 发出的消息的气泡背景
    protected int rightBackground() {
        return R.drawable.nim_message_item_right_selector;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Binds the message to the row; the content layout is inflated on the first bind.
     */
    public void convert(BaseViewHolder holder, IMMessage data) {
        view = holder.itemView;
        context = view.getContext();
        message = data;
        ViewGroup frame = view.findViewById(R.id.message_item_content);
        // Inflation and inflateContentView happen only on the first convert of this object. Later
        // calls reuse the views found then.
        if (contentView == null) {
            // With attachToRoot true, inflate returns the frame itself, not the inflated layout's
            // root, so contentView holds the frame.
            contentView = LayoutInflater.from(context).inflate(getContentResId(), frame, true);
            inflateContentView();
        }
        frame.setBackgroundResource(isReceivedMessage() ? leftBackground() : rightBackground());
        ViewGroup body = view.findViewById(R.id.message_item_body);
        // Right-to-left direction mirrors the body, which puts sent messages on the right without
        // a second layout.
        body.setLayoutDirection(isReceivedMessage() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        // The listener calls onItemClick, which reads the message fields as they stand when the
        // click happens.
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        // Runs last, after the background and direction are set, so subclass code may still
        // override them.
        bindContentView();
    }
}
