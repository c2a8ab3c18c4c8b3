/*
 * Lists a teacher's classes for one tab chosen by type; the presenter fetches and filters them,
 * and this fragment shows the rows or an empty state with create or join buttons. init attaches
 * the presenter, builds the list, sets up refresh with both directions off, prepares the empty
 * layout and then requests data, and pull-down refresh is switched on only after a non-empty load.
 * Row taps open the class detail route, while the row's buttons invite members, open class
 * management or enter the class. An empty result, a failed load and deleting the last class all
 * end in showEmptyView, which also tells the presenter the tab is empty.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentJoinClassActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassNewActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.InviteMemberActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.TeacherClassListAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.TeacherClassListContract;
import com.cyvitec.tiku.new_classes.ui.fragment.base.BaseClassesRyFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.TeacherClassListPresenter;

import java.util.ArrayList;
import java.util.List;

public class TeacherJoinClassListFragment extends BaseClassesRyFragment<TeacherClassListPresenter, TeacherClassListAdapter>
        implements TeacherClassListContract.View, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Tab selector passed to the presenter for filtering and parsing; 1 gives the create-class
     * empty state and 2 the join-class one, and 2 also blocks the class management button.
     */
    private int type;

    public static TeacherJoinClassListFragment newInstance(int type) {
        TeacherJoinClassListFragment fragment = new TeacherJoinClassListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports the empty state of this tab to the presenter.
     */
    private void notifyDataChanged() {
        presenter.notifyClassListDataEmpty(type);
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_join_class_list;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        Bundle args = getArguments();
        if (args != null){
            // Defaults to 0 when no argument was given; with 0 the empty view keeps its layout
            // texts and both buttons, and no click listeners are set on them.
            type = args.getInt("type", 0);
        }
    }

    @Override
    protected void init() {
        // The order matters: the empty layout needs the adapter and recyclerView from
        // initRecycleView, and the request comes last so its callback finds everything built.
        presenter.attachView(this, this);
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        initEmptyLayout();
        presenter.getTeacherClassList();
    }

    @Override
    public void initRecycleView(int recyclerViewId) {
        super.initRecycleView(recyclerViewId);

        mAdapter = new TeacherClassListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(this);
        // Row taps navigate here, while taps on a row's inner buttons go to onItemChildClick.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClickListener(adapter, view, position));
    }

    private void onItemClickListener(BaseQuickAdapter adapter, View view, int position) {
        // Rows that are not class entities, or whose id is empty, are ignored.
        Object item = adapter.getItem(position);
        if (item instanceof TeacherClassListEntity){
            TeacherClassListEntity entity = (TeacherClassListEntity) item;
            if (!TextUtils.isEmpty(entity.id)){
                ARouter.getInstance().build("/class/detail/teacher")
                        .withString("classId", entity.id)
                        .navigation();
            }
        }
    }

    @Override
    public void initSmartRefresh(int smartLayoutId) {
        super.initSmartRefresh(smartLayoutId);
        // Refresh stays off until a non-empty list arrives in onGetListSucc.
        setBothRefreshDisable();
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        presenter.getTeacherClassList();
    }

    private void initEmptyLayout() {
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setEmptyLayoutId(R.layout.clas_empty_no_create_class);
    }

    @Override
    public void onGetListSucc(TeacherClassListRes result) {
        // The presenter turns the raw list into the entries for this tab according to type.
        List<TeacherClassListEntity> data = presenter.parseResultList(type, result.list);
        if (!AppUtil.isEmptyColls(data)){
            mAdapter.setNewData(data);
            // Pull-down refresh is turned on only once rows exist; showEmptyView turns it off
            // again.
            smartRefreshLayout.setEnableRefresh(true);
            setOnPullDownListener();
        }else {
            // Clears old rows so the empty view is not shown beside stale classes.
            mAdapter.setNewData(new ArrayList<>());
            showEmptyView();
        }
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();

        setBothRefreshDisable();

        // The cast relies on the root of clas_empty_no_create_class, set in initEmptyLayout, being
        // a LinearLayoutCompat.
        LinearLayoutCompat emptyView = (LinearLayoutCompat) emptyQkLayout.getEmptyView();
        AppCompatTextView tvDesc1 = emptyView.findViewById(R.id.tvEmptyDesc1);
        AppCompatTextView tvDesc2 = emptyView.findViewById(R.id.tvEmptyDesc2);
        AppCompatTextView tvFlagOr = emptyView.findViewById(R.id.tvClassListEmptyFlagOr);
        RoundTextView tvJoinClassAction = emptyView.findViewById(R.id.tvClassListJoinClassAction);
        RoundTextView tvCreateClassAction = emptyView.findViewById(R.id.tvClassListCreateClassAction);
        // Type 1 hides the "or" label and the join button, and type 2 hides the create button and
        // the "or" label, so each tab offers a single action.
        if (type == 1){
            tvDesc1.setText("你还没有创建过班级哦");
            tvDesc2.setText("点击按钮创建一个班级吧");
            tvCreateClassAction.setOnClickListener(v -> onCreateClassListener(v));
            ViewUtils.setViewVisibility(tvFlagOr, View.GONE);
            ViewUtils.setViewVisibility(tvJoinClassAction, View.GONE);
        }else if (type == 2){
            tvDesc1.setText("你还没有加入到任何班级中");
            tvDesc2.setText("点击按钮加入一个新班级吧");
            tvJoinClassAction.setOnClickListener(v -> onJoinClassListener(v));
            ViewUtils.setViewVisibility(tvCreateClassAction, View.GONE);
            ViewUtils.setViewVisibility(tvFlagOr, View.GONE);
        }
        // The presenter is told on every empty state, whether it came from no data, a failed load
        // or a deletion.
        notifyDataChanged();
    }

    @Override
    public void onClassDelete(String classId) {
        List<TeacherClassListEntity> data = mAdapter.getData();
        // Removes only the first row whose id matches; an unknown id changes nothing.
        for (int i = 0; i < data.size(); i++){
            TeacherClassListEntity entity = data.get(i);
            if (TextUtils.equals(entity.id, classId)){
                mAdapter.remove(i);
                // Deleting the last class switches the list to the empty state.
                if (AppUtil.isEmptyColls(mAdapter.getData())){
                    showEmptyView();
                }
                break;
            }
        }
    }

    private void onJoinClassListener(View v) {
        StudentJoinClassActivity.start(mContext, 3);
    }

    private void onCreateClassListener(View v) {
        ClassNewActivity.start(mContext, "teacher");
    }

    @Override
    public void onGetListFail() {
        showEmptyView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops taps that come too quickly after the previous one.
        if(ClickUtil.isFastDoubleClick()){
            return;
        }
        // A null item, such as one at a position with no data, ends the click.
        final TeacherClassListEntity bean = (TeacherClassListEntity) adapter.getItem(position);
        if(bean == null){
            return;
        }
        int viewId = view.getId();
        // Each branch is chosen by the id of the tapped button inside the row.
        if (viewId == R.id.tvInviteMember) {
            //全班邀请
            InviteMemberActivity.start(mContext, bean.invitecode);
            // The analytics event is sent after the invite screen is started.
            SensorsAPI.track("InvitedClassMembers1Click");
        } else if (viewId == R.id.tvClassManage) {
            //班级管理
            if(type == 2){
                //不是自己创建的班级--邀请成员也可以
                return;
            }

            // Reached only for tabs other than 2, since the type check above returns early for
            // joined classes.
            ARouter.getInstance().build("/class/teacher/class/manage")
                    .withString("classId", bean.id)
                    .navigation();
            SensorsAPI.track("ClassManagementButtonClick");
        } else if (viewId == R.id.tvEnterClass) {
            //进入班级
            ARouter.getInstance().build("/class/detail/teacher")
                    .withString("classId", bean.id)
                    .navigation(mContext);
        }
    }
}
