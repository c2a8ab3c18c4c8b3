/*
 * Adapter for one page of an emoji grid. Each page has 20 slots starting at startIndex, filled
 * with emoji drawables from EmojiManager. A delete button appears in the last slot or right after
 * the final emoji.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garrora.qingke.sdkmod.rn.R;

public class EmojiAdapter extends BaseAdapter {

    private Context context;
    private int startIndex;

    public EmojiAdapter(Context context, int startIndex) {
        this.context = context;
        this.startIndex = startIndex;
    }

    @Override
    public int getCount() {
        //每页固定20个位置
        return 20;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Returns the absolute emoji index, not the position within the page.
        return startIndex + position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is never reused.
        View view = LayoutInflater.from(context).inflate(R.layout.qkrn_ailive_emoji_item, null);
        ImageView item = (ImageView) view.findViewById(R.id.imgEmoji);
        int size = EmojiManager.getDisplayCount();

        int currentIndex = startIndex + position;

        //当前位置为最后一位位置19（第20个）或者索引正好到达结尾，显示删除按钮
        if (position == 19 || currentIndex == size) {
            if(currentIndex <= size){
                item.setImageResource(R.drawable.qkrn_ailive_ic_emoji_del);
            }
        }else {
            if (currentIndex < size) {
                //其余的显示表情
                item.setImageDrawable(EmojiManager.getDisplayDrawable(context, currentIndex));
            }
        }
        return view;
    }

}
