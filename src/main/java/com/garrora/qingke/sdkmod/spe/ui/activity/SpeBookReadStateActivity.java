/*
 * Shows a picture book's details and its three study steps: word preview, book reading and
 * follow-up challenge. It then opens the chosen step after that step's resource zip has
 * downloaded. init asks the presenter for the book detail, and onGetBookSuccess passes the result
 * to refreshView, which fills the text and step states. A step click records the step in three
 * flags, checks the network and starts RcoResDownloadActivity with the book's zip.
 * zipResDownSuccess then uses the same flags to gate the step by earlier progress and to route to
 * the word card or the reading screen. The flags are shared between the click and that callback,
 * so the callback acts on the most recently clicked step.
 */
package com.garrora.qingke.sdkmod.spe.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdk.sign.SignUtil;
import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.req.NetWorkUtils;
import com.garrora.qingke.sdkbase.wdt.customview.roundedimageview.RoundedImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.spe.R;
import com.garrora.qingke.sdkmod.spe.R2;
import com.garrora.qingke.sdkmod.spe.entity.EngPicBook;
import com.garrora.qingke.sdkmod.spe.entity.EngReadBookBean;
import com.garrora.qingke.sdkmod.spe.entity.InfoBean;
import com.garrora.qingke.sdkmod.spe.entity.PagesBean;
import com.garrora.qingke.sdkmod.spe.entity.ReadBookBean;
import com.garrora.qingke.sdkmod.spe.entity.ReadBookRecordBean;
import com.garrora.qingke.sdkmod.spe.injector.DaggerSpeActivityComponent;
import com.garrora.qingke.sdkmod.spe.ui.contract.EngBookReadStateContract;
import com.garrora.qingke.sdkmod.spe.ui.presenter.EngBookReadStatePresenter;
import com.garrora.qingke.sdkmod.spe.ui.widget.ABCBookStateView;

import java.util.List;

@Route(path = "/qkspe/abcreadstate")
public class SpeBookReadStateActivity extends BaseQkActivity<EngBookReadStatePresenter>
implements EngBookReadStateContract.View {
    @Autowired(name = "nodeId", desc = "课时的id",required = true)
    String nodeId;

    @BindView(R2.id.ivCover)
    RoundedImageView ivCover;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvLevel)
    TextView tvLevel;
    @BindView(R2.id.tvTheme)
    TextView tvTheme;
    @BindView(R2.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R2.id.tvFitAge)
    TextView tvFitAge;
    @BindView(R2.id.tvReadTime)
    TextView tvReadTime;
    @BindView(R2.id.ivIntroduce)
    TextView ivIntroduce;
    /**
     * The three step views are made visible in refreshView, but only when the record carries a
     * picbook.
     */
    @BindView(R2.id.previewView)
    ABCBookStateView previewView;
    @BindView(R2.id.readView)
    ABCBookStateView readView;
    @BindView(R2.id.followView)
    ABCBookStateView followView;

    /**
     * Holds the zip URL and hash of the first readbook entry. It is null until the detail loads,
     * and in that case a step click shows the "cannot download" toast.
     */
    private PagesBean pagesBean;
    private ReadBookRecordBean readBookRecordBean;
    /**
     * goStudyPage sets exactly one of these three flags to true; checkStudy and zipResDownSuccess
     * read them after the download finishes.
     */
    private boolean isWordStudy=false;
    private boolean isReadBook=false;
    private boolean isFollowBook=false;
    private EngReadBookBean readBookBean;

    @Override
    protected int initContentView() {
        return R.layout.qkspe_activity_book_read_state;
    }

    @Override
    public void initInjector() {
        DaggerSpeActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle extras) {
        super.bundleData(extras);
        if (extras != null) {
            nodeId=extras.getString("nodeId");
        }
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        // The detail arrives asynchronously through onGetBookSuccess.
        presenter.getBookDetail(nodeId);
        previewView.setShowText("单词预习");
        readView.setShowText("绘本阅读");
        followView.setShowText("跟读挑战");
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("nodeId",nodeId);
    }

    private void refreshView(EngReadBookBean bookBean) {
        // The bean is stored before the null checks, so onPause reports whatever was received,
        // even if it is null or incomplete.
        readBookBean=bookBean;
        if (bookBean == null  || bookBean.resource == null) return;
        readBookRecordBean = bookBean.record;
        List<ReadBookBean> readbooks = bookBean.resource.readbook;
        // Only the first readbook entry is used; nothing is shown when AppUtil.isIllegalIndex
        // rejects index 0.
        if (AppUtil.isIllegalIndex(readbooks, 0)) return;
        ReadBookBean bookBean1 = readbooks.get(0);
        pagesBean = bookBean1.pages;
        InfoBean infoBean = bookBean1.info;
        GlideUtils.loadImageView(this, infoBean.onpic, ivCover);
        tvTitle.setText(infoBean.title);
        tvLevel.setText(String.format("难度: %s", infoBean.level));
        tvTheme.setText(String.format("主题: %s", infoBean.subject));
        tvWordCount.setText(String.format("单词数量: %s", infoBean.wnum));
        tvFitAge.setText(String.format("适用年龄: %s", infoBean.fitage));
        tvReadTime.setText(String.format("阅读时间: %s分钟", infoBean.readtime));
        ivIntroduce.setText(infoBean.introduction);
        ReadBookRecordBean recordBean = bookBean.record;
        // Without a record or picbook the text fields stay filled, but the step views keep their
        // prior status and visibility.
        if (recordBean == null) return;
        EngPicBook engPicBook = recordBean.picbook;
        if (engPicBook==null)return;
        // checkStudy treats any non-zero wordstate or readstate as finished, so these values both
        // draw the views and unlock the later steps.
        previewView.setShowStatus(engPicBook.wordstate);
        readView.setShowStatus(engPicBook.readstate);
        followView.setShowStatus(engPicBook.followstate);
        previewView.setVisibility(View.VISIBLE);
        readView.setVisibility(View.VISIBLE);
        followView.setVisibility(View.VISIBLE);
    }


    @OnClick({R2.id.ivBack, R2.id.previewView, R2.id.readView, R2.id.followView})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ivBack) {
            finish();
        } else if (i == R.id.previewView) {
            goStudyPage(true, false, false);
        } else if (i == R.id.readView) {
            goStudyPage(false, true, false);
        } else if (i == R.id.followView) {
            goStudyPage(false, false, true);
        }
    }

    private void goStudyPage(boolean isWord, boolean read, boolean follow) {
        // The flags are set before the network check, so the last choice is recorded even when the
        // device is offline.
        isWordStudy = isWord;
        isReadBook = read;
        isFollowBook = follow;
        if (!NetWorkUtils.isNetAvailable(this)) {
            MessageToast.showToast("网络错误");
            return;
        }
        downloadZip(pagesBean);
    }

    /**
     * 统一检查学习进度
     */
    private boolean checkStudy(){
        // Word study is always allowed. Reading needs wordstate != 0, and follow needs readstate
        // != 0; a missing record or picbook yields false. Example: wordstate 1 and readstate 0
        // lets reading open but blocks follow with a toast.
        if (isWordStudy) return true;
        if (isReadBook){
            return  readBookRecordBean == null || readBookRecordBean.picbook == null ? false : readBookRecordBean.picbook.wordstate != 0;
        }
        if (isFollowBook){
            return readBookRecordBean == null || readBookRecordBean.picbook == null ? false : readBookRecordBean.picbook.readstate != 0;
        }
        return false;
    }

    private boolean downloadZip(PagesBean dataBean) {
        // Both the URL and its sha256 must be non-empty before a download is started.
        if (dataBean == null || TextUtils.isEmpty(dataBean.zfile)
                || TextUtils.isEmpty(dataBean.zfilesha256)) {
            MessageToast.showToast("无法下载绘本哦");
            return false;
        }
        CourseDown mCourseDown = new CourseDown();
        mCourseDown.url = dataBean.zfile;
        mCourseDown.password = SignUtil.getAbcZipCode();
        mCourseDown.isNeedLand = false;
        mCourseDown.filesha256 = dataBean.zfilesha256;
        mCourseDown.downloadDes = "课程加载中";
        mCourseDown.storageType = StorageType.TYPE_READBOOK;
        mCourseDown.isNeedLand = true;
        // Resolves to "SpeBookReadStateActivity" and identifies this screen to the download
        // activity.
        mCourseDown.pageFrom=getClass().getSimpleName();
        RcoResDownloadActivity.actionLuanch(this, mCourseDown);
        return true;
    }

    /**
     * 资源下载结果回调
     */
    @Override
    public void zipResDownSuccess(boolean success, String path) {
        Logger.d("下载成功: " + success + " ,路径: " + path);
        // On a failed download nothing else happens, and the step flags keep their values for the
        // next click.
        if (!success) {
            MessageToast.showToast("下载失败");
            return;
        }
        // The progress gate runs only after the download, so a locked step's resources still get
        // downloaded before the toast appears.
        if (!checkStudy()) {
            showToastMsg("前面环节要先学完哦~");
            return;
        }
        if (isWordStudy) {
            ARouter.getInstance().build("/qkspe/wordcard")
                    .withString("nodeId", nodeId)
                    .navigation(mContext);
        } else if (isReadBook) {
            // Only nodeId and mode are passed to the reading screen; packId is not supplied from
            // here.
            ARouter.getInstance().build("/qkspe/bookreadfollow")
                    .withString("nodeId", nodeId)
                    .withString("mode", "read")
                    .navigation(mContext);

        }else if (isFollowBook){
            ARouter.getInstance().build("/qkspe/bookreadfollow")
                    .withString("nodeId", nodeId)
                    .withString("mode", "follow")
                    .navigation(mContext);
        }
    }

    @Override
    public void onGetBookSuccess(EngReadBookBean readBookBean) {
        refreshView(readBookBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NodePageEvent.pageOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // readBookBean is null until the detail has loaded.
        NodePageEvent.pageOnPause(readBookBean);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public String getFuncName() {
        return "阅读首页";
    }
}
