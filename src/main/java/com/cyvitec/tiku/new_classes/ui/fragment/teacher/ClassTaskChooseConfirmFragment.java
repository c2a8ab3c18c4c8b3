/*
 * Final step of teacher task creation, where the task is confirmed and published. init attaches
 * the presenter, sets up a vertical list with the confirm adapter and marks step 2 in the top
 * view. The previous step then calls setData with the task fields, lessons and classes; setData
 * fills the list, shows the count of chosen lessons against a limit from settings, and adds one
 * row per class. Tapping next sends the ids of type-0 lessons together with the other task fields
 * to the presenter. On success the presenter calls onPublishTaskSucc, which shows a toast and
 * closes the activity.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonItem;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.StringUtils;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.ClassTaskChooseConfirmAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTaskChooseConfirmContract;
import com.cyvitec.tiku.new_classes.ui.customview.TeacherCreateTaskTopView;
import com.cyvitec.tiku.new_classes.ui.fragment.base.BaseClassesRyFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskChooseConfirmPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 确定发布
 */

public class ClassTaskChooseConfirmFragment extends BaseClassesRyFragment<ClassTaskChooseConfirmPresenter, ClassTaskChooseConfirmAdapter> implements ClassTaskChooseConfirmContract.View {
    @BindView(R.id.tvHasChooseText)
    TextView tvHasChooseText;
    @BindView(R.id.llClassLayout)
    LinearLayout llClassLayout;
    @Inject
    SettingPrefHelper settingPrefHelper;
    @BindView(R.id.topView)
    TeacherCreateTaskTopView topView;

    /**
     * These fields stay null until setData runs; onViewClick reads lessonList, so setData must be
     * called before the next button is tapped.
     */
    List<TeacherClassListEntity> classList;
    private String packetId;//套卷id
    private String taskName;  //作业名
    private String eTime; //截止日期
    private String classIds; //班级id
    private List<ClassTeacherTaskLessonItem> lessonList; //课程列表

    public static ClassTaskChooseConfirmFragment newInstance() {
        ClassTaskChooseConfirmFragment fragment = new ClassTaskChooseConfirmFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_task_choose_confirm;
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        initRecycleView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // mAdapter is created here, so setData must be called after init, because it casts
        // mAdapter and writes the lessons into it.
        mAdapter = new ClassTaskChooseConfirmAdapter();
        recyclerView.setAdapter(mAdapter);
        topView.updateUI(2);
    }


    /**
     * 上一个页面传下来的数据
     *
     * @param list
     */
    public void setData(String taskName, String classIds, String packetId, String eTime, List<ClassTeacherTaskLessonItem> list, List<TeacherClassListEntity> classList) {
        // lessonList has to be assigned before getUnitSize is called below, since getUnitSize
        // reads this field.
        lessonList = list;
        ((ClassTaskChooseConfirmAdapter) mAdapter).setNewData(list);
        this.taskName = taskName;
        this.classIds = classIds;
        this.packetId = packetId;
        this.eTime = eTime;
        this.classList = classList;
        int colorBlue = mContext.getResources().getColor(R.color.color_828D93);
        int colorBlack = mContext.getResources().getColor(R.color.color_434D53);
        int size = DeviceUtil.sp2px(14);
        // Entries of type 1 are not counted. For example, 5 entries with 2 of type 1 show a count
        // of 3.
        int unitSize = list.size() - getUnitSize();
        String needS = "(已选";
        String finishS = unitSize + "";
        String divider = "/";
        // The upper limit shown after the slash comes from the injected settings helper.
        String myNumS = settingPrefHelper.getTeacherTaskMaxCourse() + "";
        String endS = ")";
        // Three text parts are passed, "(已选", the count, and "/limit)", with colors blue, black
        // and blue and 14sp each, converted to pixels above.
        tvHasChooseText.setText(UiUtil.getShowText(needS, finishS, divider + myNumS + endS, colorBlue, colorBlack, colorBlue, size, size,
                size));
        // Class rows are built last, from the classList assigned above.
        addFooterView();

    }


    /**
     * @return 套卷 元组的数量
     */
    private int getUnitSize() {
        // Counts lessonList entries whose type is 1 with a single pass over the list.
        int size = 0;
        for (int i = 0; i < lessonList.size(); i++) {
            if (lessonList.get(i).type == 1) {
                size++;
            }
        }
        return size;
    }


    private void addFooterView() {
        // Old rows are cleared first, so calling setData again replaces the class rows instead of
        // adding a second set.
        llClassLayout.removeAllViews();
        for (int i = 0; i < classList.size(); i++) {
            // An illegal index ends the whole loop instead of skipping one class.
            if (AppUtil.isIllegalIndex(classList, i)) {
                return;
            }

            TeacherClassListEntity item = classList.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.clas_view_teacher_confirm_classes_item, null);
            TextView tvClassName = view.findViewById(R.id.tvClassname);
            View lineView = view.findViewById(R.id.line);
            // Every row shows its divider line except the last. For example, with 3 classes, rows
            // 0 and 1 show it and row 2 hides it.
            if (i == classList.size() - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            tvClassName.setText(item.name);
            llClassLayout.addView(view);
        }

    }

    @OnClick(R.id.tvNextStep)
    public void onViewClick(View view) {
        // Taps that come too quickly after the previous one are dropped before tracking and
        // publishing happen.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        SensorsAPI.track("ReleaseTaskConfirmClick");
        List<String> listId = new ArrayList<>();
        for (int i = 0; i < lessonList.size(); i++) {
            ClassTeacherTaskLessonItem item = lessonList.get(i);
            // Only type-0 entries contribute ids. Type-1 entries are left out, and packetId is
            // sent as a separate argument.
            if (item.type == 0) {
                listId.add(item.id);
            }
        }
        // The arguments are passed in this order: class ids, the joined lesson ids, packetId, task
        // name and deadline.
        presenter.postTeacherPublishTask(classIds, StringUtils.listToString(listId), packetId, taskName, eTime);
    }


    /**
     * 发布成功
     */
    @Override
    public void onPublishTaskSucc() {
        MessageToast.showToast("发布成功");
        // Closes the whole host activity, which ends the task creation flow.
        getActivity().finish();
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
    }
}
