/*
 * Shows the daily check-in page: init attaches the presenter and requests today's data, and
 * onRequestPunchCardData fills the banner, the streak count and the horizontal day list. It may
 * then show the broken-streak dialog once a day, and it asks the presenter to check in when
 * today's entry is still unchecked. On a successful check-in, onRequestPunchCard marks today's
 * entry, adds one to the streak and opens the share dialog, whose avatar, background and QR images
 * load one after another. Sharing captures the dialog's share area and hands it to
 * WXEntryActivity, but only after all three images have loaded and storage permission is granted.
 * The fields pDays, punchBeanList, currentPunch and detailsEntity are written by the data
 * callbacks and read by the dialog and share code.
 */
package com.cyvitec.tiku.base.ui.activity.task;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.customview.task.PunchCardInterruptDialog;
import com.cyvitec.tiku.base.customview.task.PunchCardSuccessDialog;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonRyActivity;
import com.cyvitec.tiku.base.ui.adapter.task.PunchCardAdapter;
import com.cyvitec.tiku.base.ui.contract.task.PunchCardContract;
import com.cyvitec.tiku.base.ui.presenter.task.PunchCardPresenter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.toast.StudyToastGroup;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.SimpleUtils;
import com.cyvitec.tiku.core.util.SocialUtils;
import com.cyvitec.tiku.core.util.TimeUtil;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.media.BitmapUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.entity.task.PunchCardDetailsEntity;
import com.cyvitec.tiku.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 签到打卡任务页面
 */
@Route(path = "/task/punchcard")
public class PunchCardActivity extends BaseCommonRyActivity<PunchCardPresenter, PunchCardAdapter> implements PunchCardContract.PunchCardView,
        BaseQuickAdapter.OnItemClickListener, PunchCardInterruptDialog.OnConfirmClickListener , PunchCardSuccessDialog.OnPunchCardShareClickListener {

    @BindView(R2.id.ivTaskPunchCardBanner)
    AppCompatImageView ivTaskPunchCardBanner;

    @BindView(R2.id.viewGap)
    View viewGap;

    @BindView(R2.id.tvContinuousDay)
    TextView tvContinuousDay;

    @BindView(R2.id.llMiddleGap)
    LinearLayout llMiddleGap;

    @BindView(R2.id.continuousRecyclerView)
    RecyclerView continuousRecyclerView;

    @BindView(R2.id.tv_task_punchcard_sendwords)
    TextView tv_task_punchcard_sendwords;

    @BindView(R2.id.ll_empty_view)
    LinearLayout llEmptyView;

    @BindView(R2.id.ll_error_view)
    LinearLayout llErrorView;

    /**
     * Rebuilt each time showShareDialog opens it; its child views receive the chained image loads
     * and are the source of the share screenshot.
     */
    private  PunchCardSuccessDialog punchCardSuccessDialog;
    /**
     * Today as yyyy-MM-dd, fixed in init; it is both the request date and the key
     * onRequestPunchCard uses to find today's entry by its date.
     */
    private String nowDateTime;
    /**
     * Backing list handed to the adapter; onRequestPunchCardData appends the server's entries to
     * it and onRequestPunchCard edits entries in place.
     */
    private List<PunchCardDetailsEntity.PunchBean> punchBeanList=null;
    private PunchCardInterruptDialog punchCardInterruptDialog;
    /**
     * Entry flagged istoday "1", found in onRequestPunchCardData; isNeedPunchCard reads it, so it
     * must be set before that call.
     */
    private PunchCardDetailsEntity.PunchBean currentPunch;
    /**
     * Last loaded response; while it is null, the image chain stops after the avatar and sharing
     * stays blocked.
     */
    private PunchCardDetailsEntity detailsEntity;
    /**
     * Set false by any failed load in the avatar, background and QR chain and set true once the
     * last (QR) load succeeds. onPunchCardShareClick refuses to share while it is false.
     */
    private boolean isImageLoadSucc = false;//是否都加载成功
    /**
     * Set by PunchCardActivity_MembersInjector; holds the time the broken-streak dialog was last
     * confirmed.
     */
    @Inject
    SettingPrefHelper settingPrefHelper;

    /**
     * Streak length in days, parsed from the response and raised by one on a successful check-in;
     * shown on the page and in the share dialog.
     */
    private int pDays = 0;
    @Override
    protected int initContentView() {
        return R.layout.task_activity_punch_card;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this,this);
        nowDateTime = TimeUtil.getNowDateTime("yyyy-MM-dd");
        punchBeanList = new ArrayList();
        initRecyclerView(R.id.continuousRecyclerView);
        mAdapter = new PunchCardAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The response comes back in onRequestPunchCardData, which calls mAdapter, so the adapter
        // must be created above first.
        presenter.requestPunchCardData(true,nowDateTime);
    }

    @Override
    public void showEmptyView() {
        llEmptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        if (llEmptyView != null) {
            llEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetErrView() {
        if (llErrorView != null) {
            llErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNetErrView(){
        if (llErrorView != null) {
            llErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * The title's right button opens the share dialog directly, without checking in; tapping the
     * error view repeats the initial request for today.
     */
    @OnClick({R2.id.llTitleRight, R2.id.tvTitleBack, R2.id.ll_error_view})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.llTitleRight) {
            showShareDialog();
            SensorsAPI.track("loginTaskShareClick");
        } else if (i == R.id.tvTitleBack) {
            finish();
        } else if (i == R.id.ll_error_view) {
            presenter.requestPunchCardData(true,nowDateTime);
        }
    }

    @Override
    public void onRequestPunchCardData(@NonNull PunchCardDetailsEntity entity) {
        detailsEntity = entity;

        hideEmptyView();
        hideNetErrView();
        GlideUtils.loadImageView(this,entity.info.onpic,ivTaskPunchCardBanner);
        // Integer.parseInt throws NumberFormatException unless pdays holds a plain integer.
        pDays = Integer.parseInt(entity.misc.pdays);
        tvContinuousDay.setText(Html.fromHtml("已连续登录<font color=\"#1DB4FF\">"+pDays+"</font>天"));
        // Appends rather than replaces, so entries from earlier loads stay in the list.
        punchBeanList.addAll(entity.punch);
        mAdapter.setNewData(punchBeanList);
        // Stops at the first entry with istoday "1": it scrolls that entry into view and keeps it
        // as currentPunch. For example, with seven days and today at index 4, the list moves to
        // item 4.
        for(int i=0;i<punchBeanList.size();i++){
            PunchCardDetailsEntity.PunchBean entity1 = punchBeanList.get(i);
            if(entity1!=null&& entity1.istoday.equals("1")){
                MoveToPosition((LinearLayoutManager)recyclerView.getLayoutManager(),recyclerView,i);
                currentPunch= entity1;
                break;
            }
        }
        // The dialog needs both isbreak "1" from the server and no confirmation stored for today.
        if (entity.misc.isbreak.equals("1") &&  isShowPunchCardInterruptDialog()) {//断签了
            onPunchCardInterrupt();
        }
        // isNeedPunchCard reads currentPunch, so this step relies on the loop above having found
        // today's entry.
        if (isNeedPunchCard()) {//需要打卡
            presenter.requestPunchCard(nowDateTime);
        }
    }

    /**
     * 没有打卡签的状态下 每天只提示一次签到打卡中断的问题
     */
    private boolean isShowPunchCardInterruptDialog() {
        // For example, if the user confirmed the dialog this morning, isToday is true and the
        // method returns false until the next day.
        boolean isInterruptToday = DateUtils.isToday(settingPrefHelper.getPunchCardInterrtuptLastTime());
        return !isInterruptToday;
    }

    @Override
    public void onRequestPunchCard() {
        // Only today's entry in state "0" is flipped to "1", so a second call on the same day
        // leaves the list and pDays alone; for example, a streak of 3 becomes 4 once.
        for (PunchCardDetailsEntity.PunchBean entity : punchBeanList) {
            if(entity.date.equals(nowDateTime)&&entity.state.equals("0")){
                entity.state = "1";
                pDays++;
                tvContinuousDay.setText(Html.fromHtml("已连续登录<font color=\"#1DB4FF\">"+pDays+"</font>天"));
                mAdapter.setNewData(punchBeanList);
            }
        }
        // The share dialog and toast come up on every success call, even when no entry changed.
        showShareDialog();
        showPunchCardSuccessToast();
    }
    @Override
    public void onPunchCardInterrupt() {
        //如果已经在显示了
        if (punchCardInterruptDialog != null && punchCardInterruptDialog.isShowing()) {
            // An open dialog is left alone, so repeated triggers don't stack dialogs; otherwise a
            // fresh one is built with this activity as its confirm listener.
            return;
        }
        punchCardInterruptDialog = new PunchCardInterruptDialog(this);
        punchCardInterruptDialog.setOnConfirmClickListener(this);
        punchCardInterruptDialog.show();
    }

    private void showShareDialog() {
        if (punchCardSuccessDialog != null && punchCardSuccessDialog.isShowing()) {
            // An open dialog is left as it is, so its image chain is not restarted.
            return;
        }
        punchCardSuccessDialog = new PunchCardSuccessDialog(this);
        punchCardSuccessDialog.setOnPunchCardShareClickListener(this);
        Window dialogWindow =  punchCardSuccessDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        punchCardSuccessDialog.show();
        // Starts the avatar, then background, then QR load into the new dialog; sharing stays
        // blocked until the last step succeeds.
        LoadImages(UserInfoCache.getInstance().getUser().onpic,detailsEntity);

    }

    private void showPunchCardSuccessToast(){
        View view = LayoutInflater.from(this).inflate(R.layout.task_toast_punchcard_success,null);
        StudyToastGroup.getToastInstance().showToastView(view);
    }


    /**
     * First link of the chain: it writes the streak text, loads the avatar, and moves on to the
     * background image only on success.
     */
    private void LoadImages(String url, PunchCardDetailsEntity detailsEntity){
        punchCardSuccessDialog.tv_continuedays.setText(Html.fromHtml("在晨星课堂乐学<font color=\"#1DB4FF\">"+pDays+"</font>天"));
        GlideUtils.loadImageViewListener(this, url, punchCardSuccessDialog.civAvatar, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                // Once the activity is destroyed, returning true tells Glide the event was
                // handled, so no dialog view is touched.
                if (destroyed) return true;
                showToastMsg("加载图片失败，不能分享");
                isImageLoadSucc = false;
                // Returning false lets Glide pass the failure on to the target as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                if (destroyed) return true;
                // Returning true below stops Glide from setting the resource itself, so the
                // drawable is applied here by hand.
                punchCardSuccessDialog.civAvatar.setImageDrawable(drawable);
                isImageLoadSucc = false;
                // With no loaded details there is nothing to chain, so the load stops here.
                if (detailsEntity != null) LoadBackgroundImages(detailsEntity);
                return true;
            }
        });
    }

    /**
     * Second link: loads the same image used as the page banner into the dialog background, then
     * starts the QR load.
     */
    private void LoadBackgroundImages(PunchCardDetailsEntity detailsEntity) {
        GlideUtils.loadImageViewListener(this, detailsEntity.info.onpic, punchCardSuccessDialog.riv_background_img, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                if (destroyed) return true;
                showToastMsg("加载图片失败，不能分享");
                isImageLoadSucc = false;
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                if (destroyed) return true;
                punchCardSuccessDialog.riv_background_img.setImageDrawable(drawable);
                isImageLoadSucc = false;
                loadQRCode(detailsEntity);
                return true;
            }
        });
    }
    /**
     * Last link: this is the only load whose success makes sharing possible.
     */
    private void loadQRCode(PunchCardDetailsEntity detailsEntity) {
        GlideUtils.loadImageViewListener(this, detailsEntity.misc.qrcode, punchCardSuccessDialog.iv_qrcode, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                if (destroyed) return true;
                showToastMsg("加载图片失败，不能分享");
                isImageLoadSucc = false;
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                if (destroyed) return true;
                punchCardSuccessDialog.iv_qrcode.setImageDrawable(drawable);
                isImageLoadSucc = true;
                return true;
            }
        });
    }

    public boolean isNeedPunchCard(){
        // True only when today's entry still has state "0"; TextUtils.equals returns false for a
        // null state instead of throwing.
        if(TextUtils.equals(currentPunch.state,"0"))
            return true;
        return false;
    }

    @Override
    public void onConfirmClick() {//用户点击了确认按钮
        // Storing the current time makes isShowPunchCardInterruptDialog hide the dialog for the
        // rest of the day.
        settingPrefHelper.setPunchCardInterruptTime(System.currentTimeMillis());
    }

    @Override
    public void onPunchCardShareClose() {}


    @Override
    public void onPunchCardShareClick(final String sharePlatform) {
        // Blocks sharing until the QR step of the image chain has succeeded.
        if(!isImageLoadSucc){
            showToastMsg("加载图片失败，不能分享");
            return;
        }
        // Saving the share image needs storage permission; the work below runs only once it is
        // granted, and a denial does nothing here.
        PermissionUtil.checkSdcardPermission( false,this, new PermissionListener() {
            @Override
            public void permisstionGrant() {
                showLoadingDialog();
                // The container background and the image corners are made square just before
                // capture, so the screenshot shows them square.
                punchCardSuccessDialog.rl_screenshot.setBackgroundResource(R.drawable.shape_rect_circle_0dp);
                punchCardSuccessDialog.riv_background_img.setCornerRadius(0, 0, 0, 0);
                //截取分享区域并压缩
                Bitmap bitmap = BitmapUtil.compressBySize(SimpleUtils.screenshot(punchCardSuccessDialog.rl_screenshot), 50);
                // The loading dialog shown above is hidden at the start of shareWxCircle.
                shareWxCircle(bitmap, sharePlatform);
                TreeMap< String, String > map = new TreeMap< >();
                // Analytics label: platform "1" is logged as moments, and any other value as chat.
                map.put("share_type", TextUtils.equals(sharePlatform, "1") ? "朋友圈" : "微信");
                SensorsAPI.track("shareLoginDailyTask", map);
            }

            @Override
            public boolean permisstionDenied() {
                return false;
            }
        }, null, null);
    }

    private void shareWxCircle(Bitmap bitmap, String sharePlatform) {
        hideLoadingDialog();
        //判断是否安装了微信
        if (!SocialUtils.isInstalledWeChat(this)) {
            showToastMsg("请安装微信客户端");
            // Without WeChat the whole page closes, not only the dialog.
            finish();
            return;
        }
        // The bitmap is written to this path before it is recycled; after that, only the file path
        // is used, as the share thumbnail.
        String saveSdCard = SimpleUtils.saveBitmapToSdCard(this, bitmap);
        BitmapUtil.saveFile(bitmap, saveSdCard);
        if (bitmap != null) bitmap.recycle();
        SocialShareScene shareScene = new SocialShareScene(- 1);
        // Platform "0" shares to a chat, and any other value shares to moments.
        shareScene.isShareCircle = !TextUtils.equals(sharePlatform, "0");
        shareScene.thumbnail = saveSdCard;
        shareScene.shareMediaObject = 1;
        shareScene.shareWay = "34";
        WXEntryActivity.actionLaunch(this, shareScene, 2);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * Brings item n to the left edge. Before the first visible item or past the last one, it jumps
     * with scrollToPosition; when n is visible, it scrolls by that child's left offset.
     */
    public void MoveToPosition(LinearLayoutManager mLinearLayoutManager, RecyclerView mRecyclerView, int n) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // getChildAt counts only attached children starting at the first visible one, hence n
            // - firstItem. For example, with items 2 to 5 visible and n = 4, child 2 is item 4,
            // and scrolling by its left of 300px puts it at the edge.
            int left = mRecyclerView.getChildAt(n - firstItem).getLeft();
            mRecyclerView.scrollBy(left, 0);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    @Override
    public String getFuncName() {
        return "PunchCardActivity";
    }
}
