/*
 * Shows the lecturer profile for one lesson. bundleData resolves the lesson id, and init shows a
 * loading dialog and asks the presenter for the teacher. The presenter's showTeacherInfo callback
 * fills the avatar, name, count, intro and tags. Tags appear in a flow layout only when the list
 * is non-empty; otherwise the layout is hidden. The close button is the only click handled, and it
 * finishes the page.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.flowlayout.FlowLayout;
import com.garrora.qingke.sdkbase.wdt.flowlayout.TagAdapter;
import com.garrora.qingke.sdkbase.wdt.flowlayout.TagFlowLayout;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.TeacherInfo;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnAiAssistantContract;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiAssistantPresenter;

/**
 * description 讲师助教页面
 */

@Route(path = "/qkrn/tv/assistant")
public class RnAssistantActivity extends BaseQkActivity<RnAiAssistantPresenter> implements RnAiAssistantContract.View, View.OnClickListener {

  @BindView(R.id.avarImage)
  CircleImageView avarImage;
  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.tv_assistant_name)
  TextView tvAssistantName;
  @BindView(R.id.tv_assistant_num)
  TextView tvAssistantNum;
  @BindView(R.id.tv_intro)
  TextView tvIntro;
  @BindView(R.id.tag_flowlayout)
  TagFlowLayout tagFlowLayout;
  /**
   * Stays null if neither the intent nor the saved state supplies "lessonId", and is passed to the
   * presenter as it is.
   */
  private String lessonid;

  @Override
  protected int initContentView() {
    return R.layout.qkrn_activity_tv_assistant;
  }

  @Override
  public void initInjector() {
    DaggerRnActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
  }

  @Override
  protected void bundleData(@Nullable Bundle savedInstanceState) {
    super.bundleData(savedInstanceState);
    Intent intent = getIntent();
    if (intent != null) {
      lessonid = intent.getStringExtra("lessonId");
    }
    // A restored bundle wins over the intent. If the bundle holds no "lessonId", the
    // intent's value is kept.
    if(savedInstanceState!=null){
      // A restored value for "lessonId" takes precedence over the intent's value.
      lessonid = savedInstanceState.getString("lessonId", lessonid);
    }
  }

  @Override
  protected void init() {
    // The view is attached before the request, so the presenter has a target for its callback.
    presenter.attachView(this, this);
    showLoadingDialog();
    presenter.requestTeacherInfo(lessonid);
  }


  @Override
  public void showTeacherInfo(TeacherInfo info) {
    setData(info);
  }

  /**
   * 设置老师信息
   *
   * @param info
   */
  public void setData(TeacherInfo info) {
    // The default avatar is shown while loading and when the picture URL fails.
    GlideUtils.loadImageView(this, info.onpic, avarImage, R.drawable.qkbse_avatar_default);
    tvAssistantName.setText(info.name);
    // info.num is placed into the string resource's format placeholder.
    String num = getString(R.string.qkrn_assistant_num, info.num);
    tvAssistantNum.setText(num);
    tvIntro.setText(info.intro);
    // Lets a long intro scroll inside its own fixed-size text view.
    tvIntro.setMovementMethod(ScrollingMovementMethod.getInstance());
    if (info.tag != null && !info.tag.isEmpty()) {
      tagFlowLayout.setVisibility(View.VISIBLE);
      tagFlowLayout.setAdapter(new TagAdapter<String>(info.tag) {
        @Override
        public View getView(FlowLayout parent, int position, String s) {
          // With attachToRoot false, the flow layout adds the returned tag view itself and the
          // parent only supplies its layout params.
          TextView view = (TextView) LayoutInflater.from(RnAssistantActivity.this).inflate(R.layout.qkrn_item_tag_assistant, tagFlowLayout, false);
          view.setText(s);
          return view;
        }
      });
    } else {
      tagFlowLayout.setVisibility(View.GONE);
    }

  }

  @SensorsDataInstrumented
  @Override
  @OnClick({R.id.iv_close})
  public void onClick(View v) {
    // The click is reported to the analytics helper before it is handled.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
    if (v.getId() == R.id.iv_close) {
      finish();
    }
  }

  @Override
  public String getFuncName() {
    return "主讲信息";
  }
}
