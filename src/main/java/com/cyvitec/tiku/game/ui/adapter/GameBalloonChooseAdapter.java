/*
 * Shows balloon choices as images from a local skin directory. Each path is built as skinLocalPath
 * + "/lottie/" + lottieDir + "/" + onpic, so "/s" with dir "red" and pic "b.png" gives
 * "/s/lottie/red/b.png".
 */
package com.cyvitec.tiku.game.ui.adapter;

import android.widget.ImageView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.lib.entity.game.LottieItemEntity;

import java.util.ArrayList;

public class GameBalloonChooseAdapter extends BaseQuickAdapter<LottieItemEntity, BaseViewHolder> {
    /**
     * Fixed at construction. A trailing slash here would produce a double slash in every path.
     */
    private String skinLocalPath;

    public GameBalloonChooseAdapter(String skinLocalPath) {
        super(R.layout.game_adapter_item_balloon, new ArrayList<>());
        this.skinLocalPath = skinLocalPath;
    }

    @Override
    protected void convert(BaseViewHolder helper, LottieItemEntity item, int position) {
        ImageView iv_balloon =  helper.getView(R.id.iv_balloon);
        GlideUtils.loadImageView(mContext,skinLocalPath +"/lottie/"+item.lottieDir+"/"+item.onpic,iv_balloon);
    }
}
