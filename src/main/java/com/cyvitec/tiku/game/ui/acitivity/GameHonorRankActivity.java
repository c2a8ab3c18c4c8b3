/*
 * Shows the home prosperity ranking: a top-three header with avatars, a paged list below it, and a
 * bar with the current user's own rank. init() sizes the bottom panel and asks the presenter for
 * the first page. Results arrive in rankInfo(), which fills the header once, replaces or appends
 * list rows depending on the index, and turns off load-more when the total is reached. Offsets
 * count the three header entries, so the list's row count plus three serves as the next offset.
 * Taps on header avatars or list rows open that user's home through the "/game/index" route.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.customview.popuwidow.CommonPopupWindow;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.R2;
import com.cyvitec.tiku.game.injector.DaggerGameActivityComponent;
import com.cyvitec.tiku.game.ui.adapter.GameHonorRankAdapter;
import com.cyvitec.tiku.game.ui.contract.GameHonorRankContract;
import com.cyvitec.tiku.game.ui.presenter.GameHonorRankPresenter;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.myhome.HonorRankingItem;
import com.cyvitec.tiku.lib.entity.myhome.HonorRankingRes;

import java.util.List;

/** 家园繁荣榜 {@link BaseQkRyActivity} */
@Route(path = "/game/honorRank")
public class GameHonorRankActivity
        extends BaseQkRyActivity<GameHonorRankPresenter, GameHonorRankAdapter>
        implements GameHonorRankContract.View, BaseQuickAdapter.OnItemClickListener {
    @Nullable
    @BindView(R2.id.ivTitleBack)
    public ImageView ivTitleBack;

    @Nullable @BindView(R2.id.ivQuestion)
    public View ivQuestion;

    /**
     * Filled from the intent by the ARouter injector; onBackPressed compares it with "indexTask"
     * to decide whether to open the home index first.
     */
    @Autowired(
            desc = "页面的来源",
            name = "frompage"
    )
    String frompage;

    /**
     * Bar for the current user's rank, made visible by setMyselfRank once that user's data
     * arrives.
     */
    @BindView(R2.id.rl_game_honor_my)
    View llMyRank;
    /**
     * Resized in init() relative to the screen.
     */
    @BindView(R2.id.fl_bottom)
    FrameLayout flBottom;
    /**
     * Set after the first non-empty response builds the top-three header; later responses,
     * including a pull-down refresh, leave the header as first drawn.
     */
    private boolean rankTopUesd;

    @Override
    public int initContentView() {
        return R.layout.game_activity_honor_rank;
    }

    @Override
    protected void setViewBefore() {
        super.setViewBefore();
        // requestWindowFeature is accepted only before the content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initInjector() {
        // The application must be a QkBaseApplication, or this cast throws ClassCastException.
        DaggerGameActivityComponent.builder().activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected void init() {
        initRecyclerView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        // Pull-down refresh is disabled, so load-more is the normal way further pages are
        // requested.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        setOnBothRefreshListener();
        // Attached before the first request below so results have a view to come back to.
        presenter.attachView(this, this);
        
        //设置垂直布局
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                RecyclerView.VERTICAL, false));

        mAdapter = new GameHonorRankAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        setScollListener();
        
        // Offset 0 requests the start of the ranking; true is the same flag onPullDown passes when
        // no rows are loaded.
        presenter.getHonorRank(true, 0);
        
        // Height is the screen height minus 170 dp; for example, a 1920 px screen at density 3
        // gives 1920 - 510 = 1410 px.
        int mScreenHeight = ScreenUtil.getScreenHeight(this) - DeviceUtil
                        .dpToPx(170);
        // Multiplying before dividing keeps precision: a 1080 px wide screen gives 1080*554/667 =
        // 897 px.
        int mScreenWidth = ScreenUtil.getScreenWidth(this) * 554/667;
        // The cast requires flBottom's parent to be a RelativeLayout; otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) flBottom
                .getLayoutParams(); //取控件flBottom当前的布局参数
        linearParams.height = mScreenHeight;
        linearParams.width =  mScreenWidth;

        flBottom.setLayoutParams(linearParams); //使设置好的布局参数应用到控件flBottom
    }

    @Override
    public void rankInfo(int index, HonorRankingRes honorRankingRes) {
        // An empty page changes nothing: the header, the rows and the load-more state all stay as
        // they were.
        if(AppUtil.isEmptyColls(honorRankingRes.list)){
            return;
        }
        // More than three entries means rows exist beyond the header; the adapter's flag is only
        // ever set to true here.
        if(honorRankingRes.list.size() > 3){
            mAdapter.setIsNeed(true);
        }
        // Computed on every response but used only for the first header build.
        List<HonorRankingItem> list = presenter.packageTopData(honorRankingRes);
        if (!rankTopUesd){

            addHeadView(list);
            rankTopUesd = true;
        }
        // Index 0 is a fresh first page, so packageData's rows replace the list and the user's own
        // rank is shown; later pages append the raw list.
        if(index == 0){
            mAdapter.setNewData(presenter.packageData(honorRankingRes));
            setMyselfRank(honorRankingRes.my);
        }else {
            mAdapter.addData(honorRankingRes.list);
        }
        // The loaded count is the row count plus the three header entries; for example, total 23
        // with 20 rows gives 23 <= 23, so load-more is switched off.
        if (honorRankingRes.total <= mAdapter.getData().size() + 3){
            smartRefreshLayout.setEnableLoadmore(false);
            smartRefreshLayout.setEnableFooterTranslationContent(false);
        }
    }

    @OnClick({R2.id.ivTitleBack, R2.id.ivQuestion})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ivTitleBack) {
            this.onBackPressed();
        } else if (id == R.id.ivQuestion) {
            showPopuWindow(ivQuestion);
        }
    }

    @Override
    public void onBackPressed() {
       // Unless the page came from "indexTask", back first opens the current user's home index in
       // portrait, then closes this page; a null frompage also takes this branch.
       if(!TextUtils.equals("indexTask",frompage)) {
           ARouter.getInstance().build("/game/index")
                   .withString("uid", UserInfoCache.getInstance().getCurrUid())
                   .withString("uname", UserInfoCache.getInstance().getUser().uname)
                   .withString("source", "家园繁荣度")
                   .withBoolean("isPortrait", true)
                   .navigation();
       }
        super.onBackPressed();
    }

    /**
     * Fills up to three header slots from list, and slots without data keep their layout defaults.
     * size is read once, and each avatar click checks it, so a tap never indexes past the list.
     */
    private void addHeadView(List<HonorRankingItem> list){
        CircleImageView ivFirst = findViewById(R.id.iv_avatar_first);
        CircleImageView ivSecond = findViewById(R.id.iv_avatar_second);
        CircleImageView ivThird = findViewById(R.id.iv_avatar_third);

        TextView tvFirstName = findViewById(R.id.tv_name_first);
        TextView tvSecondName = findViewById(R.id.tv_name_second);
        TextView tvThirdName = findViewById(R.id.tv_name_third);

        TextView tvFirstHonor = findViewById(R.id.tv_honor_first);
        TextView tvSecondHonor = findViewById(R.id.tv_honor_second);
        TextView tvThirdHonor = findViewById(R.id.tv_honor_third);
        int size = list.size();
        if(!AppUtil.isEmptyColls(list)){
            if(size == 1){
                GlideUtils.loadAvatar(mContext, list.get(0).onpic, R.drawable
                        .avatar_default, ivFirst);
                tvFirstName.setText(list.get(0).uname);
                tvFirstHonor.setText("繁荣度:" + list.get(0).prosperity);
            }else if(size == 2){
                GlideUtils.loadAvatar(mContext, list.get(0).onpic, R.drawable
                        .avatar_default, ivFirst);
                tvFirstName.setText(list.get(0).uname);
                tvFirstHonor.setText("繁荣度:" + list.get(0).prosperity);

                GlideUtils.loadAvatar(mContext, list.get(1).onpic, R.drawable
                        .avatar_default, ivSecond);
                tvSecondName.setText(list.get(1).uname);
                tvSecondHonor.setText("繁荣度:" + list.get(1).prosperity);
            }else if(size >= 3){
                GlideUtils.loadAvatar(mContext, list.get(0).onpic, R.drawable
                        .avatar_default, ivFirst);
                tvFirstName.setText(list.get(0).uname);
                tvFirstHonor.setText("繁荣度:" + list.get(0).prosperity);

                GlideUtils.loadAvatar(mContext, list.get(1).onpic, R.drawable
                        .avatar_default, ivSecond);
                tvSecondName.setText(list.get(1).uname);
                tvSecondHonor.setText("繁荣度:" + list.get(1).prosperity);

                GlideUtils.loadAvatar(mContext, list.get(2).onpic, R.drawable
                        .avatar_default, ivThird);
                tvThirdName.setText(list.get(2).uname);
                tvThirdHonor.setText("繁荣度:" + list.get(2).prosperity);
            }
        }
        // Listeners are attached even for an empty list; the size guard makes them do nothing
        // then.
        ivFirst.setOnClickListener(v->{
            if(size > 0)
            ARouter.getInstance().build("/game/index")
                    .withString("uid", list.get(0).uid)
                    .withString("uname", list.get(0).uname)
                    .withString("source", "家园繁荣度")
                    .withBoolean("isPortrait", false)
                    .navigation();
        });
        ivSecond.setOnClickListener(v->{
            if(size >=2)
                ARouter.getInstance().build("/game/index")
                        .withString("uid", list.get(1).uid)
                        .withString("uname", list.get(1).uname)
                        .withString("source", "家园繁荣度")
                        .withBoolean("isPortrait", false)
                        .navigation();
        });
        ivThird.setOnClickListener(v->{
            if(size >=3)
                ARouter.getInstance().build("/game/index")
                        .withString("uid", list.get(2).uid)
                        .withString("uname", list.get(2).uname)
                        .withString("source", "家园繁荣度")
                        .withBoolean("isPortrait", false)
                        .navigation();
        });
    }

    @Override
    public String getFuncName() {
        return "家园繁荣榜";
    }

    /**
     * 我的排名
     */
    private void setMyselfRank(HonorRankingItem myInfo) {
        // With no data for the user, the bar keeps its layout visibility.
        if (myInfo == null) {
            return;
        }
            llMyRank.setVisibility(View.VISIBLE);
        TextView myName = findViewById(R.id.tv_my_name);
        TextView myOrder = findViewById(R.id.tv_my_sort);
        TextView myHonor = findViewById(R.id.tv_my_honor);
        CircleImageView myHead = findViewById(R.id.iv_my_avatar);
        // Rank "0" means the user is unranked, so a small text label replaces the number;
        // otherwise the rank is shown at size 20 in the font applied by UiUtil.setFonntsBebasNeue.
        if (TextUtils.equals(myInfo.rank, "0")) {
            myOrder.setText("未上榜");
            myOrder.setTextSize(12);
        } else {
            UiUtil.setFonntsBebasNeue(this, myOrder);
            myOrder.setText(myInfo.rank);
            myOrder.setTextSize(20);
        }
        myName.setText(myInfo.uname);
        myHonor.setText("繁荣度： " + myInfo.prosperity);
        GlideUtils.loadAvatar(this, myInfo.onpic ,myHead);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HonorRankingItem item = mAdapter.getItem(position);
        if(item == null){
            return;
        }
        Postcard postcard = ARouter.getInstance().build("/game/index");
                // When this page was opened with source "homeTask", its missionId extra is passed
                // on to the visited home.
                if(getIntent()!= null){
                    if(TextUtils.equals(getIntent().getStringExtra("source"), "homeTask")){
                        postcard.withString("missionId",getIntent().getStringExtra("missionId"));
                    }
                }
                postcard
                .withString("uid", item.uid)
                .withString("uname", item.uname)
                .withString("source", "家园繁荣度")
                .withBoolean("isPortrait", false)
                .navigation();
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        // A refresh restarts from offset 0; the flag is true only when no rows are loaded yet.
        presenter.getHonorRank(mAdapter.getData().size() == 0, 0);
    }
    
    @Override
    public void loadMore() {
        super.loadMore();
        // The next offset is the rows shown plus the three header entries, e.g. 20 rows give
        // offset 23. The offset is at least 3, so the first argument is always false here.
        int offset = mAdapter.getData().size() + 3;
        presenter.getHonorRank(offset == 0, offset);
    }

    /**
     * The popup is sized to its content and anchored below the given view, which is the question
     * icon.
     */
    private void showPopuWindow(View v){
        //创建并显示popWindow
        CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.game_pop_honor_info)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popupWindow.showAsDropDown(v);
    }

    /**
     * Changes visibility only when it actually differs: show sets VISIBLE, hide sets GONE, and a
     * null view is ignored. Hiding skips views already INVISIBLE or GONE.
     */
    private void setTopViewShowState(View view, boolean show) {
        if(view == null) {
            return;
        }
        if(show) {
            if(view.getVisibility() == View.VISIBLE) {
                return;
            }
            view.setVisibility(View.VISIBLE);
        } else {
            if(view.getVisibility() != View.VISIBLE) {
                return;
            }
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {

    }

    private void setScollListener() {
    }
}
