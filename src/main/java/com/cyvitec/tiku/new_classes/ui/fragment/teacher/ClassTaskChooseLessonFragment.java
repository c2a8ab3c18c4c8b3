/*
 * Second step of publishing a study task: shows a course's lessons in the right list, with its
 * units in a left column, and lets the teacher tick lessons up to a limit read from settings.
 * setCourseInfo asks the presenter for a course's lessons; onGetChooseLessonSucc fills the lesson
 * list and, once the lists are laid out, scrolls to the last published lesson and highlights its
 * unit; onGetLessonUnitSucc fills the unit column with its first unit highlighted. The two columns
 * follow each other: a unit tap scrolls the lessons to that unit's first lesson, and a finger
 * scroll of the lessons highlights the unit of the top visible lesson. Ticked lessons are tracked
 * through each item's isSelected flag, chooseList and the TeacherHasChooseLessonView, whose own
 * list goes to the host activity on "next".
 */
package com.cyvitec.tiku.new_classes.ui.fragment.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonItem;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonUnit;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.task.TeacherPublishStudyTaskActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.ClassTaskLessonAdapter;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.ClassTaskUnitAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTaskChooseLessonkContract;
import com.cyvitec.tiku.new_classes.ui.customview.TeacherCreateTaskTopView;
import com.cyvitec.tiku.new_classes.ui.customview.TeacherHasChooseLessonView;
import com.cyvitec.tiku.new_classes.ui.fragment.base.BaseClassesRyFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskChooseLessonPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @ClassName: ClassTaskChooseLessonFragment
 * @Package: com.cyvitec.tiku.new_classes.ui.fragment.teacher
 */
public class ClassTaskChooseLessonFragment extends BaseClassesRyFragment<ClassTaskChooseLessonPresenter, ClassTaskLessonAdapter>
        implements ClassTaskChooseLessonkContract.View, TeacherHasChooseLessonView.OnGoNextClickListener, TeacherHasChooseLessonView.OnSelectViewShowListener {

    @Inject
    SettingPrefHelper settingPrefHelper;

    @BindView(R.id.rvLeft)
    RecyclerView rvLeft;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.teachHasChooseView)
    TeacherHasChooseLessonView teachHasChooseView;
    @BindView(R.id.tvCourseName)
    TextView tvCourseName;
    @BindView(R.id.topView)
    TeacherCreateTaskTopView topView;

    /**
     * Replaced only when a non-empty unit list arrives; the scroll listener searches it for the
     * unit of the top visible lesson.
     */
    private List<ClassTeacherTaskLessonUnit> mUnitList = new ArrayList<>();
    private ClassTaskUnitAdapter unitAdapter;
    private String courseName;
    private String packetId;
    // 选择的课程
    private List<ClassTeacherTaskLessonItem> chooseList = new ArrayList<>();
    /**
     * Read once in init; checked against the count held by the selection view, not against
     * chooseList.
     */
    private int maxChooseLessonNum;

    /**
     * Takes no arguments, so bundleData has nothing to read.
     */
    public static ClassTaskChooseLessonFragment newInstance(){
        ClassTaskChooseLessonFragment fragment = new ClassTaskChooseLessonFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_task_choose_lesson;
    }

    @Override
    protected void init() {
        // The presenter is attached before any request is made through it.
        presenter.attachView(this,this);
        topView.updateUI(1);
        maxChooseLessonNum = settingPrefHelper.getTeacherTaskMaxCourse();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ClassTaskLessonAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ClassTeacherTaskLessonItem item = (ClassTeacherTaskLessonItem)adapter.getItem(position);
                if(item == null){
                    return;
                }
                // Unticking is always allowed; ticking is refused once the selection view already
                // holds maxChooseLessonNum lessons. With a limit of 5 and 5 chosen, a tap on a
                // sixth lesson shows the toast and returns before any flag or redraw changes.
                if (item.isSelected) {
                    item.isSelected = false;
                    chooseList.remove(item);
                    teachHasChooseView.RemoveData(item);
                } else {
                    if(teachHasChooseView.getCourseListSize() >= maxChooseLessonNum){
                        MessageToast.showToast("最多选"+ maxChooseLessonNum +"个哟～～～～");
                        return;
                    }
                    item.isSelected = true;
                    chooseList.add(item);
                    item.type = 0;
                    teachHasChooseView.addData(item);
                }
                // Redraws only the tapped row, so its tick follows the flag just changed.
                mAdapter.notifyItemChanged(position);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only finger drags and the fling that follows them sync the unit column. Scrolls
                // started from code, on a unit tap or on restore, return here, so they do not
                // override the unit just chosen.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // The unit to highlight is taken from the lesson at the top of the visible area.
                int firstVisibale = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                ClassTeacherTaskLessonItem item = mAdapter.getData().get(firstVisibale);
                if(AppUtil.isEmptyColls(mUnitList)){
                    return;
                }
                // The highlighted unit is skipped, so if the top lesson still belongs to it
                // nothing changes. With units A (highlighted) and B, a top lesson in B calls
                // updateUnitUI(1); a top lesson in A finds no match and leaves A highlighted.
                for(int i = 0; i < mUnitList.size(); i++){
                    ClassTeacherTaskLessonUnit lesson = mUnitList.get(i);
                    if(lesson.isSelected){
                        continue;
                    }
                    if(TextUtils.equals(lesson.id,item.unitId)){
                        updateUnitUI(i);
                        return;
                    }
                }
            }
        });


        // Change animations are switched off and every animation duration is set to zero, so the
        // highlight jumps between units at once instead of cross-fading.
        rvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        unitAdapter = new ClassTaskUnitAdapter();
        rvLeft.setAdapter(unitAdapter);
        rvLeft.setHasFixedSize(true);
        ((SimpleItemAnimator) rvLeft.getItemAnimator()).setSupportsChangeAnimations(false);
        rvLeft.getItemAnimator().setAddDuration(0);
        rvLeft.getItemAnimator().setChangeDuration(0);
        rvLeft.getItemAnimator().setMoveDuration(0);
        rvLeft.getItemAnimator().setRemoveDuration(0);
        unitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassTeacherTaskLessonUnit item = (ClassTeacherTaskLessonUnit)adapter.getItem(position);
                if(item == null){
                    return;
                }
                // 更新单元部分UI
                updateUnitUI(position);
                // The unit is highlighted first, then the lessons scroll to the unit's first
                // lesson.
                int anchorPosition = getAnchorPosition(item.id);
                localListAnchorPoint(anchorPosition);
            }
        });
        teachHasChooseView.setOnGoNextClickListener(this);
        teachHasChooseView.setSelectViewShowListener(this);
        teachHasChooseView.setMaxLessonNum(maxChooseLessonNum);
    }

    /**
     * Linear search for the first lesson whose unitId matches. Falls back to 0 when nothing
     * matches or when a null item is met first; for lessons [u1, u1, u2], "u2" gives 2 and an
     * unknown id gives 0.
     */
    private int getAnchorPosition(String unitId){
        List<ClassTeacherTaskLessonItem> list = mAdapter.getData();
        for(int i = 0;i < list.size(); i++){
            ClassTeacherTaskLessonItem item = list.get(i);
            if(item == null){
                return 0;
            }
            if(TextUtils.equals(unitId,item.unitId)){
                return i;
            }
        }
        return 0;
    }
    /**
     * The offset converts 0 dp, which is 0 px, so the anchor lesson lines up with the top edge of
     * the list.
     */
    private void localListAnchorPoint(int anchorPosition) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(anchorPosition, DeviceUtil.dip2px(mContext, 0.0f));
    }

    /**
     * Keeps at most one unit highlighted: clears the first flagged unit, flags the new one, and
     * redraws both rows only when they differ. With unit 2 highlighted, position 4 clears 2, sets
     * 4 and redraws both; position 2 again resets the same flag and redraws nothing. An illegal
     * index leaves the column untouched.
     */
    private void updateUnitUI(int position) {
        List<ClassTeacherTaskLessonUnit> list = unitAdapter.getData();
        if(AppUtil.isIllegalIndex(list,position)){
            return;
        }
        int selectPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            ClassTeacherTaskLessonUnit unit = list.get(i);
            if (unit.isSelected) {
                unit.isSelected = false;
                selectPosition = i;
                break;
            }
        }

        ClassTeacherTaskLessonUnit unit = list.get(position);
        unit.isSelected = true;

        if (selectPosition != position) {
            unitAdapter.notifyItemChanged(selectPosition);
            unitAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 设置数据
     */
    public void setCourseInfo(String courseId, String courseName) {
        // The selection view is cleared here, so lessons ticked under an earlier course no longer
        // count toward the limit.
        tvCourseName.setText(courseName);
        presenter.getChooseLessonList(courseId);
        teachHasChooseView.clearData();
    }

    @Override
    public void onGetChooseLessonSucc(final ClassTeacherTaskLessonRes res, final List<ClassTeacherTaskLessonItem> resultList) {
        // The scroll and highlight are posted so they run after the new data has been applied, not
        // inside this callback.
        mAdapter.setNewData(resultList);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The presenter finds the position of the last published lesson in the new list,
                // and the list scrolls it to the top with no offset.
                int position = presenter.getLastPubPostion(res.lastCourseId, resultList);
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        });
        rvLeft.post(new Runnable() {
            @Override
            public void run() {
                // An index out of range for the unit column is ignored by updateUnitUI, leaving
                // the current highlight.
                int position = presenter.getLastUnit(res.lastCourseId,  res.list);
                updateUnitUI(position);
            }
        });
    }

    @Override
    public void onGetChooseLessonFail() {

    }

    @Override
    public void onGetLessonUnitSucc(List<ClassTeacherTaskLessonUnit> resultList) {
        // An empty or missing unit list keeps whatever units were shown before.
        if(AppUtil.isEmptyColls(resultList)){
            return;
        }
        mUnitList = resultList;
        // The first unit is highlighted by default so the column always starts with one selected.
        ClassTeacherTaskLessonUnit unit = mUnitList.get(0);
        unit.isSelected = true;
        unitAdapter.setNewData(mUnitList);
    }

    /**
     * 点击第二步 跳转到第三步
     * @param chooseList
     */
    @Override
    public void OnGoNextClickListener(List<ClassTeacherTaskLessonItem> chooseList) {
        // Checks the list handed in by the selection view, not the fragment's chooseList; an empty
        // one only shows a toast.
        if(AppUtil.isEmptyColls(chooseList)){
            showToastMsg("请先选择课程～");
            return;
        }
        // The selection panel is closed before the host switches to the third step.
        hideShoppingCartView();
        if(getActivity() instanceof TeacherPublishStudyTaskActivity){
            ((TeacherPublishStudyTaskActivity)getActivity()).setThirdStep(2,chooseList);
        }
    }

    @Override
    public void OnSelectViewShow(boolean isShow) {

    }

    public void hideShoppingCartView(){
        // Guards calls made after unbind has set the view to null.
        if(teachHasChooseView == null){
            return;
        }
        teachHasChooseView.hideShoppingCartView();
    }

    @Override
    public void onDestroyView() {
        // The scroll listener is removed before super.onDestroyView so it stops reading this
        // fragment's lists once the view goes.
        if(recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
        super.onDestroyView();
    }
}
