/*
 * Hosts one lesson page: it takes the lesson id, template code and style from routing extras or
 * saved state, asks the presenter for lesson data, and on success either adds the fragment chosen
 * by MapManagerFactory into flContent or hands the new data to the existing fragment through
 * LessonFragmentListener. A looping background track plays only when the lesson's isbgsound is "1"
 * and the page is visible, which isActivityShow tracks between onResume and onStop. Reloads
 * triggered by events or by fragment callbacks pass false as the second argument, while the first
 * load and retries pass true. Leaving the page posts EvClassDayStudyComp when isNeedUpdate is set.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.config.PlayerLibrary;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.sor.event.LessonPageEvent;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.R2;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapActivityComponent;
import com.garrora.qingke.sdkmod.com.manager.MapManagerFactory;
import com.garrora.qingke.sdkmod.com.ui.contract.ComLessonCheckPointContract;
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonInfoBean;
import com.garrora.qingke.sdkmod.com.ui.listener.LessonActivityListener;
import com.garrora.qingke.sdkmod.com.ui.listener.LessonFragmentListener;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLessonCheckPointPresenter;
import com.garrora.qingke.sdkmod.com.util.LessonExtraUtil;

@Route(path = "/qkcom/studylessonpage")
public class ComLessonCheckPointActivity extends BaseQkActivity<ComLessonCheckPointPresenter> implements ComLessonCheckPointContract.View, LessonActivityListener {

    @BindView(R2.id.flContent)
    FrameLayout flContent;
    @BindView(R2.id.statusLayout)
    StatusLayout2 statusLayout;
    /**
     * Stays null until the first successful load, or until a fragment restored by the fragment
     * manager is picked up; once set it is never replaced.
     */
    BaseQkFragment baseQkFragment;

    @Autowired(name = "lessonId",desc = "课时的id")
    public String lessonId;

    @Autowired(name = "code",desc = "课时页面的模板code")
    public String code;

    @Autowired(name = "style",desc = "课时页面的模板style")
    public String style;

    @Autowired(name = "isNeedUpdate")
    public boolean isNeedUpdate = false;

    AVPlayer avPlayer;

    /**
     * True between onResume and onStop; decides whether a load restarts or pauses the background
     * music.
     */
    boolean isActivityShow;

    /**
     * Makes the load-end event in initSensor fire only on the first successful load.
     */
    boolean isSensor = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerLibrary.init(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.qkcom_activity_lesson_check_point;
    }

    @Override
    public void initInjector() {
        DaggerMapActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        super.bundleData(savedInstanceState);
        // After recreation the values stored in onSaveInstanceState replace the fields;
        // isNeedUpdate is not among the saved keys.
        if (savedInstanceState!=null){
            lessonId = savedInstanceState.getString("lessonId");
            code = savedInstanceState.getString("code");
            style = savedInstanceState.getString("style");
        }
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        statusLayout.bindView(flContent);
        avPlayer = new AVPlayer();
        DataSource dataSource = new DataSource();
        // The source loops and is paused at once; whether it plays is decided when lesson data
        // arrives.
        dataSource.setLoop(true);
        dataSource.setAssetsPath("music/sdkmod/com/background_music.mp3");
        avPlayer.setDataSource(dataSource);
        avPlayer.pause();
        // Orientation follows the same codes as MapManagerFactory: LN2012001 portrait, LN2022002
        // and LN2032003 landscape; any other code leaves orientation unchanged.
        if (TextUtils.equals(code,"LN2012001")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else if (TextUtils.equals(code,"LN2022002")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else if (TextUtils.equals(code,"LN2032003")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        presenter.getLessonCheckPointListInfo(lessonId, true);
        // Retry on the error view repeats the first request with the same arguments.
        statusLayout.setOnRetryLisenter(()->presenter.getLessonCheckPointListInfo(lessonId, true));
        statusLayout.setShowBack(true);
        statusLayout.setOnBackLisenter(new StatusLayout2.onBackLisenter() {
            @Override
            public void onBack() {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        //返回时按需通知刷新
        if (isNeedUpdate){
            RxBus.getDefault().post(new EvClassDayStudyComp()) ;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("lessonId",lessonId);
        outState.putString("code",code);
        outState.putString("style",style);
    }


    private LessonFragmentListener lessonFragmentListener;
    private MapLessonInfoBean mapLessonInfoBean;

    @Override
    public void getLessonListInfoSuccess(MapLessonInfoBean mapLessonInfoBean) {
        this.mapLessonInfoBean = mapLessonInfoBean;
        // The bean is stored before this check, so getMapLessonInfo returns it even when the empty
        // view is shown and any existing fragment is left as it is.
        if (mapLessonInfoBean.lessoninfo==null){
            statusLayout.showEmpty();
            return;
        }
        // For isbgsound "1", rePlay(0) restarts from the beginning when visible, otherwise the
        // track stays paused until onResume resumes it; any other value stops it.
        if (TextUtils.equals(mapLessonInfoBean.lessoninfo.isbgsound,"1")){
            if (isActivityShow) {
                avPlayer.rePlay(0);
            } else {
                avPlayer.pause();
            }
        }else {
            avPlayer.stop();
        }
        // After recreation the fragment manager may already hold a restored fragment in flContent;
        // reusing it avoids adding a second one on top.
        if (baseQkFragment == null && getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof BaseQkFragment) {
            baseQkFragment = (BaseQkFragment) getSupportFragmentManager().findFragmentById(R.id.flContent);
            if (baseQkFragment instanceof LessonFragmentListener) {
                lessonFragmentListener = (LessonFragmentListener) baseQkFragment;
            }
        }
        if (baseQkFragment == null) {
            baseQkFragment = MapManagerFactory.getLessonFragment(code, style, mapLessonInfoBean.lessoninfo.type, mapLessonInfoBean);
            if (baseQkFragment instanceof LessonFragmentListener) {
                lessonFragmentListener = (LessonFragmentListener) baseQkFragment;
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.flContent, baseQkFragment, null);
            // commitAllowingStateLoss lets the add run even if the response arrives after state
            // was saved.
            fragmentTransaction.commitAllowingStateLoss();
            // Example: a first node with autoplay 1 passes its url on; an empty or null node list,
            // or any other autoplay value, passes an empty string.
            String url = "";
            if (mapLessonInfoBean.lessoninfo.nodelist != null && mapLessonInfoBean.lessoninfo.nodelist.size() > 0) {
                if (mapLessonInfoBean.lessoninfo.nodelist.get(0).autoplay == 1) {
                    url = mapLessonInfoBean.lessoninfo.nodelist.get(0).url;
                }
            }
            // A medalid of "0" is sent as an empty string; a non-empty result is opened as a new
            // screen through StudyCenterProtocol.
            String urlProtocol = LessonExtraUtil.executeExtra(mapLessonInfoBean.lessoninfo.ccid,
                    mapLessonInfoBean.lessoninfo.interlude,
                    mapLessonInfoBean.lessoninfo.bgpic,
                    (TextUtils.equals(mapLessonInfoBean.lessoninfo.medalid,"0")?"":mapLessonInfoBean.lessoninfo.medalid),
                    lessonId,
                    url);
            if (!TextUtils.isEmpty(urlProtocol)) {
                StudyCenterProtocol.protocolGoActivity(mContext, urlProtocol, 0);
            }
        } else {
            // Later loads only hand the data over; a fragment that does not implement the listener
            // receives nothing.
            if (lessonFragmentListener != null) {
                lessonFragmentListener.updateLessonInfo(mapLessonInfoBean);
            }
        }
        statusLayout.showSuccess();
        if (!isSensor){
            initSensor();
        }
    }

    private void initSensor() {
        isSensor = true;
        LessonPageEvent.mapLoadEndEvent(mapLessonInfoBean.lessoninfo);
    }

    /**
     * Reloads with false as the second argument, unlike the first load.
     */
    @Override
    public void updateEventData(EvClassDayStudyComp event) {
        presenter.getLessonCheckPointListInfo(lessonId, false);
    }

    @Override
    public void getLessonListInfoError() {
        statusLayout.showError();
    }

    @Override
    public MapLessonInfoBean getMapLessonInfo() {
        return this.mapLessonInfoBean;
    }

    /**
     * Fragments close the page through this, so the isNeedUpdate notification in onBackPressed
     * still runs.
     */
    @Override
    public void finishActivity() {
        onBackPressed();
    }

    @Override
    public String getLessonId() {
        return lessonId;
    }

    @Override
    public void refreshCheckPointInfo() {
        presenter.getLessonCheckPointListInfo(lessonId, false);
    }

    @Override
    protected void onDestroy() {
        // The shared AVPlayerSound instance is reset along with this page's own player.
        AVPlayerSound.getInstance().reset();
        if (avPlayer!=null){
            avPlayer.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("-------------");
        isActivityShow = true;
        // Nothing resumes until lesson data with isbgsound "1" has arrived.
        if (avPlayer!=null && mapLessonInfoBean!=null && mapLessonInfoBean.lessoninfo!=null
                && TextUtils.equals(mapLessonInfoBean.lessoninfo.isbgsound,"1")){
            avPlayer.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i("-------------");
        // Cleared here so a load finishing while the page is hidden keeps the music paused.
        isActivityShow = false;
        if (avPlayer!=null){
            avPlayer.pause();
        }
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
