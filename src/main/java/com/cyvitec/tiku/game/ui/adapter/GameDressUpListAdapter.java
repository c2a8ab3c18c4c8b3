/*
 * Shows dress-up objects three per row. convert fills slots 1, 2 and 3 from obj1, obj2 and obj3 in
 * turn. A slot is filled when its object exists with an id of 0 or more; setItemData then sets its
 * name, image, status and click. Otherwise the slot's name, image, status and shadow are hidden,
 * so a recycled row does not show the previous row's object there.
 */
package com.cyvitec.tiku.game.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.lib.entity.game.DressUpThreeItemEntity;

import java.util.ArrayList;

public class GameDressUpListAdapter extends BaseQuickAdapter<DressUpThreeItemEntity, BaseViewHolder> {
    public GameDressUpListAdapter(int screenWidth) {
        super(R.layout.game_item_dress_up, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, DressUpThreeItemEntity item, int position) {
        // The test is id > -1, so an id of 0 counts as a real object and -1 marks an empty slot.
        if (item.obj1 != null && item.obj1.id > -1) {
            setItemData(helper, R.id.tv_name_1, item.obj1.name, R.id.iv_obj_1, item.obj1.pic, R.id.tv_status_1, item.obj1.sort, R.id.rl_1);
            // The status view is left out here because setItemData already set its visibility from
            // sort.
            setVisibleViews(helper, true, R.id.tv_name_1, R.id.iv_obj_1, R.id.iv_shadow_1);
        } else {
            setVisibleViews(helper, false, R.id.tv_name_1, R.id.iv_obj_1, R.id.tv_status_1, R.id.iv_shadow_1);
        }
        if (item.obj2 != null && item.obj2.id > -1) {
            setItemData(helper, R.id.tv_name_2, item.obj2.name, R.id.iv_obj_2, item.obj2.pic, R.id.tv_status_2, item.obj2.sort, R.id.rl_2);
            setVisibleViews(helper, true, R.id.tv_name_2, R.id.iv_obj_2, R.id.iv_shadow_2);
        } else {
            setVisibleViews(helper, false, R.id.tv_name_2, R.id.iv_obj_2, R.id.tv_status_2, R.id.iv_shadow_2);
        }
        if (item.obj3 != null && item.obj3.id > -1) {
            setItemData(helper, R.id.tv_name_3, item.obj3.name, R.id.iv_obj_3, item.obj3.pic, R.id.tv_status_3, item.obj3.sort, R.id.rl_3);
            setVisibleViews(helper, true, R.id.tv_name_3, R.id.iv_obj_3, R.id.iv_shadow_3);
        } else {
            setVisibleViews(helper, false, R.id.tv_name_3, R.id.iv_obj_3, R.id.tv_status_3, R.id.iv_shadow_3);
        }
    }

    private void setItemData(BaseViewHolder helper, int nameId, String name, int objId, String path, int statusId, int sort, int rlAllId) {
        // Status shows only for a nonzero sort, so sort 0 hides it and sort 2 shows it.
        helper.setVisible(statusId, sort != 0);
        // Clicks are registered on the whole slot container, not on the image or the name.
        helper.addOnClickListener(rlAllId);
        // No load starts for an empty path, and the image view keeps whatever it last showed.
        if (!TextUtils.isEmpty(path)) {
            GlideUtils.loadImageView(helper.itemView.getContext(), path, (ImageView) helper.getView(objId));
        }
        helper.setText(nameId, name);
    }

    private void setVisibleViews(BaseViewHolder helper, boolean isVisible, int... ids) {
        // Guards against an explicit null array; calling with no ids gives an empty array and does
        // nothing.
        if (ids != null) {
            for (int id : ids) {
                helper.setVisible(id, isVisible);
            }
        }
    }
}
