/*
 * DiffUtil callback for ranking lists of RobotUser. Items count as the same user when their uid
 * matches, and as unchanged when both rank and credit are equal. A user whose score moved is
 * therefore reported as a change carrying the new item as payload, not as a removal and insertion.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.RobotUser;

import java.util.List;

public class RankDiffCallback extends DiffUtil.Callback {

    private List<RobotUser> oldData;
    private List<RobotUser> newData;

    /**
     * Both lists are stored by reference, so changing them before the diff is computed changes its
     * result.
     */
    public RankDiffCallback(@NonNull List<RobotUser> oldData, @NonNull List<RobotUser> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public int getOldListSize() {
        return oldData.size();
    }

    @Override
    public int getNewListSize() {
        return newData.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        RobotUser oldUser = oldData.get(oldItemPosition);
        RobotUser newUser = newData.get(newItemPosition);
        // TextUtils.equals treats two null uids as equal, so users without a uid match each other.
        return TextUtils.equals(newUser.uid, oldUser.uid);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        RobotUser oldUser = oldData.get(oldItemPosition);
        RobotUser newUser = newData.get(newItemPosition);
        return newUser.rank == oldUser.rank &&
                newUser.credit == oldUser.credit;

    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks for this only for the same user with different content; the adapter
        // receives the whole new RobotUser as payload.
        return newData.get(newItemPosition);
    }
}
