/*
 * Shows a confirmation screen for spending study coins to unlock a lesson. actionLaunch packs
 * seven string values into the intent, and bundleData reads them back into fields. init attaches
 * the presenter and writes the coin amount into the two bound text views. Tapping continue hands
 * the stored ids to the presenter; onCoinUnlock then updates the score, records the unlock, posts
 * EvStudyCoinUnlock and closes the screen.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.HomeCoinUnlockContract;
import com.cyvitec.tiku.base.ui.presenter.studycoin.HomeCoinUnlockPresenter;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.lib.entity.studycoin.LearnCoinUnlockEntity;
import com.cyvitec.tiku.lib.util.rxbus.EvStudyCoinUnlock;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

public class HomeCoinUnlockActivity extends BaseCommonActivity<HomeCoinUnlockPresenter> implements
    HomeCoinUnlockContract.View {

  private String tid;
  @BindView(R2.id.tv_coin_num) TextView tvCoinNum;
  @BindView(R2.id.tv_title) TextView tvTitle;
  private String cid;
  private String oid;
  private String otype;
  private String nid;
  private String type;
  private String coin;

  /**
   * Each argument is stored under a key equal to its parameter name. bundleData reads the same
   * keys, so renaming only one side leaves the matching field null.
   */
  public static void actionLaunch(Context context, String cid, String tid, String oid,
      String otype, String nid, String type, String coin) {
    Intent action = new Intent(context, HomeCoinUnlockActivity.class);
    action.putExtra("cid", cid);
    action.putExtra("tid", tid);
    action.putExtra("oid", oid);
    action.putExtra("otype", otype);
    action.putExtra("nid", nid);
    action.putExtra("type", type);
    action.putExtra("coin", coin);
    context.startActivity(action);
  }

  @Override protected int initContentView() {
    return R.layout.coin_activity_home_study_unlock;
  }

  @Override public void initInjector() {
    actComponent.inject(this);
  }

  @Override protected void bundleData(@Nullable Bundle savedInstanceState) {
    if (getIntent() != null) {
      tid = getIntent().getStringExtra("tid");
      cid = getIntent().getStringExtra("cid");
      oid = getIntent().getStringExtra("oid");
      otype = getIntent().getStringExtra("otype");
      nid = getIntent().getStringExtra("nid");
      type = getIntent().getStringExtra("type");
      coin = getIntent().getStringExtra("coin");
    }
  }

  /**
   * The presenter is attached here, before any click can reach coinUnlock in onViewClicked.
   */
  @Override protected void init() {
    presenter.attachView(this, this);
    initUi();
  }

  @SuppressLint("SetTextI18n")
  private void initUi() {
    // The title is built from three spans: a fixed prefix, the coin amount in its own colour, and
    // a fixed suffix. The null checks skip a view that was not bound. For coin "5", tvCoinNum
    // reads "-5".
    if (tvTitle != null) {
      SpannableStringBuilder builder = SpannableStringUtils.getBuilder("解锁本讲将消耗").setForegroundColor(Color.parseColor("#434d53"))
          .append(coin).setForegroundColor(Color.parseColor("#6ed56c")).append("学币")
          .setForegroundColor(Color.parseColor("#434d53")).create();
      tvTitle.setText(builder);
    }
    if(tvCoinNum != null){
      tvCoinNum.setText("-" + coin);
    }
  }

  @Override public String getFuncName() {
    return null;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Continue passes true and six of the seven launch values to coinUnlock; coin is not sent.
   * Close, or any other id, just finishes without unlocking.
   */
  @OnClick({R2.id.tv_continue, R2.id.iv_close}) public void onViewClicked(View view) {
    int i = view.getId();
    if (i == R.id.tv_continue) {
      presenter.coinUnlock(true, cid, tid, oid, otype, nid, type);
    } else if (i == R.id.iv_close) {
      finish();
    } else {
      finish();
    }
  }

  /**
   * Receives the presenter's unlock result. It stores entity.scores and records the unlock with
   * tid, cid, the fixed "0" and coin. It then notifies listeners through RxBus before closing the
   * screen.
   */
  @Override public void onCoinUnlock(LearnCoinUnlockEntity entity) {
    PowerUtil.updateScores(entity.scores);
    PowerUtil.unlockCourseCoinSensors(tid, cid, "0", coin);
    RxBus.getDefault().post(new EvStudyCoinUnlock());
    finish();
  }
}
