/*
 * Binds each ImageEntity of the list into a shared team row. A type 1 entry becomes the plus cell
 * with no click action. Any other entry shows its picture, loaded from its local path, with a
 * remove label whose tap hands that path to the GroupSignView.
 */
package com.cyvitec.tiku.ui.adapter.team;

import android.content.Context;
import android.view.View;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.ImageEntity;
import com.cyvitec.tiku.ui.adapter.TeamListAdapter;
import com.cyvitec.tiku.ui.adapter.TeamRowHolder;
import com.cyvitec.tiku.ui.view.GroupSignView;
import com.cyvitec.tiku.util.ImageLoader;

import java.util.List;

/**
 * A record's pictures (type 0, with a button to take one off) and the cell that adds more
 * (type 1).
 */
public class SignImageAdapter extends TeamListAdapter<ImageEntity> {

    /**
     * Receives removals; the code shown here never edits the list itself.
     */
    private final GroupSignView signView;

    public SignImageAdapter(Context context, List<ImageEntity> images, GroupSignView signView) {
        super(context, images);
        this.signView = signView;
    }

    public ImageEntity getImage(int position) {
        return getItem(position);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, final ImageEntity image, int position) {
        if (image.type == 1) {
            holder.bind(null, "+", null, null);
            // A holder can come back from a picture row, so its remove listener is cleared here.
            holder.tvState.setOnClickListener(null);
            return;
        }
        holder.bind(null, null, null, "删除");
        holder.ivIcon.setVisibility(View.VISIBLE);
        ImageLoader.displayImage(context, image.local, R.drawable.avatar_default, holder.ivIcon);
        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture is identified by its local path, not by its position in the list.
                signView.onImageRemoved(image.local);
            }
        });
    }
}
