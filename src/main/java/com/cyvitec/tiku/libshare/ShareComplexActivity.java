/*
 * Turns a JSON share description from the launching intent into a WeChat share. onCreate parses
 * the "data" extra into ShareComplexData and registers a listener on ShareComplexUtils. That
 * listener closes this screen and launches WXEntryActivity with the finished scene. onCreate then
 * checks storage permission before handing the data to the utils. When permission is granted
 * through the system dialog, onRequestPermissionsResult makes the same setShareData call.
 */
package com.cyvitec.tiku.libshare;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.cyvitec.tiku.core.customview.sharereport.entry.ShareComplexData;
import com.cyvitec.tiku.core.customview.sharereport.entry.ShareComplexUtils;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.wxapi.WXEntryActivity;

@Route(path = "/libshare/sharecomplex")
public class ShareComplexActivity extends AppCompatActivity {

    private String data;
    private String type;
    /**
     * Kept in a field so both the grant callback and onRequestPermissionsResult can pass it to
     * setShareData.
     */
    private ShareComplexData mComplexData;
    /**
     * A single instance serves onCreate and onRequestPermissionsResult, so the listener registered
     * in onCreate stays on the object that both of them use.
     */
    final ShareComplexUtils utils = new ShareComplexUtils();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        Bundle bundle = getIntent().getExtras();
        data = bundle.getString("data");
        type = bundle.getString("shareType");
        // A missing or empty JSON string ends the screen with a failure toast before any parsing.
        if (TextUtils.isEmpty(data)){
            MessageToast.showToast("分享失败");
            finish();
            return;
        }
        Gson gson = new Gson();
        ShareComplexData complexData = gson.fromJson(data, ShareComplexData.class);

        utils.setShareComplexListener(new ShareComplexUtils.ShareComplexListener() {
            @Override
            public void onShare(SocialShareScene shareScene) {
                ShareComplexActivity.this.finish();
                // With a null scene only a failure toast is shown; the screen is already closing.
                if(shareScene==null){
                    MessageToast.showToast("分享失败");
                    return;
                }
                // Only shareType "2" sets isShareCircle; "1", any other value or a missing extra
                // shares to a chat.
                if("2".equals(type)){
                    shareScene.isShareCircle = true;
                }else{
                    shareScene.isShareCircle = false;
                }
                WXEntryActivity.actionLaunch(ShareComplexActivity.this,shareScene,2);

            }
        });
        mComplexData = complexData;
        PermissionUtil.checkSdcardPermission(false, this, new PermissionListener() {
            @Override
            public void permisstionGrant() {
                utils.setShareData(ShareComplexActivity.this,mComplexData);
            }

            @Override
            public boolean permisstionDenied(){
                return false;
            }
        }, null, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean result = grantResults.length > 0;

        // Every result must be 0 (granted). An empty array counts as denied, and the request code
        // is not checked.
        for (int grantResult : grantResults) {
            result &= (grantResult == 0);
        }

        if (result) {
            utils.setShareData(ShareComplexActivity.this,mComplexData);
        }
    }
}
