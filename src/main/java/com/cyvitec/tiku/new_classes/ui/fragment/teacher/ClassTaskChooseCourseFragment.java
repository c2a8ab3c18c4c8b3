/*
 * Shows a list of course items handed in through the fragment arguments and passes the tapped
 * course on to the hosting publish-task activity. newInstance packs the list into a Bundle,
 * bundleData unpacks it into mList, and init builds the RecyclerView from mList, showing the empty
 * view when there is nothing to list. A tap does something only when the host is
 * TeacherPublishStudyTaskActivity, which then receives the item as its second step.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.teacher;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskCourseItem;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.task.TeacherPublishStudyTaskActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.ClassTaskCourseAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTaskCourseContract;
import com.cyvitec.tiku.new_classes.ui.fragment.base.BaseClassesRyFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskCoursePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ClassTaskChooseCourseFragment
 * @Package: com.cyvitec.tiku.new_classes.ui.fragment.teacher
 */
public class ClassTaskChooseCourseFragment extends BaseClassesRyFragment<ClassTaskCoursePresenter, ClassTaskCourseAdapter> implements ClassTaskCourseContract.View, BaseQuickAdapter.OnItemClickListener{

    /**
     * Starts as an empty list, so init has a list to check even when no arguments were set.
     */
    private List<ClassTeacherTaskCourseItem> mList = new ArrayList<>();

    public static ClassTaskChooseCourseFragment newInstance(List<ClassTeacherTaskCourseItem> mList) {
        ClassTaskChooseCourseFragment fragment = new ClassTaskChooseCourseFragment();
        Bundle bundle = new Bundle();
        // The cast only compiles the call; the list passed in must really be Serializable, such as
        // an ArrayList, or this line throws ClassCastException at runtime.
        bundle.putSerializable("list",(Serializable)mList);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Unchecked cast of whatever was stored under "list"; if the key is absent,
            // getSerializable returns null and replaces the empty default.
            mList = (List<ClassTeacherTaskCourseItem>) getArguments().getSerializable("list");
        }
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_task_course;
    }

    @Override
    protected void init() {
        initRecycleView(R.id.recyclerView);
        //绑定数据前设置
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ClassTaskCourseAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        // An empty course list shows the empty layout instead of an empty adapter.
        if(AppUtil.isEmptyColls(mList)){
            showEmptyView();
        }else{
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final ClassTeacherTaskCourseItem item = (ClassTeacherTaskCourseItem)adapter.getItem(position);
        // A null item from the adapter ends the tap silently.
        if(item == null){
            return;
        }
        // Under any other host activity the tap is ignored rather than failing on the cast.
        if(getActivity() instanceof TeacherPublishStudyTaskActivity){
            ((TeacherPublishStudyTaskActivity)getActivity()).setSecondStep(1,item);
        }

    }
}
