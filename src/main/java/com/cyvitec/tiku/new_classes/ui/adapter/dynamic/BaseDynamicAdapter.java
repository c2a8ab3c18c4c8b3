/*
 * Shows a mixed feed of class dynamics in a RecyclerView, choosing one of three view holders by
 * the runtime class of each entry and passing the source value to every holder it creates. The
 * adapter keeps its own list, which setData replaces and addMoreData extends, and every change
 * redraws the whole list. It registers with the LikeManager singleton on construction, so like
 * results update the matching student dynamic entries in place. destroy undoes that registration.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.dynamic;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.lib.entity.newclasses.dynamic.DynamicBase;
import com.cyvitec.tiku.lib.entity.newclasses.dynamic.DynamicStudentDynamic;
import com.cyvitec.tiku.lib.entity.newclasses.dynamic.DynamicStudyTask;
import com.cyvitec.tiku.lib.entity.newclasses.dynamic.DynamicTeacherMention;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.manager.LikeManager;
import com.cyvitec.tiku.new_classes.ui.viewholder.BaseDynamicViewHolder;
import com.cyvitec.tiku.new_classes.ui.viewholder.StudentDynamicViewHolder;
import com.cyvitec.tiku.new_classes.ui.viewholder.StudyTaskViewHolder;
import com.cyvitec.tiku.new_classes.ui.viewholder.TeacherMentionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BaseDynamicAdapter extends RecyclerView.Adapter<BaseDynamicViewHolder> implements LikeManager.OnLikeResultListener {

    /**
     * Type codes shared by getItemViewType and onCreateViewHolder. None of them is 0, the value
     * the base class returns for an unrecognised entry.
     */
    private static final int ITEM_TYPE_STUDY_TASK = 0x01;
    private static final int ITEM_TYPE_TEACHER_MENTION = 0x02;
    private static final int ITEM_TYPE_STUDENT_DYNAMIC = 0x03;
    /**
     * The adapter's own list: entries from callers are copied in, and the callers' lists are not
     * kept.
     */
    private List<DynamicBase> dynamicBases = new ArrayList<>();
    /**
     * Passed unchanged to every view holder this adapter creates.
     */
    private int source;

    public BaseDynamicAdapter() {
        this(4);
    }

    public BaseDynamicAdapter(int source) {
        this.source = source;
        // Registration makes this adapter receive onLikeResult. Call destroy to remove it when the
        // adapter is no longer used.
        LikeManager.getInstance().register(this);
    }

    public void setData(List<DynamicBase> entities) {
        // Clearing first means a null or empty list leaves the feed empty, and later changes to
        // the caller's list do not reach the adapter.
        dynamicBases.clear();
        if (!AppUtil.isEmptyColls(entities)) {
            dynamicBases.addAll(entities);
        }
        notifyDataSetChanged();
    }

    public void addMoreData(List<DynamicBase> entities) {
        // A null or empty page is ignored without a redraw, so an empty final page leaves the list
        // as it is.
        if (AppUtil.isEmptyColls(entities)) {
            return;
        }
        dynamicBases.addAll(entities);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseDynamicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any unknown type, including 0 from the base getItemViewType, falls through to the study
        // task layout.
        if (viewType == ITEM_TYPE_STUDY_TASK) {
            return new StudyTaskViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.clas_item_study_task, parent, false)
                    , source);
        } else if (viewType == ITEM_TYPE_STUDENT_DYNAMIC) {
            return new StudentDynamicViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.clas_item_student_dynamic, parent, false)
                    , source);
        } else if (viewType == ITEM_TYPE_TEACHER_MENTION) {
            return new TeacherMentionViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.clas_item_teacher_mention, parent, false)
                    , source);
        } else {
            return new StudyTaskViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.clas_item_study_task, parent, false)
                    , source);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseDynamicViewHolder holder, int position) {
        // Margins are set on every bind because views are recycled. Only position 0 gets a 10dp
        // top margin, every other position is reset to 0, and both sides always get 10dp.
        holder.bindData(dynamicBases.get(position));
        View view = holder.itemView;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (position == 0) {
            marginLayoutParams.topMargin = ScreenUtil.dip2px(view.getContext(), 10);
        } else {
            marginLayoutParams.topMargin = ScreenUtil.dip2px(view.getContext(), 0);
        }
        marginLayoutParams.leftMargin = ScreenUtil.dip2px(view.getContext(), 10);
        marginLayoutParams.rightMargin = ScreenUtil.dip2px(view.getContext(), 10);
    }

    @Override
    public int getItemViewType(int position) {
        // The instanceof checks run in order, so an entry that matches more than one class gets
        // the first match.
        DynamicBase entity = dynamicBases.get(position);
        if (entity instanceof DynamicStudyTask) {
            return ITEM_TYPE_STUDY_TASK;
        } else if (entity instanceof DynamicStudentDynamic) {
            return ITEM_TYPE_STUDENT_DYNAMIC;
        } else if (entity instanceof DynamicTeacherMention) {
            return ITEM_TYPE_TEACHER_MENTION;
        }
        // Any other entry class gets the base value 0, which onCreateViewHolder maps to the study
        // task holder.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return dynamicBases.size();
    }

    @Override
    public void onLikeResult(String commitId, boolean liked) {
        boolean update = false;
        for (DynamicBase entity : dynamicBases) {
            if (!(entity instanceof DynamicStudentDynamic))
                continue;
            if (TextUtils.equals(commitId, entity.taskId) && liked) {
                ((DynamicStudentDynamic) entity).liked = true;
                ((DynamicStudentDynamic) entity).likeCount += 1;
                update = true;
            }
        }
        if (update) {
            notifyDataSetChanged();
        }
    }

    /**
     * Pairs with the registration in the constructor.
     */
    public void destroy() {
        LikeManager.getInstance().unregister(this);
    }
}
