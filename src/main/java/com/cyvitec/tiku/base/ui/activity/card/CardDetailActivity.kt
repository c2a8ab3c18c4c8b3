/*
 * Shows one flash card's detail as a stack of images in a WebView and lets the user go on to pay
 * for it. init sets up wb_content, attaches the presenter and asks it for the card by gid. The
 * presenter answers through showCardDetailInfo, which stores the result and builds img tags that
 * getImageHtml pastes into the card_detail.html asset template. A scroll listener keeps the
 * furthest scroll value seen, and the buy button reports it to SensorsAPI before routing to
 * payment with the loaded card's gid.
 */
package com.cyvitec.tiku.base.ui.activity.card

import com.cyvitec.tiku.core.customview.webview.ScrollListenWebView
import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Build
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvitec.tiku.base.R
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity
import com.cyvitec.tiku.base.ui.contract.main.CardDetailContract
import com.cyvitec.tiku.base.ui.presenter.card.CardDetailPresenter
import com.cyvitec.tiku.core.util.sensors.SensorsAPI
import com.cyvitec.tiku.lib.entity.card.CardDetailRes
import com.garrora.qingke.sdklib.som.util.Logger
import com.cyvitec.videoplayer.qkplayer.util.NetworkUtil
import kotlinx.android.synthetic.main.activity_card_detail.*
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.TreeMap
import kotlin.jvm.JvmField

/**
 *闪卡详情
 */
@Route(path = "/CARD/DETAIL")
class CardDetailActivity:BaseCommonActivity<CardDetailPresenter>(), CardDetailContract.View {

    /**
     * Filled by ARouter injection from the "gid" extra before init uses it; when it is absent, an
     * empty id is sent to the presenter.
     */
    @Autowired(name = "gid", required = true, desc = "闪卡id")
    @JvmField
    var gid: String? =null

    /**
     * Largest scroll value wb_content has reported so far; it only grows, and it is sent in steps
     * of ten with the buy event.
     */
    var mPageScroll=0f

    /**
     * Empty placeholder until showCardDetailInfo replaces it, so a tap on buy before the load
     * finishes finds no gid.
     */
    var mCardDetailRes: CardDetailRes= CardDetailRes()

    override fun initContentView(): Int = R.layout.activity_card_detail


    override fun initInjector() {
        actComponent.inject(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun init() {
        setOnBack()
        // Attached before the request below so the presenter has a view to hand the card result
        // to.
        presenter.attachView(this,this)
        tvTitleTitle?.text="闪卡详情"
        findViewById<ImageView>(R.id.ivClosePage).visibility = View.GONE
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            // Remote debugging of the WebView is turned on only when the installed app is a
            // debuggable build.
            WebView.setWebContentsDebuggingEnabled(applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        }
        shouldDisableHardwareRenderInLayer()
        wb_content.settings.javaScriptEnabled=true
        wb_content.settings.domStorageEnabled=true
        wb_content?.isVerticalScrollBarEnabled=false
        if (Build.VERSION.SDK_INT >= 21) {
            wb_content.settings.mixedContentMode = 0 //  MIXED_CONTENT_ALWAYS_ALLOW
        }
        wb_content.overScrollMode = View.OVER_SCROLL_NEVER
        wb_content.settings.blockNetworkImage = false
        wb_content.settings.javaScriptEnabled = true
        wb_content.webViewClient=WebViewClient()
        presenter.getCardDetailInfo(true,gid?:"")

        tv_buy.setOnClickListener {
            if (!mCardDetailRes.gid.isNullOrEmpty()){
                var properties = TreeMap<String, String>()
                // Rounds down to a multiple of ten: 0.47 gives 47/10 = 4.7, toInt 4, times 10, so
                // "40%".
                properties["pagescroll"] =
                    ((mPageScroll*100/10).toInt()*10).toString() + "%"
                Logger.e("properties[pagescroll]:" + properties["pagescroll"] as String?)
                SensorsAPI.track("Store_Tapbuy", properties)

                ARouter.getInstance().build("/libpay/payonline")
                    .withString("goodId", mCardDetailRes.gid)
                    .withString("isPin", "")
                    .withString("entrance", "其他")
                    .withString("pinType", "")
                    .withString("special_activity_id", null)
                    .withString("sku_id", "")
                    .withBoolean("use_scores", false).withString("srcid", null)
                    .navigation()
            }else{
                // With no gid the card has not loaded; the only feedback is a toast when the
                // device is offline, otherwise the tap does nothing.
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    showToastMsg("网络错误，请检查网络")
                }
            }
        }

        wb_content.setOnScrollChangeListener(ScrollListenWebView.OnScrollChangeListener {
            if (it > mPageScroll) {
                mPageScroll = it
            }
            Logger.e("process:" + it)

        })
    }

    /**
     * 针对三星api18的分开处理
     */
    fun shouldDisableHardwareRenderInLayer() {
        val isSamsung = (Build.MANUFACTURER != null
                && Build.MANUFACTURER == "samsung")
        val isApi18 = Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2
        if (isSamsung && isApi18) {

            // Disable hardware render in layer on Samsung Phone running android 4.3

            try {
                wb_content.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    override fun showCardDetailInfo(res: CardDetailRes) {
        mCardDetailRes=res
        val stringBuilder = StringBuilder()

        // Each details entry becomes a full-width img tag; null details leave the template's
        // placeholder replaced by nothing.
        res.details?.forEach {
            stringBuilder.append("<img width=\"100%\" max-width=\"100%\" height=\"auto\" src=\"${escapeAttribute("$it")}\" />")
        }
        val imgHtml = stringBuilder.toString()
        wb_content?.loadData(getImageHtml(imgHtml), "text/html", "utf-8")
    }

    /**
     * Replaces & first so the ampersands of the entities added afterwards are not escaped again;
     * a&"b becomes a&amp;&quot;b.
     */
    private fun escapeAttribute(value: String): String {
        return value.replace("&", "&amp;")
            .replace("\"", "&quot;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
    }




    fun getImageHtml(imageUrl: String): String {
        val stringBuilder = StringBuilder()
        try {
            // Lines are appended without their line breaks; if reading fails the exception is
            // printed and whatever was read so far, possibly nothing, is used.
            val inputStream = assets!!.open("card_detail.html")
            BufferedReader(InputStreamReader(inputStream)).use { reader ->
                var line: String?=""
                while ((reader.readLine().apply {line=this})!=null){
                    stringBuilder.append(line)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Every "<div/>" in the template is replaced by the img markup, so a template without that
        // marker shows no images.
        return stringBuilder.toString().replace("<div/>", imageUrl)
    }

    override fun getFuncName(): String {
        return "闪卡详情页"
    }


}
