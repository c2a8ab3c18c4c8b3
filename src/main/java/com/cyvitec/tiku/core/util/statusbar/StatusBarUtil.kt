/*
 * Sets the window's status bar colour and icon tone in one pass, by editing window flags and then
 * the decor view's system UI flags.
 */
package com.cyvitec.tiku.core.util.statusbar

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 状态栏：页面内容保持在状态栏下方，按页面背景选择深色或浅色图标
 */
object StatusBarUtil {

    /**
     * isDarkFont 为 true 时状态栏为白底深色图标，否则沿用主题颜色、浅色图标
     */
    fun initStatusBar(activity: Activity, isDarkFont: Boolean) {
        val window = activity.window
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // statusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = window.decorView
        var flags = decorView.systemUiVisibility
        if (isDarkFont) {
            window.statusBarColor = Color.WHITE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the light-status-bar bit is cleared, so every other flag already set is kept;
            // below API 23 that bit does not exist and nothing changes.
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = flags
    }
}
