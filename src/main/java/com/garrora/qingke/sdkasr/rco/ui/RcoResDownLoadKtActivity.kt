/*
 * Full-screen screen that takes a CourseDown from the launching intent, sets orientation from its
 * isNeedLand flag, then shows its downloadDes text and asks for sdcard permission. courseDown is
 * filled in setViewBefore only when the extra exists, so init checks it first. Missing data, a
 * refused permission or low storage each end in setDownResult(false, "").
 */
package com.garrora.qingke.sdkasr.rco.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.garrora.qingke.sdkasr.rco.R
import com.garrora.qingke.sdkasr.rco.entity.CourseDown
import com.garrora.qingke.sdkasr.rco.ui.presenter.RcoResDownViewModel
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkKtActivity
import com.garrora.qingke.sdklib.pis.inter.DefaultPermissionListener
import com.garrora.qingke.sdklib.pis.util.PermissionUtil
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil

class RcoResDownLoadKtActivity : BaseQkKtActivity<RcoResDownViewModel>() {

    /**
     * Stays uninitialized when the intent has no courseDown extra, so read it only after an
     * isInitialized check.
     */
    lateinit var courseDown : CourseDown

    override fun initContentView(): Int {
        return R.layout.qkrco_rn_activity_download_resource
    }

    override fun viewModelClass(): Class<RcoResDownViewModel> {
        return RcoResDownViewModel::class.java
    }

    override fun setViewBefore(savedInstanceState: Bundle?) {
        super.setViewBefore(savedInstanceState)
        // Android only accepts requestWindowFeature before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        if (intent != null) {
            // A missing extra yields null, so let skips the assignment.
            intent.getParcelableExtra<CourseDown>("courseDown")?.let { courseDown = it }
        }
        if (this::courseDown.isInitialized) {
            // isNeedLand true gives landscape and false gives portrait.
            requestedOrientation =
                if (courseDown.isNeedLand) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun init() {
        if (!this::courseDown.isInitialized) {
            setDownResult(false, "")
            return
        }
        findViewById<LinearLayout>(R.id.llRnDownloadContent).visibility = View.GONE
        val downloadDes = courseDown.downloadDes
        // Empty or whitespace-only text leaves the TextView unchanged.
        if (!downloadDes.isBlank()) {
            var tvCurperCent = findViewById<TextView> (R.id.tvCurPerCent)
            tvCurperCent.text = courseDown.downloadDes
        }

        // Both click listeners report failure and close the screen.
        PermissionUtil.checkSdcardPermission(true,this,object : DefaultPermissionListener(){
            override fun permisstionGrant() {
                // Only a grant reaches this storage check. With too little space it shows a toast
                // and reports failure without finishing.
                if (!StorageUtil.hasEnoughSpaceForWrite(mContext)) {
                    showToastMsg("存储空间不足或者sdcard不存在，无法下载课程资源，请清理手机空间")
                    setDownResult(false, "")
                    return
                }

            }
        },View.OnClickListener {
            setDownResult(false, "")
            finish()
        },View.OnClickListener {
            setDownResult(false, "")
            finish()
        })
    }

    fun donwloadFile() {
        if (!TextUtils.isEmpty(courseDown.url)) {


        }
    }

    private fun setDownResult(isDownloadSuccess : Boolean  , finalOutPutDir : String) {

    }

}
