/*
 * Stateless click handlers for the study screen's header icons. Each one either routes by ARouter
 * path or opens a screen directly, and some log a SensorsAPI event whose map holds one
 * click_source_page entry. Login and VIP state are read from UserInfoCache at click time, so the
 * result follows whoever is signed in when the icon is tapped.
 */
package com.cyvitec.tiku.base.ui.fragment.home.flashcard

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvitec.tiku.base.ui.activity.setting.MineActivity
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol
import com.cyvitec.tiku.core.util.sensors.SensorsAPI
import com.cyvitec.tiku.lib.cache.UserInfoCache
import java.util.TreeMap

object FlashCardClickHelper {

    fun clickUserAvatar(ctx: Context) {
        // Tourist users are sent to the login route and nothing is tracked; only signed-in users
        // reach the profile screen and the analytics event.
        if (UserInfoCache.isTouristUser()) {
            openLoginPromptDialog()
        } else {
            MineActivity.actionLaunch(ctx)
            val map = TreeMap<String, String>()
            map["click_source_page"] = "学习"
            SensorsAPI.track("wode_hsClick", map)
        }
    }

    fun openLoginPromptDialog() {
        ARouter.getInstance().build("/comn/gologin").navigation()
    }

    fun clickExpIcon(activity: Activity) {
        ARouter.getInstance().build("/common/store").withBoolean("isLandscape", false).navigation()
        val map = TreeMap<String, String>()
        map["click_source_page"] = "首页"
        SensorsAPI.track("wode_flowerClick", map)
    }

    fun clickGameIcon(mContext: Context) {
        // Passes the current uid and user name from UserInfoCache, plus a fixed portrait flag and
        // source label, to the game route.
        ARouter.getInstance().build("/game/index")
            .withString("uid", UserInfoCache.getInstance().currUid)
            .withString("uname", UserInfoCache.getInstance().user.uname)
            .withBoolean("isPortrait", true)
            .withString("source", "首页-学习页面")
            .navigation(mContext);
    }

    fun onUserVipClick(actv: Activity) {
        val user = UserInfoCache.getInstance().user
        // Only an isVip value of exactly 1 counts as VIP: that branch logs the click and follows
        // vipForward, while any other value follows notVipForward without tracking.
        if (user.vipInfo.isVip == 1) {
            val map = TreeMap<String, String>()
            map["click_source_page"] = "TermCoursePageVipFlag"
            SensorsAPI.track("VipCenterClick", map)
            CyviTecProtocol.protocolGoActivity(actv, user.vipInfo.vipForward,
                    3, "")
        } else {
            CyviTecProtocol.protocolGoActivity(actv, user.vipInfo.notVipForward,
                    3, "")
        }
    }
}
