/*
 * Shows a full-screen red packet page built from a JSON list of RobotUser entries passed in the
 * launch Intent. bundleData parses that JSON with Gson, and init hands the list to an
 * RnAiRedPacketProcess. The activity forwards onResume, onPause and finish to that process. The
 * back key is ignored, and the navigation bar is hidden again each time the window regains focus.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil
import com.garrora.qingke.sdkmod.rn.R
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.RobotUser
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiEmptyPresenter

class RnAiRedPacketActivity : BaseQkActivity<RnAiEmptyPresenter>() {

    companion object {
        /**
         * Callers pass the robots as a JSON string under the jsonRobots extra, which bundleData
         * reads back.
         */
        fun launchRedPacket(context: Context, jsonRobots: String) {
            val intent = Intent(context, RnAiRedPacketActivity::class.java)
            intent.putExtra("jsonRobots", jsonRobots)
            context.startActivity(intent)
        }
    }

    private lateinit var redPacketProcess: RnAiRedPacketProcess
    private lateinit var jsonRobots: String
    private lateinit var robotsList: List<RobotUser>
    override fun initContentView(): Int {
        return R.layout.qkrn_activity_redpacket
    }

    override fun initInjector() {

    }

    /**
     * Reads robotsList, so bundleData must have run first, and onResume, onPause and finish all
     * rely on redPacketProcess set here.
     */
    override fun init() {
        redPacketProcess = RnAiRedPacketProcess(this)
        redPacketProcess.setRobots(robotsList)
    }

    override fun getFuncName(): String {
        return "AI抢红包页面"
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        jsonRobots = intent.getStringExtra("jsonRobots")
        // The TypeToken keeps the List<RobotUser> element type, which Gson needs to build
        // RobotUser objects rather than generic maps.
        val type = object : TypeToken<List<RobotUser>>() {}.type
        val gson: Gson = Gson()
        robotsList = gson.fromJson<List<RobotUser>>(jsonRobots, type)

    }


    override fun setViewBefore(bundle: Bundle?) {
        // Android requires window features to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onResume() {
        super.onResume()
        redPacketProcess.onResume()
    }

    override fun onPause() {
        super.onPause()
        redPacketProcess.onPause()
    }

    override fun onBackPressed() {
        //禁止返回键
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            DeviceUtil.hideNavigationBarAndFull(window);
        }
    }

    override fun finish() {
        // Finishes the process before the activity itself finishes.
        redPacketProcess.finish()
        super.finish()
    }


}
