package com.cyvitec.tiku.classes.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.classes.TurnEntity;

/**
 * 九宫格抽奖的格子：八个奖品围着中间的抽奖按钮（id 为 "-1"）
 */
public class TurntAdapter extends BaseQuickAdapter<TurnEntity, BaseViewHolder> {

    /**
     * id of the centre cell that starts a draw.
     */
    public static final String ID_START = "-1";

    private static final int COLOR_NORMAL = Color.parseColor("#FFF3D6");
    private static final int COLOR_LIGHT = Color.parseColor("#FFC93C");
    private static final int COLOR_START = Color.parseColor("#FF6B4A");

    /**
     * Grid position of the lit prize, -1 for none.
     */
    private int mLightPosition = -1;
    private OnItemClickListener mListener;

    public TurntAdapter() {
        super(R.layout.clas_item_turn_table);
        // A tap on the centre cell asks the screen to start a draw; prize cells do nothing.
        setOnItemClickListener((adapter, view, position) -> {
            TurnEntity item = getItem(position);
            if (item != null && TextUtils.equals(ID_START, item.id) && mListener != null) {
                mListener.onTurnStart();
            }
        });
    }

    public void setOnTurnListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public OnItemClickListener getOnTurnListener() {
        return mListener;
    }

    /**
     * Lights the cell at the grid position and turns the others off.
     */
    public void setLightPosition(int position) {
        if (mLightPosition == position) {
            return;
        }
        int old = mLightPosition;
        mLightPosition = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TurnEntity item, int position) {
        helper.setText(R.id.tvTurnTitle, item.title);
        ImageView ivPic = helper.getView(R.id.ivTurnPic);
        if (TextUtils.equals(ID_START, item.id)) {
            ivPic.setImageDrawable(null);
            helper.setBackgroundColor(R.id.rlTurnItem, COLOR_START)
                    .setTextColor(R.id.tvTurnTitle, Color.WHITE);
        } else {
            GlideUtils.loadImageView(mContext, item.pic, ivPic);
            boolean light = position == mLightPosition;
            helper.setBackgroundColor(R.id.rlTurnItem, light ? COLOR_LIGHT : COLOR_NORMAL)
                    .setTextColor(R.id.tvTurnTitle, Color.parseColor("#434D53"))
                    .setSelected(R.id.rlTurnItem, light);
        }
    }

    /**
     * The screen's side of a draw: the centre tap asks for a prize, and the end of the run reports
     * that the light has stopped on it.
     */
    public interface OnItemClickListener {
        void onTurnStart();

        void onTurnEnd();
    }
}
