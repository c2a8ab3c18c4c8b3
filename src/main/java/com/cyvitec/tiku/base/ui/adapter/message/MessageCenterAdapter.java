/*
 * Lists the user's messages in two kinds of row: type 0 for plain messages and type 1 for messages
 * carrying items that can be collected. Both kinds fill the same icon, title, time and text fields
 * from item.data. Type 1 also shows a claim button styled by state and up to two attachment
 * previews. Clicks go to the MsgClickListener given to the constructor, which receives the adapter
 * position the row had when it was bound.
 */
package com.cyvitec.tiku.base.ui.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.message.MessageItem;
import com.cyvitec.tiku.lib.entity.message.UserMsgAttach;

import java.util.ArrayList;

public class MessageCenterAdapter extends BaseMultiItemQuickAdapter<MessageItem, BaseViewHolder> {
    /**
     * May be null; every click handler checks it before calling.
     */
    private MsgClickListener clickListener;

    /**
     * Callbacks for the row body (normalClick) and the claim button (getAttachClick).
     */
    public interface MsgClickListener {
        void normalClick(int position, MessageItem item);

        void getAttachClick(int position, MessageItem item);
    }

    public MessageCenterAdapter(MsgClickListener clickListener) {
        super(new ArrayList<>());
        // The view type number must match what MessageItem reports as its item type: 0 is plain
        // and 1 has attachments.
        addItemType(0,R.layout.msg_item_message_center_normal);
        addItemType(1,R.layout.msg_item_message_center_can_get);
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageItem item, final int position) {

        if(helper.getItemViewType() == 0){

            ImageView iv_msg_tag = helper.getView(R.id.iv_msg_tag);
            // item.data is read without a null check, so each MessageItem must carry data.
            GlideUtils.loadImageView(mContext,item.data.icon,iv_msg_tag);
            helper.setText(R.id.tv_msg_title,item.data.title);
            helper.setText(R.id.tv_msg_time, DateUtils.getYMDHMS(item.data.ctime));
            helper.setText(R.id.tv_msg_content,String.valueOf(item.data.msg));
            helper.getView(R.id.ll_msg_normal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time; if rows are inserted or
                    // removed without a rebind, it can be stale.
                    if(clickListener!= null)clickListener.normalClick(position,item);
                }
            });

        }else if(helper.getItemViewType() == 1){

            ImageView iv_msg_tag = helper.getView(R.id.iv_msg_tag);
            GlideUtils.loadImageView(mContext,item.data.icon,iv_msg_tag);
            helper.setText(R.id.tv_msg_title,item.data.title);
            helper.setText(R.id.tv_msg_time, DateUtils.getYMDHMS(item.data.ctime));
            helper.setText(R.id.tv_msg_content,String.valueOf(item.data.msg));
            TextView tv_msg_get = helper.getView(R.id.tv_msg_get);

            // State 10 and state 20 each show the button with a different background; any other
            // state hides it with INVISIBLE, which keeps its space in the layout.
            if(10 == item.data.state){
                tv_msg_get.setVisibility(View.VISIBLE);
                tv_msg_get.setBackground(mContext.getResources().getDrawable(R.drawable.msg_bg_msg_get_s));
            }else if(20 == item.data.state){
                tv_msg_get.setVisibility(View.VISIBLE);
                tv_msg_get.setBackground(mContext.getResources().getDrawable(R.drawable.msg_bg_msg_get_n));
            }else {
                tv_msg_get.setVisibility(View.INVISIBLE);
            }

            RelativeLayout rel_prop_first = helper.getView(R.id.rel_prop_first);
            RelativeLayout rel_prop_second = helper.getView(R.id.rel_prop_second);
            RoundedImageView iv_attach_img1 = helper.getView(R.id.iv_attach_img1);
            RoundedImageView iv_attach_img2 = helper.getView(R.id.iv_attach_img2);
            TextView tv_attach_num1 = helper.getView(R.id.tv_attach_num1);
            TextView tv_attach_num2 = helper.getView(R.id.tv_attach_num2);

            // Only the first two attachments are shown. Each slot is hidden with GONE when its
            // index is not valid for the list, so a single attachment shows slot one only.
            if(AppUtil.isIllegalIndex(item.data.attach,0)){
                rel_prop_first.setVisibility(View.GONE);
            }else {
                rel_prop_first.setVisibility(View.VISIBLE);
                UserMsgAttach attachItem = item.data.attach.get(0);
                GlideUtils.loadImageView(mContext,attachItem.icon,iv_attach_img1);
                // The count is shown with an X prefix, so num 3 is shown as X3.
                tv_attach_num1.setText("X"+attachItem.num);
            }

            if(AppUtil.isIllegalIndex(item.data.attach,1)){
                rel_prop_second.setVisibility(View.GONE);
            }else {
                rel_prop_second.setVisibility(View.VISIBLE);
                UserMsgAttach attachItem = item.data.attach.get(1);
                GlideUtils.loadImageView(mContext,attachItem.icon,iv_attach_img2);
                tv_attach_num2.setText("X"+attachItem.num);
            }

            // The claim button reports getAttachClick even when it is hidden, since the listener
            // is set regardless of state. The rest of the row, set next, reports normalClick.
            helper.getView(R.id.tv_msg_get).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!= null)clickListener.getAttachClick(position,item);
                }
            });

            helper.getView(R.id.ll_msg_get).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!= null)clickListener.normalClick(position,item);
                }
            });

        }

    }
}
