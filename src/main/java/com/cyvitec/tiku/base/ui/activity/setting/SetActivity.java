/*
 * Builds the settings screen as a list of SettingTemplate rows, and routes each tapped row by its
 * id to a presenter call, an in-app web view route or an update check. The row list is built once
 * in initItems and handed by reference to SettingsAdapter, so the click listener's position lookup
 * and any in-place edits to a row's detail or checked state appear after notifyDataSetChanged. The
 * presenter answers through the SettingsContract.View callbacks: cache size and clearing, the
 * update dialog followed by a permission check and a DownLoadService start, the install dialog,
 * and the privacy-policy read flag. Switch toggles and the resume hook both lead into
 * updatePushState, which writes switch states back to SettingPrefHelper.
 */
package com.cyvitec.tiku.base.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.setting.SwitchButton;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.updateapk.DownLoadService;
import com.cyvitec.tiku.base.ui.activity.updateapk.InstallApkActivity;
import com.cyvitec.tiku.base.ui.adapter.setting.SettingsAdapter;
import com.cyvitec.tiku.base.ui.contract.setting.SettingsContract;
import com.cyvitec.tiku.base.ui.presenter.setting.SettingsPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.entity.SettingTemplate;
import com.cyvitec.tiku.lib.entity.UpdateApk;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.libpush.wxpush.JiGuanNotfiUitl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class SetActivity extends BaseQkActivity<SettingsPresenter> implements SettingsContract.View {
    /**
     * Row ids are stored in SettingTemplate.id and compared in onListItemClick, updatePushState
     * and readSecretSuccess to find a row, so each value must stay distinct from the others.
     */
    public static final int TAG_MESSAGE_PUSH = 2;
    public static final int TAG_CLEAR_CACHE = 3;
    public static final int TAG_UPDATE_APK = 4;
    public static final int TAG_COPY_RIGHT = 5;
    public static final int TAG_VERSION_CODE = 8;
    //用户服务协议
    public static final int TAG_USER_AGREEMENT = 9;
    //隐私政策
    public static final int TAG_SECRECY_POLICY = 10;
    //注销账号
    public static final int TAG_DELETE_ACCOUNT = 11;
    //上传音频
    public static final int TAG_UPLOAD_AUDIO = 12;
    //个人信息收集清单
    public static final int TAG_PERSON_INFO = 13;
    //第三方信息共享清单
    public static final int TAG_THIRD = 14;
    //应用权限说明
    public static final int TAG_APP_INTRO = 15;
    //隐私协议摘要
    public static final int TAG_SECRECY_POLICY_SUMMARY = 16;

    @Inject
    SettingsPresenter presenter;
    @Inject
    SettingPrefHelper setting;

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.listViewSetting)
    ListView listViewSetting;
    @BindView(R.id.llSystemMsg)
    LinearLayout llSystemMsg;
    @BindView(R.id.tvCommonMsg)
    TextView tvCommonMsg;
    /**
     * Read and then cleared in onResume, so only the resume that follows a true value re-reads the
     * push state.
     */
    private boolean isSystemPushClickSwitchPush;
    SettingsAdapter adapter;
    /**
     * This is the single list that both the adapter and the click listener index, so the order of
     * adds in initItems decides each row's position.
     */
    private List<SettingTemplate> items = new ArrayList<>();
    SettingTemplate notificationItem;
    SettingTemplate audioUploadItem;
    /**
     * Kept so that cacheSize and clearCacheSuccess can rewrite its detail directly instead of
     * searching items.
     */
    SettingTemplate cacheIndexItem;

    public static void actionLaunch(Context activity) {
        activity.startActivity(new Intent(activity, SetActivity.class));
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int initContentView() {
        return R.layout.set_activity_set;
    }

    @Override
    protected void init() {
        // The view is attached before initUI because initUI already asks the presenter for the
        // cache size; presenter and setting must be injected before init runs.
        presenter.attachView(this, this);
        tvTitleTitle.setText("设置");
        initUI();
    }

    private void initUI() {
        // items must be filled before the adapter is created around that same list.
        initItems();
        // One listener serves every switch row, so any toggle runs updatePushState.
        adapter = new SettingsAdapter(this, new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                updatePushState();
            }
        }, items);
        listViewSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into items because the adapter shows that same list
                // in the same order.
                final SettingTemplate item = items.get(position);
                onListItemClick(item);
            }
        });
        setCommonMsg();
        listViewSetting.setAdapter(adapter);
        // The cache row shows "0.0Byte" until the presenter answers through cacheSize.
        presenter.getCachSize();
        llSystemMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClick();
            }
        });

    }

    private void logout() {
        MainActivity.actionLaunch(mContext, 102);
        // Finishing here keeps this screen from staying behind MainActivity.
        finish();
    }

    private void initItems() {
        // When isSystemPush is true, the switch mirrors whether notifications are enabled for the
        // app; otherwise it uses the stored push preference.
        notificationItem = new SettingTemplate(TAG_MESSAGE_PUSH, "接收新消息通知和定向推送"
                , 2, JiGuanNotfiUitl.isSystemPush() ? (JiGuanNotfiUitl.isNotificationEnabled(mContext)) : setting.getPushEnable());
        // The switch starts on only when the stored string is exactly "true"; any other value
        // shows it off.
        audioUploadItem = new SettingTemplate(TAG_UPLOAD_AUDIO, "授权音频上传权限"
                , 2, setting.getIsAgreeRule().equals("true") ? true : false);

        items.add(audioUploadItem);
        items.add(SettingTemplate.makeSeperator());

        // The "0.0Byte" placeholder is the same text that clearCacheSuccess writes back.
        cacheIndexItem = new SettingTemplate(TAG_CLEAR_CACHE, "清理缓存", "0.0Byte"
                , 6);
        items.add(cacheIndexItem);
        items.add(SettingTemplate.addLine());
        items.add(new SettingTemplate(TAG_UPDATE_APK, "系统升级", 3));
        items.add(SettingTemplate.makeSeperator());
        items.add(new SettingTemplate(TAG_USER_AGREEMENT, "用户服务协议", 3));
        items.add(SettingTemplate.addLine());
        // The detail shows the update hint while issecret is 0; readSecretSuccess clears it.
        items.add(new SettingTemplate(TAG_SECRECY_POLICY, "隐私政策", setting.getSplashSetSp().issecret == 0 ? "内容已更新,现在阅读" : "", 6));
        items.add(SettingTemplate.addLine());
        items.add(new SettingTemplate(TAG_SECRECY_POLICY_SUMMARY, "隐私政策摘要", "", 3));
        items.add(SettingTemplate.addLine());
        items.add(new SettingTemplate(TAG_PERSON_INFO, "个人信息收集清单", "", 3));
        items.add(SettingTemplate.addLine());
        items.add(new SettingTemplate(TAG_THIRD, "第三方信息共享清单", "", 3));
        items.add(SettingTemplate.addLine());
        items.add(new SettingTemplate(TAG_APP_INTRO, "应用权限说明", "", 3));
        items.add(SettingTemplate.addLine());
        items.add(new SettingTemplate(TAG_DELETE_ACCOUNT, "注销账号", "", 3));
        items.add(SettingTemplate.addLine());
        // For example, a version name of 3.2.1 is shown as "V3.2.1".
        items.add(new SettingTemplate(TAG_VERSION_CODE, "版本号", "V" + AppUtil.getVersionName(mContext), 6));
    }

    private void onListItemClick(SettingTemplate item) {
        if (item == null) return;
        if (item.id == TAG_CLEAR_CACHE) {
            presenter.clearCache();
        } else if (item.id == TAG_UPDATE_APK) {
            // The toast is shown only when the activity manager check succeeds and DownLoadService
            // is running; otherwise checkUpdate runs, and its result arrives through
            // showUpdateApkDialog.
            if (AppUtil.isOpenActivtyMangerSuccess(mContext) &&
                    AppUtil.isServiceRunning(mContext, DownLoadService.class.getName())) {
                showToastMsg("应该正在升级中");
            } else {
                presenter.checkUpdate();
            }
        } else if (item.id == TAG_COPY_RIGHT) {

        } else if (item.id == TAG_VERSION_CODE) {
            // Taps on the version row feed the same five-tap counter as taps on llSystemMsg.
            onMoreClick();
        } else if (item.id == TAG_USER_AGREEMENT) {
            // Each document row opens the "/comn/webview" route with a url and an empty source;
            // most urls go through QUtils.getWebViewUrl, while the summary row passes its url
            // unchanged.
            ARouter.getInstance().build("/comn/webview").withString("url", QUtils.getWebViewUrl(Config.BASE_URL + "misc/siteinfo/agreement")).withString("source", "").navigation();
        } else if (item.id == TAG_PERSON_INFO) {
            ARouter.getInstance().build("/comn/webview").withString("url", QUtils.getWebViewUrl("https://cdn2.docs-host.example/doc/personalInformationCollectionList.html")).withString("source", "").navigation();
        } else if (item.id == TAG_THIRD) {
            ARouter.getInstance().build("/comn/webview").withString("url", QUtils.getWebViewUrl("https://cdn2.docs-host.example/doc/lospi.html")).withString("source", "").navigation();
        } else if (item.id == TAG_APP_INTRO) {
            ARouter.getInstance().build("/comn/webview").withString("url", QUtils.getWebViewUrl("https://cdn2.docs-host.example/doc/apd.html")).withString("source", "").navigation();
        } else if (item.id == TAG_SECRECY_POLICY) {
            //更新隐私政策是否阅读的标记
            if (setting.getSplashSetSp().issecret == 0) {
                // readSecret is called only while the flag is 0; the page itself opens whether or
                // not that call succeeds.
                presenter.readSecret();
            }
            ARouter.getInstance().build("/comn/webview").withString("url", QUtils.getWebViewUrl("https://api.app-host.example/app/siteinfo_secret/")).withString("source", "").navigation();
        } else if (item.id == TAG_SECRECY_POLICY_SUMMARY) {
            ARouter.getInstance().build("/comn/webview").withString("url", "https://partner-site.example/InformationProtection.html").withString("source", "").navigation();
        } else if (item.id == TAG_DELETE_ACCOUNT) {
            // The event properties are tracked before the account-cancel page opens.
            TreeMap<String, String> tree = new TreeMap<>();
            tree.put("platform", "Android");
            SensorsAPI.track("settingCancelAccountClick", tree);
            ARouter.getInstance().build("/comn/webview").withString("url", QUtils.getWebViewUrl(Config.BASE_URL + "misc/siteinfo/cancel")).withString("source", "").navigation();
        }
    }

    @Override
    public String getFuncName() {
        return "设置";
    }

    /**
     * Holds the five most recent tap times, oldest at index 0; all start at zero.
     */
    long[] mHints = new long[5];

    private void onMoreClick() {
        System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);// 把从第二位至最后一位之间的数字复制到第一位至倒数第二位
        mHints[mHints.length - 1] = SystemClock.uptimeMillis(); // SystemClock.uptimeMillis()开机到现在的毫秒数（不含深度睡眠的时间）
        // Worked example: taps at uptimes 10000, 10200, 10400, 10600 and 10800 leave mHints[0] at
        // 10000, and 10800 - 10000 = 800 ≤ 1000 matches; a sixth tap at 11500 shifts out 10000,
        // and 11500 - 10200 = 1300 does not match.
        if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
            //1秒内连续点击5次，暂无操作
        }
    }


    @OnClick({R.id.tvTitleBack})
    public void onClick(View v) {
        if (v.getId() == R.id.tvTitleBack) {
            this.finish();
        }
    }

    @Override
    public void initInjector() {
        // The cast requires the application object to be a QkBaseApplication; inject fills
        // presenter and setting.
        DaggerComActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSystemPushClickSwitchPush) {
            // The flag is cleared after use, so the refresh runs once for each time it is set.
            updatePushState();
            isSystemPushClickSwitchPush = false;
        }
    }

    /**
     * Walks the adapter's rows in order. For the push row, under system push it copies the OS
     * notification setting, otherwise it flips the value; it then saves with setPushEnable,
     * refreshes the list and stops the loop, so rows after it are not visited. The audio-upload
     * row is flipped and saved as the string "true" or "false", which initItems reads back.
     */
    private void updatePushState() {
        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
            for (SettingTemplate item : adapter.getItems()) {
                if (item.id == TAG_MESSAGE_PUSH) {
                    if (JiGuanNotfiUitl.isSystemPush()) {
                        item.checked = JiGuanNotfiUitl.isNotificationEnabled(mContext);
                    } else {
                        item.checked = !item.checked;
                    }
                    setting.setPushEnable(item.checked);
                    adapter.notifyDataSetChanged();
                    break;
                } else if (item.id == TAG_UPLOAD_AUDIO) {
                    item.checked = !item.checked;
                    setting.setIsAgreeRule(item.checked ? "true" : "false");
                }
            }
        }
    }


    @Override
    public void exitAccountSuccess() {
        logout();
    }

    @Override
    public void cacheSize(String cache) {
        Logger.i("SetActivity", "cache=" + cache);
        // cacheIndexItem is the same object that sits in items, so changing its detail and
        // notifying the adapter redraws that row.
        cacheIndexItem.detail = cache;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearCacheSuccess() {
        cacheIndexItem.detail = "0.0Byte";
        adapter.notifyDataSetChanged();
        showToastMsg("清除成功");
    }

    @Override
    public void showUpdateApkDialog(final UpdateApk updateApk) {
        CreateDialogHelper.createUpdateApkDialog(mContext,
                R.style.loading_dialog, updateApk.verdesc, updateApk.name, true, new CreateDialogHelper.OnDialogOkListener() {
                    @Override
                    public void doOkAction() {
                        // Confirming the dialog leads to the storage permission check, not
                        // straight to a download.
                        checkSdkPermission(updateApk);
                    }
                }).show();
    }

    private void checkSdkPermission(final UpdateApk updateApk) {
        PermissionUtil.checkSdcardPermission(false, SetActivity.this, new PermissionListener() {

            @Override
            public void permisstionGrant() {
                // The running-download check is repeated at grant time, so a download that started
                // after the update check still blocks a second one.
                if (AppUtil.isOpenActivtyMangerSuccess(mContext) &&
                        AppUtil.isServiceRunning(mContext, DownLoadService.class.getName())) {
                    showToastMsg("应该正在升级中");
                } else {
                    Intent dIntent = new Intent(mContext, DownLoadService.class);
                    dIntent.putExtra("url", updateApk.url);
                    // The version is sent as a String extra, built with String.valueOf.
                    dIntent.putExtra("version", String.valueOf(updateApk.version));
                    startService(dIntent);
                    showToastMsg("应用开始下载升级中...");
                }
            }

            @Override
            public boolean permisstionDenied() {
                return false;
            }
        }, null, null);
    }

    @Override
    public void showInstallDialog(final File file, String msg) {
        CreateDialogHelper.createInstallApkDialog(mContext, R.style.loading_dialog,
                msg, true, new CreateDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                        // Installation is launched from the cancel callback with the file's
                        // absolute path; doOkAction is empty.
                        InstallApkActivity.actionLaunch(mContext, file.getAbsolutePath());
                    }

                    @Override
                    public void doOkAction() {

                    }
                }).show();
    }

    @Override
    public void readSecretSuccess() {
        // Marks the flag as read on the object that getSplashSetSp returns.
        setting.getSplashSetSp().issecret = 1;
        // Clears the hint on the first privacy-policy row only.
        for (SettingTemplate item : items) {
            if (item.id == TAG_SECRECY_POLICY) {
                item.detail = "";
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setCommonMsg() {
    }

}
