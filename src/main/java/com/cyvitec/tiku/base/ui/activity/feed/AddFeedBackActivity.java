/*
 * Screen at route "/feed/addfeed" where the user types feedback text and a contact, then submits
 * them. Dagger injection supplies the presenter, and init attaches this view to it. The presenter
 * reports back through addFeedBackSuccess, which closes the screen. In the title bar, the back
 * item closes the screen and the right item opens FeedListActivity.
 */
package com.cyvitec.tiku.base.ui.activity.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.contract.feed.FeedBackContract;
import com.cyvitec.tiku.base.ui.presenter.feed.FeedBackPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;

@Route(path = "/feed/addfeed")
public class AddFeedBackActivity extends BaseQkActivity<FeedBackPresenter> implements FeedBackContract.View {

    @BindView(R2.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R2.id.etFeedBackContent)
    EditText etFeedBackContent;
    @BindView(R2.id.etContact)
    EditText etContact;

    @Override
    public int initContentView() {
        return R.layout.feed_activity_add_feed_back;
    }

    @Override
    public void initInjector() {
        DaggerComActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        // The presenter is attached here, before any click can reach addFeedBack.
        presenter.attachView(this, this);
        setCenterText("意见反馈");
        tvTitleRight.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        tvTitleRight.setText("我的反馈");
    }

    @Override
    public void pageBrowseStatic(String page) {
        // Ignores the incoming page name and always reports the fixed feedback title.
        super.pageBrowseStatic("意见反馈");
    }

    @Override
    public String getFuncName() {
        return "意见反馈";
    }

    @OnClick({R2.id.tvTitleBack, R2.id.btnSend,R2.id.tvTitleRight})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Tracking runs first for every click, whichever of the three views it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.btnSend) {
            // Both fields are trimmed before sending, so input made only of spaces reaches the
            // presenter as an empty string; nothing here checks for that.
            String etFeedBackContentStr = etFeedBackContent.getText().toString().trim();
            String etContactStr = etContact.getText().toString().trim();
            presenter.addFeedBack(etFeedBackContentStr, etContactStr);
        } else if (id == R.id.tvTitleBack) {
            finish();
        } else if (id == R.id.tvTitleRight) {
            FeedListActivity.actionLaunch(mContext);
        }
    }

    /**
     * Called by the presenter when a submission succeeds; finishing returns to whichever screen
     * opened this one.
     */
    @Override
    public void addFeedBackSuccess() {
        finish();
    }
}
