/*
 * Shows a full-screen progress page that fetches and unpacks a course resource zip, then reports
 * the outcome over RxBus. It reads a CourseDown extra, locks orientation from it, and asks for
 * storage permission. After checking free space, it either downloads the given url or first asks
 * the presenter for a template by rnType. Presenter callbacks drive the progress bar. Every exit
 * goes through setDownResult, which posts an EvRnDownStatus and then closes the page.
 */
package com.garrora.qingke.sdkasr.rco.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkasr.rco.R;
import com.garrora.qingke.sdkasr.rco.customview.CustomPBView;
import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.entity.Template;
import com.garrora.qingke.sdkasr.rco.ui.presenter.RcoResDownloadPresenter;
import com.garrora.qingke.sdkasr.rco.ui.view.RnResDownloadContract;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdklib.dog.DialogUtil;
import com.garrora.qingke.sdklib.dog.base.CommonDialogConfigOptions;
import com.garrora.qingke.sdklib.pis.inter.DefaultPermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;

public class RcoResDownloadActivity extends BaseQkActivity<RcoResDownloadPresenter> implements RnResDownloadContract.View {

    LinearLayout llRnDownloadContent;
    TextView tvCurPerCent;
    CustomPBView cpbView;
    private CourseDown courseDown;
    private RcoResDownloadPresenter presenter;

    /**
     * NEW_TASK allows launching from a non-Activity context. CLEAR_TOP reuses an existing instance
     * and removes anything above it.
     */
    public static void actionLuanch(Context context, CourseDown courseDown){

        Intent intent =  new Intent(context,RcoResDownloadActivity.class);

        intent.putExtra("courseDown",courseDown);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.qkrco_rn_activity_download_resource;
    }

    /**
     * 重新横竖屏
     *
     * @param savedInstanceState
     */
    @Override
    protected void setViewBefore(Bundle savedInstanceState) {
        super.setViewBefore(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (getIntent() != null) {
            courseDown = getIntent().getParcelableExtra("courseDown");
        }

        if(courseDown!=null) {
            setRequestedOrientation(!courseDown.isNeedLand ?
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            courseDown = mIntent.getParcelableExtra("courseDown");
        }
    }
    @Override
    protected void init() {
        // Without a CourseDown the views are never bound, so setDownResult takes its no-animation
        // finish path.
        if(courseDown == null) {
            setDownResult(false,"");
            return;
        }
        llRnDownloadContent = findViewById(R.id.llRnDownloadContent);
        tvCurPerCent = findViewById(R.id.tvCurPerCent);
        cpbView = findViewById(R.id.cpbView);

        // The progress panel stays hidden until the presenter reports that the download has
        // started.
        llRnDownloadContent.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(courseDown.downloadDes)) {
            tvCurPerCent.setText(courseDown.downloadDes);
        }
        // The presenter is built and attached here because initInjector does nothing.
        presenter = new RcoResDownloadPresenter();
        presenter.attachView(this, this);
        presenter.setContext(this);

        PermissionUtil.checkSdcardPermission(true,this, new DefaultPermissionListener() {
            @Override
            public void permisstionGrant() {

                // When space runs out, a toast is shown and a failed result is posted, which also
                // closes the page.
                if (!StorageUtil.hasEnoughSpaceForWrite(mContext)) {
                    showToastMsg("存储空间不足或者sdcard不存在，无法下载课程资源，请清理手机空间");
                    setDownResult(false,"");
                    return ;
                }
                // A given url downloads directly. An empty url first requests a template, and
                // onResultTemplate then continues the download.
                if (!TextUtils.isEmpty(courseDown.url)) {
                    presenter.setDownData(courseDown);
                    presenter.downloadFile();
                } else {
                    presenter.requestGetTemplate(courseDown.rnType);
                }
            }
        },new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDownResult(false,"");
                RcoResDownloadActivity.this.finish();
            }
        },new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDownResult(false,"");
                RcoResDownloadActivity.this.finish();
            }
        });

    }

    @Override
    public void initInjector() {

    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    public void startDownLoad() {
        llRnDownloadContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void netWorkError() {
        setDownResult(false,"");
    }

    @Override
    public void dowloadProcess(int percent) {
        // Progress is forwarded as is. CustomPBView clamps it to 0 to 100 and ignores any value
        // lower than the last one.
        cpbView.setProgress(percent);
    }

    @Override
    public void zipUnCompreComplete(String targetLocalPath) {
        // The unpacked location becomes the success path in the posted event.
        setDownResult(true,targetLocalPath);
    }

    @Override
    public void onResultTemplate(Template template) {
        // Overwrites the course's address and checksum with the template's, so the presenter
        // downloads the template package.
        courseDown.url = template.url;
        courseDown.filesha256 = template.sha32;
        presenter.setDownData(courseDown);
        presenter.downloadFile();
    }

    /**
     * Every outcome is posted once per call. pageFrom lets subscribers tell which page started the
     * download. Attachment results are included only when the presenter collected at least one.
     */
    private void setDownResult(boolean isSuccess,String targetLocalPath){
        EvRnDownStatus evRnDownStatus = new EvRnDownStatus(targetLocalPath,isSuccess);
        evRnDownStatus.pageFrom = courseDown != null ? courseDown.pageFrom : null;
        if(presenter != null && presenter.attachmentMap.size() > 0){
            evRnDownStatus.attachmentMap = presenter.attachmentMap;
        }
        RxBus.getDefault().post(evRnDownStatus);
        // Success closes with the normal transition. Failure closes without animation, and after a
        // 100 ms delay when the views are bound.
        if(isSuccess) {
            finish();
        }else if (llRnDownloadContent == null) {
            // views are not bound yet when there is nothing to download
            finish();
            overridePendingTransition(0,0);
        }else {
            llRnDownloadContent.postDelayed(() -> {
                finish();
                overridePendingTransition(0,0);
            },100);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the page directly. In this dialog the cancel button quits by posting a
        // failed result, and the confirm button keeps waiting and does nothing. Touching outside
        // the dialog or pressing back does not dismiss it.
        DialogUtil.createCommonDialog(new CommonDialogConfigOptions(this).cancelable(false).canceledOnTouchOutside(false)
                .content("正在认真学习的你确定要退出吗?").cancelText("坚持退出").confirmText("再等一会")
                .confirmColor(Color.parseColor("#FFFFFF")).cancelColor(Color.parseColor("#828d93"))
                .cancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDownResult(false,"");
                    }
                }).confirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        })).show();
    }

    @Override
    protected void onPause() {
        // Clears the exit animation whenever the page is paused, including when it finishes.
        overridePendingTransition(0,0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Logger.i("DownLoadRnZip","onDestroy");
        super.onDestroy();
    }
}
