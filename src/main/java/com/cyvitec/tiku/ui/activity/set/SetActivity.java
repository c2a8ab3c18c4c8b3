/*
 * Builds the settings screen as a ListView of SettingTemplate rows with a logout footer, and
 * dispatches row taps by item id to SettingsPresenter for cache clearing and update checks, or to
 * the feedback page. The presenter answers through SettingsView callbacks: cache size and clear
 * results are written into the shared cacheItem row and the adapter is refreshed, and update or
 * install offers are shown as dialogs. The push switch is handled by the adapter's toggle callback
 * and stored through pushManager. The presenter must be attached before setupList, because
 * setupList ends by asking for the cache size.
 */
package com.cyvitec.tiku.ui.activity.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.SettingTemplate;
import com.cyvitec.tiku.lib.entity.UpdateApk;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.service.DownLoadService;
import com.cyvitec.tiku.service.update.ApkInstaller;
import com.cyvitec.tiku.ui.adapter.SettingAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.activity.MainActivity;
import com.cyvitec.tiku.ui.activity.common.dialog.ConfirmDialog;
import com.cyvitec.tiku.ui.view.SettingsView;
import com.cyvitec.tiku.ui.presenter.SettingsPresenter;
import com.cyvitec.tiku.util.ActivityStackUtil;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.StatusBarUtil;
import com.cyvitec.tiku.util.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SetActivity extends BaseTitleLoadActivity implements SettingAdapter.OnToggleListener, SettingsView {
    /**
     * Holds the push preference: buildItems reads it for the switch's first state and onPushToggle
     * writes user changes back.
     */
    @Inject
    UserSession pushManager;

    @Inject
    SettingsPresenter settingsPresenter;

    @BindView(R.id.listViewSetting)
    ListView listViewSetting;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;

    SettingAdapter adapter;
    /**
     * Kept as references to rows inside settingItems so callbacks can change them in place and
     * refresh the adapter without searching the list.
     */
    SettingTemplate pushItem;
    SettingTemplate cacheItem;

    /**
     * Order here is the on-screen order, and onItemClick uses the tapped position directly as an
     * index into this list.
     */
    private List<SettingTemplate> settingItems = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        context.startActivity(intent);
    }

    /**
     * Ids other than 3, 4 and 7 fall to default and do nothing; the push row with id 2 is changed
     * through onPushToggle instead.
     */
    private void handleItemClick(SettingTemplate item) {
        if (item == null) return;

        switch (item.id) {
            case 3:
                // 清除缓存
                EventTracker.trackSettingClick(mContext, "清除缓存");
                settingsPresenter.clearCache();
                break;

            case 4:
                // 系统升级
                EventTracker.trackSettingClick(mContext, "系统升级");
                settingsPresenter.checkUpdate();
                break;
            case 7:
                // 意见反馈
                EventTracker.trackSettingClick(mContext, "意见反馈");
                AddFeedBackActivity.start(mContext);
                break;

            default:
                break;
        }
    }

    /**
     * Must run once, after injection and attachView: buildItems appends to settingItems, so a
     * second call would duplicate every row.
     */
    private void setupList() {
        buildItems();
        adapter = new SettingAdapter(this, this, settingItems);

        View footerView = LayoutInflater.from(this).inflate(R.layout.settings_logout_footer, null);
        // Passing false for isSelectable keeps the footer out of onItemClick, so position never
        // goes past the end of settingItems; the logout button inside it has its own listener.
        listViewSetting.addFooterView(footerView, null, false);
        listViewSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There are no header views, so list position and index in settingItems are the
                // same.
                SettingTemplate item = settingItems.get(position);
                handleItemClick(item);
            }
        });

        // 退出
        footerView.findViewById(R.id.settings_button_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackSettingClick(mContext, "退出登录");
                settingsPresenter.logout();
            }
        });

        listViewSetting.setAdapter(adapter);
        // Called last because its result is written into cacheItem and shown through the adapter,
        // and both exist only from this point.
        settingsPresenter.loadCacheSize();
    }

    private void returnToMain() {
        MainActivity.startWithRequestCode(mContext, 102);
        // Finishing after the launch keeps the settings screen from staying under the main screen.
        finish();
    }

    private void buildItems() {
        pushItem = new SettingTemplate(2, "消息提醒开关", 2, pushManager.isPushEnabled());
        settingItems.add(pushItem);
        settingItems.add(SettingTemplate.makeSeperator());

        // The detail text is a placeholder until onCacheSizeLoaded replaces it; onCacheCleared
        // writes the same text back.
        cacheItem = new SettingTemplate(3, "清理缓存", "0.0Byte", 6);
        settingItems.add(cacheItem);
        settingItems.add(SettingTemplate.addLine());

        settingItems.add(new SettingTemplate(4, "系统升级", 3));
        settingItems.add(SettingTemplate.makeSeperator());

        settingItems.add(new SettingTemplate(7, "意见反馈", 3));
        settingItems.add(SettingTemplate.addLine());

        // The version name gets a leading V, so a version name of 1.2.0 is shown as V1.2.0.
        settingItems.add(new SettingTemplate(8, "版本号", "V" + ActivityStackUtil.getVersionName(mContext), 6));
    }

    @Override
    public void onBackToMain() {
        returnToMain();
    }

    @Override
    public void onPushToggle(SettingTemplate template, boolean checked) {
        // Only the row with id 2 acts; the preference is saved first and then copied into
        // template.checked so the redrawn row shows the new state.
        if (template.id == 2) {
            // 消息
            pushManager.setPushEnabled(checked);
            template.checked = checked;
            String msg = "关闭消息推送";
            if (checked) msg = "开启消息推送";
            EventTracker.trackPushSwitch(mContext, msg);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUpdateDialog(final UpdateApk updateApk) {
        // The download service is started from doCancelAction with the package url and the version
        // as a String extra; doOkAction does nothing.
        ConfirmDialog.createUpdateDialog(mContext, R.style.loading_dialog, updateApk.verdesc,
                true, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void doCancelAction() {
                        Intent mIntent = new Intent(mContext, DownLoadService.class);
                        mIntent.putExtra("url", updateApk.url);
                        mIntent.putExtra("version", String.valueOf(updateApk.version));
                        startService(mIntent);
                    }

                    @Override
                    public void doOkAction() {
                    }
                }).show();
    }

    @Override
    public void showFileDialog(final File localFile, String verdesc) {
        // The install of the local file runs from doCancelAction; doOkAction does nothing.
        ConfirmDialog.createInstallDialog(mContext, R.style.loading_dialog, verdesc, true, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void doCancelAction() {
                ApkInstaller.install(localFile);
            }

            @Override
            public void doOkAction() {
            }
        }).show();
    }

    @Override
    public void onCacheSizeLoaded(String cacheSize) {
        LogUtil.log("SetActivity", "cache=" + cacheSize);
        // Updates the shared row in place, then notifies the adapter so the list redraws with the
        // new size.
        cacheItem.detail = cacheSize;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCacheCleared() {
        cacheItem.detail = "0.0Byte";
        adapter.notifyDataSetChanged();
        showToastMsg("清除成功");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_set;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        settingsPresenter.attachView(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("设置");
        setupList();
    }

    @OnClick(R.id.tvTitleBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy so the presenter drops its reference to this page.
        settingsPresenter.detachView();
    }
}
