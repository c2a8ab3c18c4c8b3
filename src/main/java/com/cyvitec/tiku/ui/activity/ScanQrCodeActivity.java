/*
 * Scans a QR code and hands the decoded text to PushRouter. Setup first checks camera permission
 * and, if it is missing, shows a toast and finishes. Otherwise it sets the title and status bar
 * colour, initialises the camera with the application context, and swaps in a CaptureFragment that
 * has a custom layout and this class's callback. The callback sends a success to handleScanResult
 * and turns a failure into a toast and finish.
 */
package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.neteaseim.permission.PermissionUtil;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.zxing.activity.CameraInitializer;
import com.cyvitec.tiku.customview.zxing.activity.CaptureFragment;
import com.cyvitec.tiku.customview.zxing.activity.QrCodeEncoder;
import com.cyvitec.tiku.push.PushRouter;
import com.cyvitec.tiku.util.StatusBarUtil;

public class ScanQrCodeActivity extends BaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, ScanQrCodeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_scan_qr_code;
    }

    /**
     * Nothing is injected into this screen, so the injector hook is empty.
     */
    @Override
    public void initInjector() {

    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        if (!PermissionUtil.checkCameraPermission()) {
            showToastMsg("您没有开启相机的权限，请开启后再试");
            finish();
        } else {
            tvTitleTitle.setText("扫一扫");
            StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
            CameraInitializer.init(mContext.getApplicationContext());
            CaptureFragment captureFragment = new CaptureFragment();
            // 为二维码扫描界面设置定制化界面
            QrCodeEncoder.setCustomLayout(captureFragment, R.layout.my_camera);
            captureFragment.setCaptureCallback(captureCallback);
            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // at the cost of the change not being restored.
            getFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commitAllowingStateLoss();
        }
    }

    /**
     * A field initializer, so the callback already exists when initUiAndData passes it to the
     * fragment.
     */
    QrCodeEncoder.CaptureCallback captureCallback = new QrCodeEncoder.CaptureCallback() {
        @Override
        public void onScanSuccess(Bitmap bitmap, String result) {
            handleScanResult(result);
        }

        @Override
        public void onScanFailed() {
            showToastMsg("没有扫描到内容哦");
            finish();

        }
    };

    /**
     * An empty result closes the screen with a toast; a non-empty one is routed with a source
     * label and leaves this screen open.
     */
    private void handleScanResult(String result) {
        if (TextUtils.isEmpty(result)) {
            showToastMsg("没有扫描到内容哦,请升级最新版本哦");
            finish();
        } else {
            PushRouter.open(this, result, 1, "扫一扫");
        }
    }

    /**
     * Bound through the layout ids; the binding fails if the view these ids are looked up in lacks
     * them.
     */
    @BindView(R.id.ivLightStatu)
    ImageView ivLightStatu;
    @BindView(R.id.tvLightStatu)
    TextView tvLightStatu;
    /**
     * Takes no view argument, so the binding calls it directly for the title back button.
     */
    @OnClick({R.id.tvTitleBack})
    public void onClick() {
        finish();
    }
}
