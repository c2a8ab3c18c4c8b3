/*
 * Takes the link URI from the launching intent, picks a destination screen, then always finishes
 * itself so it does not stay on the back stack. A missing URI, or one that UriUtils.validUri
 * rejects, goes to the splash route. A valid URI is checked in order: login session and tourist
 * state, then the stored current user id, then the cached grade. Only a user with a non-empty
 * grade other than "0", holding a white-listed URI that maps to a non-empty internal address,
 * reaches that page. Other misses in that branch go to splash.
 */
package com.cyvitec.tiku.base.ui.activity.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.util.ProtocolMapper;
import com.cyvitec.tiku.base.util.UriUtils;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.lib.cache.UserInfoCache;

/**
 * 外链入口：根据登录状态、年级和白名单分发到对应页面
 */
public class SchemeFilterActivity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (intent != null && intent.getData() != null) {

            Uri uri = intent.getData();

            //是否是响应的uri
            if (UriUtils.validUri(uri)) {

                //1.是否满足智能跳转
                SettingPrefHelper settingPrefHelper = SettingPrefHelper.getInstance();

                // Only status 1 passes the login check below; any other value sends a non-tourist
                // user to login selection.
                int sessionStatus = TalAccApiFactory.getTalAccSession().getLoginStatus();

                String grade = UserInfoCache.getInstance().getUser().grade;

                String last_uid = settingPrefHelper.getCurUserId();

                //非游客且未登录时进入登录页
                if (!UserInfoCache.isTouristUser() && sessionStatus != 1) {

                    ARouter.getInstance().build("/login/select").navigation(this);

                } else if (TextUtils.isEmpty(last_uid)) {

                    // Reached by a tourist, or by a user whose session status is 1, when no
                    // current user id is stored; both go to login selection.
                    ARouter.getInstance().build("/login/select").navigation(this);

                } else if (!TextUtils.isEmpty(grade) && !TextUtils.equals(grade, "0")) {

                    if (ProtocolMapper.inWhiteList(uri)) {

                        // A white-listed URI can still map to an empty string; that case falls
                        // back to splash instead of opening a page.
                        String inner_uri = ProtocolMapper.mapOutsideToInternal(uri);

                        if (!TextUtils.isEmpty(inner_uri)) {

                            CyviTecProtocol.protocolGoActivity(this, inner_uri, 3, "deep_link");

                        } else {

                            ARouter.getInstance().build("/start/splash").navigation(this);

                        }
                    } else {

                        ARouter.getInstance().build("/start/splash").navigation(this);

                    }
                } else {

                    // An empty or "0" grade ignores the link entirely and opens the main screen.
                    MainActivity.actionLaunch(this, 100);

                }
            } else {

                ARouter.getInstance().build("/start/splash").navigation(this);

            }

        } else {

            ARouter.getInstance().build("/start/splash").navigation(this);

        }

        finish();
    }
}
