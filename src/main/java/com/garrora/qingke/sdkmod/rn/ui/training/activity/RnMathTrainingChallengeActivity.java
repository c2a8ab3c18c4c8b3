/*
 * Shows a full-screen horizontal list of bosses and lets the user spend tickets to unlock and then
 * challenge them. init asks the presenter for the list, and the success callback fills the ticket
 * count, title, tip and popup text, starts the looping background track and the next boss's clip,
 * and scrolls toward that boss. Tapping a boss either shows a toast, asks the presenter to unlock
 * it, or opens "/qkrn/trainingAnim" with a fresh params object and the boss as JSON.
 * onLockBossResult stores a challenge outcome that the next onResume applies to the list. Both
 * players are paused in onPause, the background track is restarted in onResume, and both players
 * are destroyed in finish or onDestroy.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.popuwidow.CommonPopupWindow;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.CenterLayoutManager;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.dog.ExitTrainingDialog;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;
import com.garrora.qingke.sdklib.som.util.com.UiUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.training.adapter.TraningGroudChallengeAdapter;
import com.garrora.qingke.sdkmod.rn.ui.training.contract.RnMathTrainingChallengeContract;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.CloseTrainingEvent;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingArouterParams;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingChallengeBossEntity;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingChallengeRes;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingConsumeTicketRes;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingPopEntity;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingChallengePresenter;

import java.util.List;

@Route(path = "/qkrn/trainingChallenge")
public class RnMathTrainingChallengeActivity extends BaseQkActivity<RnMathTrainingChallengePresenter> implements BaseQuickAdapter.OnItemChildClickListener, RnMathTrainingChallengeContract.View {

    @BindView(R2.id.iv_close)
    ImageView ivBack;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_ticket_num)
    TextView tvTicketNum;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_ticket_flag)
    ImageView ivTicketFlag;
    @BindView(R2.id.tv_trips)
    TextView tvTrips;
    /**
     * Injected from the "params" extra, or rebuilt in bundleData from saved state. init reads
     * params.packetid, so it must be set by then.
     */
    @Autowired(name = "params", required = true)
    TrainingArouterParams params;
    private TraningGroudChallengeAdapter mTraningGroudChallengeAdapter;
    /**
     * Shown in tvTicketNum. It comes from the list response's ticket field and is replaced by the
     * remaining count in a successful unlock response.
     */
    private int currentTikectNum;
    /**
     * Created on first use in playMusic and reused for every later boss clip.
     */
    private AVPlayer bossPlayer;
    private DataSource backSource;
    /**
     * Created in init before the list request, because playBackMusic uses it with no null check.
     */
    private AVPlayer backgroundPlayer;
    /**
     * Background track URL from the last non-empty list response. While it is non-empty, every
     * onResume restarts the track.
     */
    private String bgMusicUrl;

    @Override
    protected int initContentView() {
        return R.layout.qkrn_math_activity_training_challenge;
    }

    @Override protected void setViewBefore(Bundle savedInstanceState) {
        super.setViewBefore(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Runs the restore only when recreating from saved state. The keys mirror onSaveInstanceState,
     * for example "gid" holds packetid. A params object is created if injection left it null, so
     * init can read it.
     */
    @Override protected void bundleData(@Nullable Bundle savedInstanceState) {
        super.bundleData(savedInstanceState);
        if (savedInstanceState != null) {
            if (params == null) {
                params = new TrainingArouterParams();
            }
            params.packetid = savedInstanceState.getString("gid");
            params.bossid = savedInstanceState.getString("bossId");
            params.unitid = savedInstanceState.getString("unitid");
            params.driveid = savedInstanceState.getString("driveid");
            params.oid = savedInstanceState.getString("oid");
        }
    }

    /**
     * Nothing is saved when params is null, so a later restore reads null for each key. bossInfo
     * is not among the saved fields.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (params == null) {
            return;
        }
        outState.putString("gid", params.packetid);
        outState.putString("bossId", params.bossid);
        outState.putString("unitid", params.unitid);
        outState.putString("driveid", params.driveid);
        outState.putString("oid", params.oid);
    }

    @Override
    public void initInjector() {
        DaggerRnActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    /**
     * The presenter must already be injected by initInjector. The adapter is installed before the
     * list request so that the success callback can hand it data.
     */
    @Override
    protected void init() {
        backgroundPlayer = new AVPlayer();
        presenter.attachView(this, this);
        UiUtil.setFonntsBebasNeue(this, tvTicketNum);
        recyclerView.setLayoutManager(new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mTraningGroudChallengeAdapter = new TraningGroudChallengeAdapter();
        mTraningGroudChallengeAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mTraningGroudChallengeAdapter);
        presenter.getTrainingChallengeList(true, params.packetid, params.bossid, params.unitid);
    }

    @OnClick({R2.id.iv_close, R2.id.tv_ticket_num, R2.id.iv_ticket_flag})
    public void onClick(View view) {
        int id = view.getId();
        // One 500 ms debounce covers all three views, so a second tap on any of them within that
        // window is dropped.
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_ticket_num || id == R.id.iv_ticket_flag) {
            showTicketTrip();
        }
    }

    /**
     * Popup text from the last list response. While it is null or lacks a title or content,
     * tapping the ticket views shows nothing.
     */
    private TrainingPopEntity mPopEntity;

    /**
     * Builds a bold 260 dp TextView with the title in yellow and the content in white, both 13 sp.
     * It is anchored below ivTicketFlag with an x offset of -(260 - 50) = -210 dp, so the popup
     * spans from 210 dp left of the flag's left edge to 50 dp right of it, 8 dp below the flag.
     */
    private void showTicketTrip() {
        if (mPopEntity == null || TextUtils.isEmpty(mPopEntity.title) || TextUtils.isEmpty(mPopEntity.content)) {
            return;
        }
        TextView textView = new TextView(mContext);
        textView.setWidth(DeviceUtil.dip2px(mContext, 260));
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setPadding(DeviceUtil.dip2px(mContext, 8), DeviceUtil.dip2px(mContext, 8), DeviceUtil.dip2px(mContext, 8), DeviceUtil.dip2px(mContext, 8));
        textView.setBackgroundResource(R.drawable.qkrn_bg_game_home_land_pop_flower);
        textView.setText(SpannableStringUtils.getBuilder(mPopEntity.title)
                .setForegroundColor(Color.parseColor("#FFEF72"))
                .setFontSize(DeviceUtil.sp2px(13))
                .append(mPopEntity.content)
                .setForegroundColor(Color.parseColor("#ffffff"))
                .setFontSize(DeviceUtil.sp2px(13)).create());
        CommonPopupWindow commonPopupWindow = new CommonPopupWindow.Builder(mContext).setView(textView).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setImageOnclickListener(null).create();
        commonPopupWindow.showAsDropDown(ivTicketFlag, -DeviceUtil.dip2px(mContext, 260 - 50), DeviceUtil.dip2px(mContext, 8f));
    }

    /**
     * The title, tip, ticket count and popup text update on every response. The music, list and
     * scroll update only when list is non-empty, so an empty list keeps the old adapter data and
     * the old background URL.
     */
    @Override
    public void onTrainingChallengeListSuccess(TrainingChallengeRes data) {
        initTopData(data);
        initBottomData(data);

        //数据
        mPopEntity = data.poplist;
        if (!AppUtil.isEmptyColls(data.list)) {
            List<TrainingChallengeBossEntity> list = data.list;
            bgMusicUrl = data.bgvideo;
            if (!TextUtils.isEmpty(bgMusicUrl)) {
                playBackMusic();
            }
            //播放激活boss音乐
            int lockNextPosition = presenter.lockNextPosition(list);
            if (!AppUtil.isIllegalIndex(list, lockNextPosition)) {
                playMusic(list.get(lockNextPosition).bjokevideo);
            }
            mTraningGroudChallengeAdapter.setNewData(list);
            scrollToPosition(list, lockNextPosition);
        }
    }

    /**
     * Each call builds a new looping DataSource and hands it to the same backgroundPlayer that
     * onPause paused.
     */
    private void playBackMusic() {
        backSource = new DataSource();
        backSource.setData(bgMusicUrl);
        backSource.setLoop(true);
        backgroundPlayer.setDataSource(backSource);
        backgroundPlayer.start();
    }

    private void scrollToPosition(List<TrainingChallengeBossEntity> data, int lockNextPosition) {
        // Short lists and early targets are left alone. With 3 or fewer bosses, or a target index
        // below 2, nothing scrolls. For example, 6 bosses with target 4 scroll after 100 ms.
        if (data == null || data.size() <= 3 || lockNextPosition < 2) {
            return;
        }
        recyclerView.postDelayed(() -> {
            // The delayed task checks the context, view and adapter again, because the view fields
            // are cleared on unbind and the screen may close during the 100 ms delay.
            if (mContext == null || recyclerView == null || mTraningGroudChallengeAdapter == null) {
                return;
            }
            ((LinearLayoutManager) recyclerView.getLayoutManager()).smoothScrollToPosition(recyclerView, new RecyclerView.State(), lockNextPosition);
        }, 100);
    }

    private void initBottomData(TrainingChallengeRes data) {
        tvTrips.setText(data.tip);
    }

    private void initTopData(TrainingChallengeRes data) {
        this.currentTikectNum = data.ticket;
        tvTitle.setText(data.subtitle);
        setTicketNum();
    }

    private void setTicketNum() {
        tvTicketNum.setText(String.valueOf(this.currentTikectNum));
    }

    @Override
    public void onTrainingChallengeListError() {

    }

    @Override
    public void onUnLockBossError() {

    }

    /**
     * State 1 means unlocked: show the tip, mark the row unlocked, update the tickets and then
     * open the challenge. State -1 only shows the tip, and -2 opens the not-enough-tickets dialog.
     * Any other state is ignored.
     */
    @Override
    public void onUnLockBossSuccess(TrainingConsumeTicketRes res, int position) {
        if (res.state == 1) {
            MessageToast.showToast(res.tip);
            // position was captured at tap time and the list may have been replaced since, so the
            // index is checked before use.
            if (AppUtil.isIllegalIndex(mTraningGroudChallengeAdapter.getData(), position)) {
                return;
            }
            TrainingChallengeBossEntity bossEntity = mTraningGroudChallengeAdapter.getData().get(position);
            currentTikectNum = res.ticket;
            bossEntity.lock = 1;
            mTraningGroudChallengeAdapter.notifyItemChanged(position);
            setTicketNum();
            // The row and ticket count are updated even while finishing, but navigation is skipped
            // if the activity is closing.
            if (isFinishing()) {
                return;
            }
            // With join 0 the boss stays marked unlocked, but no challenge opens, and only a toast
            // is shown.
            if (bossEntity.join == 0) {
                MessageToast.showToast("当前单元暂未配题~");
                return;
            }
            // Reuses the screen's driveid, packetid, unitid and oid, and passes the unlocked
            // boss's own id and JSON.
            goMathTrainingAnim(bossEntity.id, params.driveid, params.packetid, params.unitid, GsonUtil.GsonString(bossEntity), params.oid);
        } else if (res.state == -1) {
            MessageToast.showToast(res.tip);
        } else if (res.state == -2) {
            showNotEnoughTicket(res.url);
        }
    }

    /**
     * Outcome of the last challenge. It is held until the next onResume applies it.
     */
    private String challengedBossId;
    private boolean challengedIsWin;

    @Override
    public void onLockBossResult(String bossId, boolean isWin) {
        // An empty id is ignored, so it cannot overwrite a stored result before onResume reads it.
        if (!TextUtils.isEmpty(bossId)) {
            challengedBossId = bossId;
            challengedIsWin = isWin;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //进来激活
        if (!TextUtils.isEmpty(challengedBossId)) {
            // On a win, the boss gets lstate 1. If the following boss still has lstate 0, it gets
            // lightAnimation and its clip plays. For example, winning the boss at index 2
            // highlights index 3. A loss changes no row.
            if (challengedIsWin) {
                int index = presenter.findBossById(mTraningGroudChallengeAdapter.getData(), challengedBossId);
                if (index > -1) {
                    mTraningGroudChallengeAdapter.getData().get(index).lstate = 1;
                    if (!AppUtil.isIllegalIndex(mTraningGroudChallengeAdapter.getData(), index + 1)) {
                        TrainingChallengeBossEntity nextBoss = mTraningGroudChallengeAdapter.getData().get(index + 1);
                        if (nextBoss.lstate == 0) {
                            nextBoss.lightAnimation = true;
                            //直接播放下一个需要激活的boss音乐
                            if (!TextUtils.isEmpty(nextBoss.bjokevideo)) {
                                playMusic(nextBoss.bjokevideo);
                            }
                        }
                    }
                }
            }
            // Cleared after a win or a loss, so the outcome is applied only once.
            challengedBossId = null;
        }
        List<TrainingChallengeBossEntity> data = mTraningGroudChallengeAdapter.getData();
        scrollToPosition(data, presenter.lockNextPosition(data));
        // setAnimationStatus rebinds every row, which also draws the lstate and lightAnimation
        // changes made above.
        setAnimationStatus(false);
        if (!TextUtils.isEmpty(bgMusicUrl)) {
            playBackMusic();
        }
    }

    @Override
    public void finish() {
        // Releasing both players here stops the audio as soon as the screen starts to close.
        if (bossPlayer != null) {
            bossPlayer.destroy();
        }
        if (backgroundPlayer != null) {
            backgroundPlayer.destroy();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // When finish() ran, the players were already released there.
        if (!isFinishing()) {
            if (bossPlayer != null) {
                bossPlayer.destroy();
            }
            if (backgroundPlayer != null) {
                backgroundPlayer.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recyclerView != null) {
            // The animation flag is turned on 500 ms after pausing, and onResume turns it back
            // off.
            recyclerView.postDelayed(() -> setAnimationStatus(true), 500);
        }
        if (bossPlayer != null) {
            bossPlayer.pause();
        }
        if (backgroundPlayer != null) {
            backgroundPlayer.pause();
        }
    }

    private void playMusic(String bgMusic) {
        // Empty URLs are ignored. Any exception from setting up or starting playback is printed
        // and swallowed, so a clip that fails does not close the screen.
        if (!TextUtils.isEmpty(bgMusic)) {
            try {
                if (bossPlayer == null) {
                    bossPlayer = new AVPlayer();
                }
                DataSource dataSource = new DataSource();
                dataSource.setData(bgMusic);
                bossPlayer.setDataSource(dataSource);
                bossPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setAnimationStatus(boolean status) {
        if(mTraningGroudChallengeAdapter != null){
            mTraningGroudChallengeAdapter.setAnimationStatus(status);
            // notifyDataSetChanged rebinds every row, so the flag reaches all visible items.
            mTraningGroudChallengeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 门票不够
     */
    private void showNotEnoughTicket(String url) {
        // The first listener is empty. The second opens url through StudyCenterProtocol when it is
        // present, posts CloseTrainingEvent on RxBus, and finishes this screen 100 ms later.
        ExitTrainingDialog dialog = ExitTrainingDialog.createTrainingDialogExitDialog(this, v -> {

        }, v -> {
            if (!TextUtils.isEmpty(url)) {
                StudyCenterProtocol.protocolGoActivity(mContext, url, 0);
            }
            RxBus.getDefault().post(new CloseTrainingEvent());
            tvTitle.postDelayed(() -> finish(), 100);
        });
        dialog.setContent("门票不够了,快去学习获取吧!");
        dialog.setNegativeButton("取消");
        dialog.setPositiveButton("去学习");
        dialog.show();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses its own 800 ms debounce, separate from the 500 ms one in onClick.
        if (ClickUtil.isFastDoubleClick(800)) {
            return;
        }
        List<TrainingChallengeBossEntity> datas = adapter.getData();
        if (AppUtil.isEmptyColls(datas)) {
            return;
        }
        TrainingChallengeBossEntity data = datas.get(position);
        // interstate 0 blocks the boss. The toast names the previous boss, for example a tap on
        // row 2 names row 1's boss, and row 0 gets its own message.
        if (data.getInterstate() == 0) {
            if (position > 0) {
                MessageToast.showToast("小朋友,想要挑战" + data.name + ",需先挑战" + datas.get(position - 1).name);
            } else {
                MessageToast.showToast("首个boss无需解锁");
            }

        } else {
            if (data.join == 0) {
                MessageToast.showToast("当前单元暂未配题~");
                return;
            }
            // lock 0 sends an unlock request carrying position so that onUnLockBossSuccess can
            // find the row. lock 1 opens the challenge directly, and other lock values do nothing.
            if (data.lock == 0) {
                presenter.unLockBoss(true, params.driveid, data.id, params.bossid, params.unitid, position);
            } else if (data.lock == 1) {
                goMathTrainingAnim(data.id, params.driveid, params.packetid, params.unitid, GsonUtil.GsonString(data), params.oid);
            }
        }
    }

    /**
     * The local params shadows the field, so the screen's own params are left unchanged. bossid is
     * set to the tapped boss's id, and bossInfo carries the boss JSON. The object is sent to
     * "/qkrn/trainingAnim" under the key "params".
     */
    void goMathTrainingAnim(String db_boy, String db_id, String packetid, String unitid, String bossjson, String oid) {
        Logger.i("----------db_boy: " + db_boy + "  " + db_id + "  " + packetid);
        TrainingArouterParams params = new TrainingArouterParams();
        params.bossid = db_boy;
        params.driveid = db_id;
        params.packetid = packetid;
        params.unitid = unitid;
        params.oid = oid;
        params.bossInfo = bossjson;
        ARouter.getInstance().build("/qkrn/trainingAnim").withParcelable("params", params).navigation(mContext);
    }

    @Override
    public String getFuncName() {
        return "练习场挑战关卡";
    }
}
