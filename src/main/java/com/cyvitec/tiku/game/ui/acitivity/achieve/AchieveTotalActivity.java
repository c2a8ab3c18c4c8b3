/*
 * Shows a full-screen, four-column grid of achievements for the uid passed at launch, with a
 * header of avatar, done/total count and rank. actionLaunch puts the uid into the intent, and
 * bundleData reads it back. init sets up the grid and asks the presenter to load data. The
 * presenter answers through onAchieve, which builds the grid items and the header from the
 * response. Tapping an item asks the presenter for details, and onAchieveSuccess shows them in a
 * dialog unless one is already visible.
 */
package com.cyvitec.tiku.game.ui.acitivity.achieve;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.R2;
import com.cyvitec.tiku.game.injector.DaggerGameActivityComponent;
import com.cyvitec.tiku.game.ui.adapter.achieve.AchieveTotalAdapter;
import com.cyvitec.tiku.game.ui.contract.achieve.AchieveTotalContract;
import com.cyvitec.tiku.game.ui.dialog.AchieveDetailDialog;
import com.cyvitec.tiku.game.ui.presenter.achieve.AchieveTotalPresenter;
import com.cyvitec.tiku.lib.entity.AchievementEntity;
import com.cyvitec.tiku.lib.entity.achieve.AchieveTotalEntity;
import com.cyvitec.tiku.lib.entity.achieve.AchieveTotalRes;
import com.cyvitec.tiku.lib.util.rxbus.EvGameClosePage;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.List;

public class AchieveTotalActivity extends BaseQkComActivity<AchieveTotalPresenter> implements AchieveTotalContract.View, AchieveTotalAdapter.OnItemClickListener {

    /**
     * Looked up in init rather than bound by annotation, so it is null until init has run.
     */
    private RecyclerView recyclerView;
    /**
     * Read from the launch intent in bundleData and handed to the presenter's first load; stays
     * null if the extra was not set.
     */
    private String achieveUid;
    /**
     * Holds the most recent dialog created by onAchieveSuccess; each new dialog replaces it.
     */
    AchieveDetailDialog detailDialog;
    /**
     * Annotated fields are filled by AchieveTotalActivity_ViewBinding from the views with the
     * matching ids.
     */
    @BindView(R2.id.riv_user_avatar)
    RoundedImageView rivUserAvatar;
    @BindView(R2.id.tv_prograss)
    TextView tvPrograss;
    @BindView(R2.id.tv_achieve)
    TextView tvAchieve;
    @BindView(R2.id.tv_rank)
    TextView tvRank;
    @BindView(R2.id.tv_rank_label)
    TextView tvRankLabel;
    @BindView(R2.id.ll_empty_layout)
    LinearLayout llEmptyLayout;

    /**
     * 开启成就总览页面
     */
    public static void actionLaunch(Context context, String achieveUid) {
        Intent intent = new Intent(context, AchieveTotalActivity.class);
        // The key must match the one bundleData reads, or achieveUid stays null.
        intent.putExtra("achieveUid", achieveUid);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.game_activity_achieve_total;
    }

    @Override
    protected void setViewBefore() {
        super.setViewBefore();
        // Android accepts requestWindowFeature only before the content view is set, so this call
        // has to stay ahead of that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null)
            achieveUid = getIntent().getStringExtra("achieveUid");
    }

    @Override
    public void initInjector() {
        DaggerGameActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void pageBrowseStatic(String curTag) {
        // Ignores curTag and always reports the fixed page name, the same text getFuncName
        // returns.
        super.pageBrowseStatic("成就总览");
    }

    @Override
    public void onAchieve(AchieveTotalRes res) {
        // A null response or an empty list hides the grid and shows the empty layout instead of
        // building an adapter.
        if (null != res && !AppUtil.isEmptyColls(res.list)) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmptyLayout.setVisibility(View.GONE);
            List<AchieveTotalEntity> datas = presenter.packageData(res);
            AchieveTotalAdapter adapter = new AchieveTotalAdapter(this, datas);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            llEmptyLayout.setVisibility(View.VISIBLE);
        }
        // Runs for empty and null responses too; setHeader returns early if packageHeaderData
        // yields null.
        setHeader(presenter.packageHeaderData(res));
    }

    @Override
    protected void init() {
        // The view is attached before getAchieve so the result has somewhere to be delivered.
        presenter.attachView(this, this);
        setOnBack();
        recyclerView = findViewById(R.id.recyclerView);
        // Four columns, scrolling vertically, not reversed.
        GridLayoutManager gridManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridManager);
        recyclerView.setHasFixedSize(true);
        // The load starts only after the layout manager is set, so onAchieve can attach the
        // adapter directly.
        presenter.getAchieve(achieveUid);
        UiUtil.setFonntsBebasNeue(mContext, tvRank);
        UiUtil.setFonntsBebasNeue(mContext, tvAchieve);
        UiUtil.setFonntsBebasNeue(mContext, tvPrograss);
    }

    @Override
    public void onAchieveSuccess(AchievementEntity achieveDetailData) {
        // A null detail gives a toast and no dialog.
        if (achieveDetailData == null) {
            showToastMsg("还没有获得成就哦~");
            return;
        }
        String tag = "AchieveDetailDialog";
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(tag);
        // Stops a second dialog stacking on one already shown, for example when an item is tapped
        // twice.
        if (fragmentByTag != null && fragmentByTag.isAdded() && fragmentByTag.isVisible()) {
            return;
        }
        detailDialog = new AchieveDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_data", achieveDetailData);
        detailDialog.setArguments(bundle);
        detailDialog.show(getSupportFragmentManager(), "AchieveDetailDialog");
        detailDialog.setListener(new AchieveDetailDialog.OnAchieveDetailListener() {
            @Override
            public void goStudy() {
                // Acts only on Huawei devices at API level 27 or lower: it posts a close-page
                // event, then finishes this activity 100 ms later through a view post, so the
                // finish runs on the UI thread.
                if (Build.VERSION.SDK_INT <= 27 && DeviceUtil.isHUAWEI()) {
                    RxBus.getDefault().post(new EvGameClosePage());
                    tvAchieve.postDelayed(() -> finish(), 100);
                }
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void setHeader(AchieveTotalEntity headerData) {
        // With no header data, the header views keep whatever they showed before.
        if (null == headerData) return;
        GlideUtils.loadAvatar(mContext, headerData.onpic, R.drawable.avatar_default, rivUserAvatar);
        // For example, done_nums 3 and all_nums 10 show "3/10" here and "3" in tvAchieve.
        tvPrograss.setText(headerData.done_nums + "/" + headerData.all_nums);
        tvAchieve.setText(String.valueOf(headerData.done_nums));
        // The rank string is parsed to an int; "15" shows "15%" with the label visible, while zero
        // or below hides the label and shows the not-ranked text.
        if (AppUtil.string2Int(headerData.rank) > 0) {
            tvRank.setText(headerData.rank + "%");
            tvRankLabel.setVisibility(View.VISIBLE);
        } else {
            tvRankLabel.setVisibility(View.GONE);
            tvRank.setText("未上榜");
        }
    }

    @Override
    public void onItemClick(AchieveTotalEntity object, int position) {
        // Only the item id is sent; the result returns through onAchieveSuccess.
        presenter.getAchiveDetail(object.id);
    }

    @Override
    public String getFuncName() {
        return "成就总览";
    }
}
