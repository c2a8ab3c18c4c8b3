/*
 * Hosts the picture-book reading screen at route /qkspe/bookreadfollow. Its layout and behaviour
 * are delegated to an IReadProduct that ReadModeFactory builds from the mode string. The activity
 * forwards each presenter result and lifecycle event to that product: loaded page lists, scored
 * recordings, study commits and score uploads. Because initContentView builds the product from
 * mode, mode must already be set when that method runs. nodeId, packId and mode round-trip through
 * the saved-state bundle under the same keys that the route uses.
 */
package com.garrora.qingke.sdkmod.spe.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdkmod.spe.entity.EngReadBookBean;
import com.garrora.qingke.sdkmod.spe.entity.EngScoreData;
import com.garrora.qingke.sdkmod.spe.entity.FollowUpBookInfo;
import com.garrora.qingke.sdkmod.spe.injector.DaggerSpeActivityComponent;
import com.garrora.qingke.sdkmod.spe.ui.activity.factory.IReadProduct;
import com.garrora.qingke.sdkmod.spe.ui.activity.factory.ReadModeFactory;
import com.garrora.qingke.sdkmod.spe.ui.contract.EngBookReadFollowContract;
import com.garrora.qingke.sdkmod.spe.ui.presenter.EngBookReadFollowPresenter;

import org.jetbrains.annotations.NotNull;

@Route(path = "/qkspe/bookreadfollow")
public class SpeBookReadFollowActivity extends BaseQkActivity<EngBookReadFollowPresenter>
        implements EngBookReadFollowContract.View {
    private static final String TAG = "SpeBookReadFollowActivity";
    /**
     * Filled from the intent by the ARouter injector, then overwritten in bundleData when an
     * extras bundle is present.
     */
    @Autowired(name = "nodeId", desc = "课时id",required = true)
    String nodeId;
    @Autowired(name = "packId", desc = "商品课程包id",required = true)
    String packId;
    /**
     * Besides choosing the product, mode controls recording: an empty value or "read" skips the
     * record-permission request in init.
     */
    @Autowired(name = "mode", desc = "read 读绘本，follow跟读",required = true)
    String mode;

    /**
     * Created once in initContentView; every lifecycle hook and presenter callback in this class
     * is passed on to it.
     */
    private IReadProduct mReadProduct;
    /**
     * The last successfully loaded page list, kept so onPause can report it to NodePageEvent; it
     * stays null until the first load succeeds.
     */
    private EngReadBookBean engReadBookBean;

    @Override
    protected int initContentView() {
        mReadProduct=ReadModeFactory.create(mode);
        // The content layout comes from the product, so which view tree this screen shows depends
        // on mode.
        return mReadProduct.getLayoutId();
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
        if (extras!=null){
            // mode is filled from the bundle only when still empty, so an injected value wins.
            // nodeId and packId are always replaced, and become null if the bundle lacks their
            // keys.
            if (TextUtils.isEmpty(mode)) mode = extras.getString("mode");
            nodeId=extras.getString("nodeId");
            packId=extras.getString("packId");
            // The product reads back the state it wrote in onSaveInstanceState; this is skipped if
            // the product does not exist yet.
            if (mReadProduct!=null)mReadProduct.onRestoreSavedInstanceState(extras);
        }
    }

    @Override
    protected void init() {
        // The presenter is attached before the null check, so it is bound even when there is no
        // product to drive.
        presenter.attachView(this, this);
        if (mReadProduct==null)return;
        mReadProduct.attachView(this,presenter);
        // Gives the product a way to re-request the same nodeId's pages; the results come back
        // through onGetEngBookPagesListSuccess and onGetEngBookPagesListError.
        mReadProduct.setGetBookReadingData(()-> presenter.getEngBookPagesList(nodeId));
        presenter.getEngBookPagesList(nodeId);
        // For example, mode "follow" passes this check and asks for record permission, while
        // "read" stops here.
        if (TextUtils.isEmpty(mode)||"read".equals(mode))return;
        PermissionUtil.checkRecordPermission(this, new PermissionListener() {
            @Override
            public void permisstionGrant() {
                // The AI lab and the audio player are set up only after permission is granted;
                // denial returns false and nothing is initialised.
                presenter.initAiLabAndNetAudioPlayer(SpeBookReadFollowActivity.this);
            }

            @Override
            public boolean permisstionDenied() {
                return false;
            }
        });
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus gain, so the window returns to full screen whenever it regains
        // focus.
        if (hasFocus) {
            DeviceUtil.hideNavigationBarAndFull(getWindow());
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved under the same keys that bundleData reads, so a recreated activity gets its route
        // values back.
        bundle.putString("mode",mode);
        bundle.putString("nodeId",nodeId);
        bundle.putString("packId",packId);
        if (mReadProduct!=null)mReadProduct.onSaveInstanceState(bundle);
    }


    @Override
    public void onLoadLocalBookReadFollowInfoSuccess(FollowUpBookInfo followUpBookInfo) {
        if (mReadProduct==null)return;
        mReadProduct.onLoadBookReadFollowInfoSuccess(followUpBookInfo);
    }

    @Override
    public void onLoadLocalBookReadFollowInfoError() {
        showToastMsg("获取绘本阅读资源包失败");
    }

    @Override
    public void onGetEngBookPagesListSuccess(EngReadBookBean engReadBookBean) {
        this.engReadBookBean=engReadBookBean;
        // Binding always starts at page index 0 and passes the current route values along with the
        // loaded book.
        mReadProduct.bindData(engReadBookBean,0,"",nodeId,packId,mode);
        mReadProduct.showSuccess();
    }

    @Override
    public void onGetEngBookPagesListError() {
        mReadProduct.showError();
    }


    @Override
    public void onAudioRecordingCreated(AilabResultEntity resultEntity) {
        mReadProduct.speakCompare(resultEntity);
    }

    @Override
    public void onAudioRecordingError() {
        mReadProduct.speakError();
    }


    @Override
    public void commitABCStudySuccess() {
        // The product is notified of the commit first; deleteData is called only afterwards.
        mReadProduct.onCommitABCSuccess();
        mReadProduct.deleteData();
    }

    @Override
    public void commitABCFailed() {
        mReadProduct.commitABCFailed();
        // On a failed commit the product is told first, and then the screen closes.
        finish();
    }

    @Override
    public void uploadFileSuccess(@NotNull EngScoreData data) {
        mReadProduct.updateScoreData(data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so closing the screen is left to the product; with no product, back
        // does nothing.
        if (mReadProduct!=null)mReadProduct.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG,"onResume");
        if (mReadProduct!=null)mReadProduct.onResume();
        NodePageEvent.pageOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(TAG,"onPause");
        if (mReadProduct!=null)mReadProduct.onPause();
        // engReadBookBean may still be null here if the page list has not loaded.
        NodePageEvent.pageOnPause(engReadBookBean);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mReadProduct!=null)mReadProduct.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReadProduct!=null){
            // preDestroy always runs before onDestroy on the product.
            mReadProduct.preDestroy();
            mReadProduct.onDestroy();
        }
    }

    @Override
    public String getFuncName() {
        return TAG;
    }
}
