/*
 * Runs a camera QR scanner and routes the decoded text. init attaches the presenter and asks for
 * camera permission. When permission is granted, either there or later in
 * onRequestPermissionsResult, a CaptureFragment with a phone or tablet layout is built and put
 * into fl_my_container 50 ms later. analyzeCallback hands results to handleResult: empty text
 * closes the screen, flash-card links go to the presenter for unlocking, and any other text goes
 * to CyviTecProtocol. The presenter answers through unlockSucceed or unlockFail, and both finish
 * the activity.
 */
package com.cyvitec.tiku.base.ui.activity.common;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.customview.zxing.activity.CaptureFragment;
import com.cyvitec.tiku.base.customview.zxing.activity.CodeUtils;
import com.cyvitec.tiku.base.customview.zxing.activity.ZXingLibrary;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.contract.main.FlashCardContract;
import com.cyvitec.tiku.base.ui.presenter.main.QrScanPresenter;
import com.cyvitec.tiku.base.util.flashcard.FlashCardQrHelper;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 * Scans a QR code. Flash-card codes unlock a card, and anything else goes to CyviTecProtocol.
 */
@Route(path = "/comn/scanqrcode")
public class ScanQrCodeActivity extends BaseCommonActivity<QrScanPresenter> implements FlashCardContract.View {
    // 闪光灯按钮状态
    @BindView(R2.id.ivLightStatus)
    ImageView ivLightStatus;
    @BindView(R2.id.tvLightStatus)
    TextView tvLightStatus;

    @Override
    protected int initContentView() {
        return R.layout.comn_activity_scan_qr_code;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void init() {
        // Must come first, because checkFlashCard calls presenter.unlockFlashCard and the answers
        // come back through this view.
        presenter.attachView(this, this);
        // Only the granted branch builds the scanner. permisstionDenied returns false and sets
        // nothing up.
        PermissionUtil.checkCameraPermission(this, new PermissionListener() {
            @Override
            public void permisstionGrant() {
                ZXingLibrary.initDisplayOpinion(mContext.getApplicationContext());
                CaptureFragment captureFragment = new CaptureFragment();
                // Tablets get the _pad camera layout.
                if (DeviceUtil.isTablet(ScanQrCodeActivity.this)) {
                    CodeUtils.setFragmentArgs(captureFragment, R.layout.comn_qr_camera_pad);
                } else {
                    CodeUtils.setFragmentArgs(captureFragment, R.layout.comn_qr_camera);
                }
                captureFragment.setAnalyzeCallback(analyzeCallback);
                // ivLightStatus is only used to post the delayed task. When it is null, no
                // fragment is added.
                if (ivLightStatus == null) {
                    return;
                }
                // The 50 ms post moves the transaction to a later main-thread message. isFinishing
                // skips it if the screen closed in the meantime, and commitAllowingStateLoss
                // permits a commit after state has been saved.
                ivLightStatus.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        getFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commitAllowingStateLoss();
                    }
                }, 50);
            }

            @Override
            public boolean permisstionDenied() {
                return false;
            }
        });
        setOnBack();
        tvTitleTitle.setText("扫一扫");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isGranted = grantResults.length > 0;
        // Every result must be granted. An empty array leaves isGranted false and starts nothing.
        for (int grantResult : grantResults) {
            isGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        // Repeats the granted setup from init, so any change to the scanner setup must be made in
        // both places.
        if (isGranted) {
            ZXingLibrary.initDisplayOpinion(mContext.getApplicationContext());
            CaptureFragment captureFragment = new CaptureFragment();
            if (DeviceUtil.isTablet(this)) {
                CodeUtils.setFragmentArgs(captureFragment, R.layout.comn_qr_camera_pad);
            } else {
                CodeUtils.setFragmentArgs(captureFragment, R.layout.comn_qr_camera);
            }
            captureFragment.setAnalyzeCallback(analyzeCallback);
            if (ivLightStatus == null) {
                return;
            }
            ivLightStatus.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    getFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commitAllowingStateLoss();
                }
            }, 50);
        }
    }

    /**
     * A field initialiser, so the callback exists before either setup path hands it to a
     * CaptureFragment.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            handleResult(result);
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode closes the scanner rather than letting the user scan again.
            showToastMsg("没有扫描到内容哦");
            finish();
        }
    };

    private void handleResult(String result) {
        if (TextUtils.isEmpty(result)) {
            showToastMsg("没有扫描到内容哦,请升级最新版本哦");
            finish();
            return;
        }

        // Flash-card links stop here even when no card id can be parsed. Nothing is unlocked in
        // that case, and the activity is not finished.
        if (checkFlashCard(result)) {
            return;
        }

        CyviTecProtocol.protocolGoActivity(this, result, 1, "扫一扫");
    }

    /**
     * 处理扫闪卡业务
     *
     * @param result
     */
    private boolean checkFlashCard(String result) {
        // A new helper is created for each scan. It decides from the text whether this is a
        // flash-card link and extracts the card id.
        FlashCardQrHelper flashCardQrHelper = new FlashCardQrHelper();
        boolean isFlashCard = flashCardQrHelper.checkUrlIsFlashCard(result);
        if (isFlashCard) {
            String cardId = flashCardQrHelper.parseCardId(result);
            if (!TextUtils.isEmpty(cardId)) {
                presenter.unlockFlashCard(cardId);
            }
        }
        // Returns whether the text is a flash-card link, not whether an unlock was started.
        return isFlashCard;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void unlockSucceed(String cardId) {
        // Opens the card with 3 and an empty string as arguments, then closes the scanner.
        CyviTecProtocol.protocolGoCardActivity(this, cardId, 3, "");
        finish();
        // Sets a static flag on MainActivity after finishing.
        MainActivity.qrScanFlashCardSucceed = true;
    }

    @Override
    public void unlockFail() {
        // Failure only closes the screen; this method shows no message.
        finish();
    }

    @Override
    public String getFuncName() {
        return "ScanQrCodeActivity";
    }
}
