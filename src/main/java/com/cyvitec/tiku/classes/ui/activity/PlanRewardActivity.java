/*
 * Shows the rewards earned for a study plan, using a JSON result passed in by the launching
 * screen. actionLaunch puts the JSON and three ids into the intent. bundleData reads them back and
 * parses the JSON into mPlanAddRes. init fills the notice text and up to two reward slots from
 * that object. Both the close icon and the confirm button leave the screen through onBackPressed.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.contract.EmptyContract;
import com.cyvitec.tiku.classes.ui.presenter.EmptyActivityPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.classes.StudyPlanAddEntity;
import com.cyvitec.tiku.lib.entity.classes.StudyPlanAddRes;

/**
 * 计划表奖励界面
 * 页面的功能  用于展示获取奖励页面
 */
public class PlanRewardActivity extends BaseQkComActivity<EmptyActivityPresenter> implements EmptyContract.View {
    /**
     * These views are assigned by PlanRewardActivity_ViewBinding and cleared when it unbinds.
     */
    @BindView(R.id.tv_notice)
    TextView tv_notice;

    @BindView(R.id.ll_reward_01)
    LinearLayout llReward01;
    @BindView(R.id.iv_reward_01)
    ImageView ivReward01;
    @BindView(R.id.tv_reward_01)
    TextView tvReward01;

    @BindView(R.id.ll_reward_02)
    LinearLayout llReward02;
    @BindView(R.id.iv_reward_02)
    ImageView ivReward02;
    @BindView(R.id.tv_reward_02)
    TextView tvReward02;

    /**
     * The extra keys used here must match the ones bundleData reads: json, cid, gid and classid.
     */
    public static void actionLaunch(Activity context, String json, String cid, String classid, String gid) {
        Intent intent = new Intent(context, PlanRewardActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("cid", cid);
        intent.putExtra("gid", gid);
        intent.putExtra("classid", classid);
        context.startActivity(intent);
    }


    private String cid;
    private String gid;
    private String classid;
    /**
     * Stays null when the json extra is missing or empty, in which case init leaves the layout as
     * declared.
     */
    private  StudyPlanAddRes mPlanAddRes;
    @Override
    protected int initContentView() {
        return R.layout.clas_activity_plan_reward;
    }

    @Override
    public void initInjector() {
        DaggerClasActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            cid = getIntent().getStringExtra("cid");
            gid = getIntent().getStringExtra("gid");
            classid = getIntent().getStringExtra("classid");
            String json = getIntent().getStringExtra("json");
            // An empty json string skips parsing; a malformed one makes Gson throw
            // JsonSyntaxException, and nothing here catches it.
            if(!TextUtils.isEmpty(json)){
                Gson gson = new GsonBuilder().create();
                mPlanAddRes =  gson.fromJson(json,StudyPlanAddRes.class);
            }
        }
    }

    @Override
    protected void init() {
        // Attaches this screen to the presenter before the views are filled.
        presenter.attachView(this, this);
        if (mPlanAddRes != null) {
            if (mPlanAddRes.info != null) {
                tv_notice.setText(mPlanAddRes.info.eday);
                // The class id from the parsed result replaces the one read from the intent
                // extras.
                classid = mPlanAddRes.info.classesid;
            }
            // An empty or absent list leaves both reward slots with the visibility the layout
            // gives them.
            if (AppUtil.isEmptyColls(mPlanAddRes.list)) {

            } else {
                // Only the first two entries are shown, so a list of three displays entries 0 and
                // 1.
                if (mPlanAddRes.list.size()>=2) {
                    llReward01.setVisibility(View.VISIBLE);
                    llReward02.setVisibility(View.VISIBLE);
                    StudyPlanAddEntity entity1 = mPlanAddRes.list.get(0);
                    tvReward01.setText(entity1.title);
                    // The default cover drawable is passed to the loader for use when the icon
                    // does not load.
                    GlideUtils.loadImageView(this, entity1.icon, ivReward01, R.drawable.book_cover_default);

                    StudyPlanAddEntity entity2 = mPlanAddRes.list.get(1);
                    tvReward02.setText(entity2.title);
                    GlideUtils.loadImageView(this, entity2.icon, ivReward02, R.drawable.book_cover_default);
                }else if(mPlanAddRes.list.size()==1){
                    llReward01.setVisibility(View.VISIBLE);
                    llReward02.setVisibility(View.GONE);
                    StudyPlanAddEntity entity1 = mPlanAddRes.list.get(0);
                    tvReward01.setText(entity1.title);
                    // The cast requires ivReward01's parent to be a LinearLayout; another parent
                    // type would throw ClassCastException.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)ivReward01.getLayoutParams();
                    lp.width = DeviceUtil.dip2px(this,120);
                    lp.height = DeviceUtil.dip2px(this,120);
                    // Setting the params again makes the view pick up the changed width and
                    // height.
                    ivReward01.setLayoutParams(lp);
                    GlideUtils.loadImageView(this, entity1.icon, ivReward01, R.drawable.book_cover_default);
                }
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_sure})
    public void onClick(View view) {
        int id = view.getId();
        // Both ids have the same effect, closing the screen through the normal back navigation.
        if (id == R.id.iv_close) {
            onBackPressed();
        } else if (id == R.id.tv_sure) {
            onBackPressed();
        }
    }

    @Override
    public String getFuncName() {
        // Returns a fixed name for the base class.
        return "PlanRewardActivity";
    }
}
