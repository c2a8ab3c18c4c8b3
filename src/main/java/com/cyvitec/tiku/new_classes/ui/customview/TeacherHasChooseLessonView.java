/*
 * Bottom bar and pop-up list that collect the lessons a teacher picks, up to a set limit.
 * courseList holds the picks grouped by unit: each unit appears once as a header entry with type
 * 1, followed by its lessons. addData and RemoveData edit that list, give it to the adapter and
 * refresh the two counters. The box icon toggles the pop-up, tapping the pop-up closes it, and
 * confirm passes the adapter's data to the listener. setMaxLessonNum must run before adding,
 * because the limit starts at 0 and every add is refused until it is set.
 */
package com.cyvitec.tiku.new_classes.ui.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonItem;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.ClassTaskChooseShopCartAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeacherHasChooseLessonView extends LinearLayout {

    /**
     * Whether clSelectLayout is visible; every path that shows or hides it also updates this flag.
     */
    private boolean isShow = false;
    /**
     * Limit on picked lessons; unit headers are not counted.
     */
    private int maxCourseNum;
    private ConstraintLayout clSelectLayout;
    private RecyclerView rvChoose;
    private TextView tvSelectNum;
    private TextView tvHasChooseText;
    private ImageView ivBox;
    private RoundTextView tvConfirm;
    private OnGoNextClickListener mListener;
    private ClassTaskChooseShopCartAdapter mAdapter;
    /**
     * Flat list shown by the adapter, with headers and lessons interleaved, e.g. [unit A header,
     * a1, a2, unit B header, b1].
     */
    private List<ClassTeacherTaskLessonItem> courseList = new ArrayList<>();
    private OnSelectViewShowListener showListener;
    public Context mContext;

    public TeacherHasChooseLessonView(Context context) {
        this(context, null);

    }

    public TeacherHasChooseLessonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherHasChooseLessonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.clas_teacher_has_choose_lesson, this);
        clSelectLayout = v.findViewById(R.id.clSelectLayout);
        rvChoose = v.findViewById(R.id.rvChoose);
        tvSelectNum = v.findViewById(R.id.tvSelectNum);
        tvHasChooseText = v.findViewById(R.id.tvHasChooseText);
        ivBox = v.findViewById(R.id.ivBox);
        tvConfirm = v.findViewById(R.id.tvConfirm);
        rvChoose.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ClassTaskChooseShopCartAdapter();
        rvChoose.setAdapter(mAdapter);
        ivBox.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // With nothing picked, the pop-up never opens and the listener is not called.
                if (mAdapter.getData().size() == 0) {
                    return;
                }
                if (!isShow) {
                    clSelectLayout.setVisibility(VISIBLE);
                    isShow = true;
                } else {
                    clSelectLayout.setVisibility(GONE);
                    isShow = false;
                }
                // The listener gets the visibility as it stands after the toggle.
                if (showListener != null) {
                    showListener.OnSelectViewShow(isShow);
                }
            }
        });
        clSelectLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Tapping the pop-up area closes it and reports false, the same result as a second
                // tap on the box icon.
                hideShoppingCartView();
                if (showListener != null) {
                    showListener.OnSelectViewShow(false);
                }
            }
        });
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (mListener != null) {
                    // The listener gets the adapter's list with unit headers included.
                    List<ClassTeacherTaskLessonItem> data = mAdapter.getData();
                    mListener.OnGoNextClickListener(data);
                }
            }
        });

    }

    public void hideShoppingCartView() {
        clSelectLayout.setVisibility(GONE);
        isShow = false;
    }

    public void setMaxLessonNum(int maxLessonNum) {
        maxCourseNum = maxLessonNum;
        // Shows the picked count over the limit, e.g. "2/5".
        tvHasChooseText.setText(getCourseListSize() + "/" + maxCourseNum);
    }

    public void addData(ClassTeacherTaskLessonItem data) {
        if (mAdapter == null) {
            return;
        }
        // Checked before anything is added, so with 5 of 5 picked, a sixth lesson only shows a
        // toast.
        if (getCourseListSize() >= maxCourseNum) {
            MessageToast.showToast("最多选" + maxCourseNum + "个哟～～～～");
            return;
        }
        // A lesson from a new unit first gets a new type-1 header entry that copies the unit id
        // and name, followed by the lesson.
        if (!isUnitExist(data)) {
            ClassTeacherTaskLessonItem unit = new ClassTeacherTaskLessonItem();
            unit.unitId = data.unitId;
            unit.unitName = data.unitName;
            unit.type = 1;
            courseList.add(unit);
            courseList.add(data);
        } else {
            int position = getUnitPosition(data);
            // Inserting right after the header puts the newest lesson first within its unit:
            // adding a3 to [A, a1, a2] gives [A, a3, a1, a2].
            courseList.add(position + 1, data);
        }
        mAdapter.setNewData(courseList);
        tvSelectNum.setText(String.valueOf(getCourseListSize()));
        tvHasChooseText.setText(getCourseListSize() + "/" + maxCourseNum);
    }

    public void RemoveData(ClassTeacherTaskLessonItem data) {
        // A count of 2 means the unit holds only its header and this lesson. In that case the
        // entries with that unitId are removed so no empty header is left; otherwise only the
        // lesson itself is removed.
        if (getCourseItemSize(data) == 2) {
            for (int i = 0; i < courseList.size(); i++) {
                ClassTeacherTaskLessonItem item = courseList.get(i);
                if (TextUtils.equals(data.unitId, item.unitId)) {
                    courseList.remove(item);
                }
            }

            for (int i = 0; i < courseList.size(); i++) {
                ClassTeacherTaskLessonItem item = courseList.get(i);
                if (TextUtils.equals(data.unitId, item.unitId)) {
                    courseList.remove(item);
                }
            }
        } else {

            courseList.remove(data);
        }
        mAdapter.setNewData(courseList);
        tvSelectNum.setText(String.valueOf(getCourseListSize()));
        tvHasChooseText.setText(getCourseListSize() + "/" + maxCourseNum);
    }

    public void clearData() {
        courseList.clear();
        mAdapter.setNewData(courseList);
        tvHasChooseText.setText(getCourseListSize() + "/" + maxCourseNum);
        // Set to "0" directly, since the list is now empty.
        tvSelectNum.setText("0");
        hideShoppingCartView();
    }

    //获取课程下面的item数量
    private int getCourseItemSize(ClassTeacherTaskLessonItem data) {
        // Counts the header and the lessons that share the unitId; returns 0 for a null item or an
        // empty list.
        int num = 0;
        if (data == null || AppUtil.isEmptyColls(courseList)) {
            return 0;
        }
        for (int i = 0; i < courseList.size(); i++) {
            ClassTeacherTaskLessonItem item = courseList.get(i);
            if (TextUtils.equals(item.unitId, data.unitId)) {
                num++;
            }
        }
        return num;
    }

    //获取已选课程数量
    public int getCourseListSize() {
        if (AppUtil.isEmptyColls(courseList)) {
            return 0;
        }
        int num = 0;
        for (int i = 0; i < courseList.size(); i++) {
            ClassTeacherTaskLessonItem item = courseList.get(i);
            // Only type 0 entries count, so [A, a1, a2, B, b1] gives 3.
            if (item.type == 0) {
                num++;
            }
        }
        return num;
    }

    /**
     * True when any entry, header or lesson, has the same unitId.
     */
    private boolean isUnitExist(ClassTeacherTaskLessonItem data) {
        if (AppUtil.isEmptyColls(courseList)) {
            return false;
        }
        for (int i = 0; i < courseList.size(); i++) {
            ClassTeacherTaskLessonItem item = courseList.get(i);
            if (TextUtils.equals(item.unitId,data.unitId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first entry with the unitId, which is the unit's header because a
     * header comes before its lessons; returns -1 if there is none.
     */
    private int getUnitPosition(ClassTeacherTaskLessonItem data) {
        if (!AppUtil.isEmptyColls(courseList)) {
            for (int i = 0; i < courseList.size(); i++) {
                ClassTeacherTaskLessonItem item = courseList.get(i);
                if (TextUtils.equals(item.unitId, data.unitId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setOnGoNextClickListener(OnGoNextClickListener listener) {
        mListener = listener;
    }

    public void setSelectViewShowListener(OnSelectViewShowListener listener) {
        showListener = listener;
    }

    public interface OnGoNextClickListener {
        void OnGoNextClickListener(List<ClassTeacherTaskLessonItem> course);
    }

    public interface OnSelectViewShowListener {
        void OnSelectViewShow(boolean isShow);
    }
}
