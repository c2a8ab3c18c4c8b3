/*
 * Binds one chat room message into a reused row. convert stores the message and inflates the
 * subclass's content layout into the content frame on the first bind only. It then sets the bubble
 * background, the row's side, the portrait and the nickname before handing over to
 * bindContentView. Subclasses supply the layout id and the content hooks, and can switch the
 * bubble and the portrait on; both stay off by default. The stored message is also what the
 * long-press copy reads.
 */
package com.cyvitec.tiku.ui.activity.room.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitec.neteaseim.common.ui.recyclerview.holder.BaseViewHolder;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;
import com.cyvitec.tiku.lib.entity.room.MsgDirectionEnum;
import com.cyvitec.tiku.util.ImageLoader;

/**
 * One message of the study room's chat: the common row (R.layout.chat_room_message_item) with the
 * sender's head image and name, and the subclass's content layout in its content frame, on the
 * sender's side.
 */
public abstract class ChatRoomMsgViewHolderBase extends ChatRoomRecyclerViewHolder<BaseViewHolder, ChatRoomMessage> {

    protected Context context;
    protected View view;
    protected ChatRoomMessage message;

    /**
     * Null until the first convert and only tested against null, as a once-only flag for
     * inflation. With attachToRoot true, inflate returns the frame rather than the new child.
     */
    private View contentView;

    /**
     * A long press on a message copies its text.
     */
    protected final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text of the message bound at the moment of the press. This class never
            // attaches the listener itself.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, message.getMsg()));
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
            // Returning true consumes the long press.
            return true;
        }
    };

    public ChatRoomMsgViewHolderBase(View view) {
        super(view);
        this.view = view;
        this.context = view.getContext();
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

    // 是否显示气泡背景
    protected boolean isShowBubble() {
        return false;
    }

    // 是否显示头像
    protected boolean isShowHeadImage() {
        return false;
    }

    protected boolean isReceivedMessage() {
        // Anything other than Out counts as received, including a null direction.
        return message.getDirect() != MsgDirectionEnum.Out;
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * Binds the message to the row; the content layout is inflated on the first bind.
     */
    @Override
    public void convert(BaseViewHolder holder, ChatRoomMessage data, int position, boolean isScrolling) {
        message = data;
        ViewGroup frame = (ViewGroup) view.findViewById(R.id.message_item_content);
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(getContentResId(), frame, true);
            inflateContentView();
        }
        if (isShowBubble()) {
            frame.setBackgroundResource(isReceivedMessage() ? R.drawable.nim_message_item_left_selector
                    : R.drawable.nim_message_item_right_selector);
        } else {
            // Resource 0 removes the background, so a recycled row does not keep the bubble of an
            // earlier message.
            frame.setBackgroundResource(0);
        }
        ViewGroup body = (ViewGroup) view.findViewById(R.id.message_item_body);
        // A received message lays out left to right. An outgoing one gets RTL, which mirrors the
        // body's children to the other side.
        body.setLayoutDirection(isReceivedMessage() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        ImageView portrait = (ImageView) view.findViewById(R.id.message_item_portrait);
        TextView nickname = (TextView) view.findViewById(R.id.message_item_nickname);
        // Visibility is set on every bind because a recycled row may have shown a portrait before.
        portrait.setVisibility(isShowHeadImage() ? View.VISIBLE : View.GONE);
        if (isShowHeadImage()) {
            ImageLoader.display(context, message.getOnpic(), portrait, R.drawable.avatar_default);
        }
        nickname.setText(message.getUname());
        // Called last, after the content views exist and message holds the new data.
        bindContentView();
    }
}
