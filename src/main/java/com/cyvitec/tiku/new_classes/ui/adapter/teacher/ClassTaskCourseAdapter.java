/*
 * Shows each course as a row with title, intro and cover image. A tag on the row marks courses
 * whose islately code is "1".
 */
package com.cyvitec.tiku.new_classes.ui.adapter.teacher;

import android.text.TextUtils;
import android.widget.ImageView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskCourseItem;
import com.cyvitec.tiku.new_classes.R;

import java.util.ArrayList;

public class ClassTaskCourseAdapter extends BaseQuickAdapter<ClassTeacherTaskCourseItem, BaseViewHolder> {
    public ClassTaskCourseAdapter() {
        super(R.layout.clas_adapter_task_course_item,new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTeacherTaskCourseItem item, int position) {
        helper.setText(R.id.tvCourseName,item.title);
        helper.setText(R.id.tvCourseDesc,item.intro);
        // The tag is visible only when islately equals "1"; null or any other value hides it. Its
        // fixed text is set regardless of visibility.
        helper.setVisible(R.id.tvCourseTag,TextUtils.equals("1",item.islately));
        helper.setText(R.id.tvCourseTag,"最近布置");
        ImageView ivBookCover = helper.getView(R.id.ivBookCover);
        // Loads the cover from the wholeonpic address through GlideUtils, passing
        // book_cover_default as the default drawable.
        GlideUtils.loadImageView(mContext, item.wholeonpic, ivBookCover, R.drawable.book_cover_default);
    }
}
