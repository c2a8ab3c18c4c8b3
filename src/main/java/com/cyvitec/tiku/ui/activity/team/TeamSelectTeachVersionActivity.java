/*
 * Lets the user pick one or more textbook versions for a teaching material and returns the choice
 * to the calling activity. start packs the launch arguments into the intent. initUiAndData
 * attaches the presenter, restores the arguments, builds the list and asks the presenter to load
 * versions, which come back through showTeachVersions. selectedVers maps version id to display
 * name and is shared by the preselection, the row taps and the confirm button. Confirming joins
 * the ids and the names into comma-separated strings and returns them with RESULT_OK.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.team.TeachVer;
import com.cyvitec.tiku.ui.adapter.TeachVersionAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.view.TeamSelectTeachVersionView;
import com.cyvitec.tiku.ui.presenter.TeamSelectTeachPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * 选择教材版本
 */
public class TeamSelectTeachVersionActivity extends BaseTitleLoadRecyclerActivity  implements ItemClickListeners.OnItemClickListener,TeamSelectTeachVersionView{
    /**
     * Injected in initInjector, attached before loadVersions is first called and detached in
     * onDestroy.
     */
    @Inject
    TeamSelectTeachPresenter presenter;
    @BindView(R.id.activityTeamTeachVersion)
    LinearLayout activityTeamTeachVersion;
    String gradeId;
    String courseId;
    String name;
    String teachId;
    /**
     * Comma-separated version ids passed in by the caller; they are read only to preselect rows
     * when changing versions.
     */
    String curSelectedVer;
    /**
     * Material id that the existing selection belongs to; preselection happens only when it equals
     * teachId.
     */
    String selectVerToTeachId;
    /**
     * Selected versions, id to display name. HashMap keeps no order, so the returned ids follow
     * its iteration order rather than list order.
     */
    Map<String, String> selectedVers = new HashMap<>();
    /**
     * Starts the screen for a result under reqCode; context must be an Activity because of the
     * cast. cid is stored under the key "cid" and read back into courseId.
     */
    public static void start(Context context,String name, String gradeId, String cid,
                              String teachId, String selectVerToTeachId, String curSelectedVer, int reqCode){
        Intent intent = new Intent(context, TeamSelectTeachVersionActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("cid", cid);
        intent.putExtra("teachId", teachId);
        intent.putExtra("selectVerToTeachId",selectVerToTeachId);
        intent.putExtra("curSelectedVer", curSelectedVer);
        ((Activity)context).startActivityForResult(intent, reqCode);
    }

    /**
     * Styles the title bar and fills the argument fields. Intent extras win, and the saved bundle
     * only fills fields that came out empty, so a recreated screen still recovers values written
     * in onSaveInstanceState.
     */
    private void readArguments(Bundle savedInstanceState){
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleRight.setText("完成");
        tvTitleRight.setTextColor(Color.WHITE);
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp_14));
        Intent intent = getIntent();
        if(intent != null){
            gradeId = intent.getStringExtra("gradeId");
            name = intent.getStringExtra("name");
            courseId = intent.getStringExtra("cid");
            teachId = intent.getStringExtra("teachId");
            curSelectedVer = intent.getStringExtra("curSelectedVer");
            selectVerToTeachId = intent.getStringExtra("selectVerToTeachId");
        }
        if(savedInstanceState != null){
            if(TextUtils.isEmpty(gradeId)){
                gradeId = savedInstanceState.getString("gradeId");
            }
            if(TextUtils.isEmpty(name)){
                name = savedInstanceState.getString("name");
            }
            if(TextUtils.isEmpty(courseId)){
                courseId = savedInstanceState.getString("cid");
            }
            if(TextUtils.isEmpty(teachId)){
                teachId = savedInstanceState.getString("teachId");
            }
            if(TextUtils.isEmpty(curSelectedVer)){
                curSelectedVer = savedInstanceState.getString("curSelectedVer");
            }
            if(TextUtils.isEmpty(selectVerToTeachId)){
                selectVerToTeachId = savedInstanceState.getString("selectVerToTeachId");
            }
        }
        tvTitleTitle.setText(name);
        // 更换版本操作
        if(TextUtils.equals(selectVerToTeachId, teachId)){
            // A curSelectedVer of "12,15" gives keys 12 and 15, each mapped to itself until
            // showTeachVersions replaces the value with the real name.
            String[] versions = curSelectedVer.split(",");
            for(String versionId : versions){
                selectedVers.put(versionId, versionId);
            }
        }
    }
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // Toggles the tapped item and mirrors the change into selectedVers, so the map and the
        // isCheck flags stay in step; only that row is redrawn.
        TeachVer teachVer = (TeachVer) adapter.getItem(position);
        teachVer.isCheck = !teachVer.isCheck;
        if(teachVer.isCheck){
            selectedVers.put(teachVer.id, teachVer.name);
        }else{
            selectedVers.remove(teachVer.id);
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * When changing versions, marks the loaded items that were preselected and replaces their map
     * value (the id) with the display name; otherwise the flags from the loaded list are kept. A
     * preselected id missing from the list stays in selectedVers and is still returned on confirm.
     */
    @Override
    public void showTeachVersions(List<TeachVer> teachVers) {
        // 更换版本操作
        if(TextUtils.equals(teachId,selectVerToTeachId) && selectedVers.size() > 0){
            for (TeachVer m:teachVers){
                if(selectedVers.containsKey(m.id)){
                    m.isCheck = true;
                    selectedVers.put(m.id, m.name);
                }else{
                    // Clears any flag already on the item so the checkmarks match selectedVers
                    // exactly.
                    m.isCheck = false;
                }
            }
        }
        adapter.setData(teachVers);
    }


    @Override
    public void onDataLoaded() {
        if(recyclerView!=null){
            recyclerView.refreshComplete();
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_team_select_teach;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * Order matters: the presenter is attached and the arguments are read before any load request
     * uses gradeId, courseId and teachId.
     */
    @Override
    protected void initUiAndData(Bundle savedInstanceState) {

        presenter.attachView(this);
        readArguments(savedInstanceState);
        stateView = new EmptyStateView(mContext, activityTeamTeachVersion, recyclerView);
        stateView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads with the same three ids as the first request.
                presenter.loadVersions(gradeId, courseId, teachId);
            }
        });
        adapter = new TeachVersionAdapter(mContext);
        loadController = new RecyclerManagerBuilder();
        pageHolder = loadController.build(adapter, new LinearLayoutManager(mContext));
        pageHolder.addItemDecoration(new DividerItemDecoration(mContext, 1));
        pageHolder.setOnItemClickListener(this);
        pageHolder.setMode(RecyclerMode.NONE).init(recyclerView, mContext);

        presenter.loadVersions(gradeId, courseId, teachId);
    }

    @OnClick({R.id.tvTitleRight, R.id.tvTitleBack})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.tvTitleRight:
                // An empty selection is rejected with a toast and the screen stays open.
                if(selectedVers.size() == 0){
                    showToastMsg("至少选择一个版本哦^_^么么哒");
                    break;
                }
                // Both builders walk the same entry set, so the n-th id and the n-th name belong
                // together; {12=Alpha, 15=Beta} gives "12,15" and "Alpha,Beta", or both reversed.
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                Set<Map.Entry<String,String>> entrySet = selectedVers.entrySet();
                for(Map.Entry<String, String> entry : entrySet){
                    ids.append(entry.getKey()).append(",");
                    names.append(entry.getValue()).append(",");
                }
                // The size check above guarantees at least one entry, so each builder ends with a
                // comma to remove.
                ids.deleteCharAt(ids.length() - 1);
                names.deleteCharAt(names.length() - 1);
                Intent intent = new Intent();
                intent.putExtra("teachName", name);
                intent.putExtra("teachId", teachId);
                intent.putExtra("curSelectedVer", ids
                        .toString());
                intent.putExtra("teachVerName", names
                        .toString());
                // -1 is Activity.RESULT_OK; the caller reads teachName, teachId, curSelectedVer
                // and teachVerName.
                setResult(-1, intent);
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Saves only the launch arguments. Toggled selections are not stored, so after recreation the
     * selection is rebuilt from the original curSelectedVer.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("gradeId", gradeId);
        outState.putString("cid", courseId);
        outState.putString("name", name);
        outState.putString("teachId", teachId);
        outState.putString("curSelectedVer", curSelectedVer);
        outState.putString("selectVerToTeachId", selectVerToTeachId);
    }
}
