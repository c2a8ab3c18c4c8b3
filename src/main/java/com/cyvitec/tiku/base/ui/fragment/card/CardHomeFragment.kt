/*
 * Shows a study home screen: a title bar with the user's avatar, scores and level, a header
 * holding a large recommended card image and a scan button, and a list of hot-recommended cards
 * below it. init attaches the presenter, fills the title from the cached user, sets up refresh,
 * the list and the header, and then asks the presenter for data. The presenter answers through
 * showCardHomeInfo, which sizes the header images once the banner image downloads and refills
 * mDataList, the list that both the adapter and the item click handler use. On tablets the header
 * gets a different background, a horizontal row and a list taken from hotRecommendIpad. The user
 * observer registered in init is unregistered in onDestroy.
 */
package com.cyvitec.tiku.base.ui.fragment.card

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garrora.user.fusion.util.ScreenUtils
import com.cyvitec.tiku.base.R
import com.cyvitec.tiku.base.ui.activity.setting.MineActivity
import com.cyvitec.tiku.base.ui.adapter.main.CardHomeFragAdapter
import com.cyvitec.tiku.base.ui.contract.main.CardHomeContract
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment
import com.cyvitec.tiku.base.ui.fragment.home.flashcard.FlashCardClickHelper
import com.cyvitec.tiku.base.ui.presenter.main.CardHomeFragmentPresenter
import com.cyvitec.tiku.base.util.home.HomeAdUtil
import com.cyvitec.tiku.core.base.application.QkBaseApplication
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView
import com.cyvitec.tiku.core.customview.smartrefresh.SmartRefreshLayout
import com.cyvitec.tiku.core.customview.txtfont.PandaFontTextView
import com.cyvitec.tiku.core.sp.SettingPrefHelper
import com.cyvitec.tiku.core.util.glide.GlideUtils
import com.cyvitec.tiku.core.util.sensors.SensorsAPI
import com.cyvitec.tiku.core.util.sys.DeviceUtil
import com.cyvitec.tiku.lib.cache.UserInfoCache
import com.cyvitec.tiku.lib.entity.User
import com.cyvitec.tiku.lib.entity.card.CardHomeListRes
import com.garrora.qingke.sdklib.som.util.Logger
import java.util.TreeMap
import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Acts as the view half of CardHomeContract; the presenter and adapter types are fixed by the
 * BaseComRyFragment type arguments.
 */
class CardHomeFragment: BaseComRyFragment<CardHomeFragmentPresenter, CardHomeFragAdapter>(),CardHomeContract.View{

   /**
    * Set in init from the inflated header view and null before that, which is why the image
    * callbacks check it before use.
    */
   var ivProductPic: RoundedImageView?=null
   var ivScanCode: RoundedImageView?=null
   /**
    * Filled by initInjector; HomeAdUtil uses it to decide whether the VIP badge in the title is
    * shown.
    */
   @JvmField
   @Inject
   var settingPrefHelper: SettingPrefHelper? = null
   /**
    * Phone banner width: the screen width minus 40dp, computed once when the fragment is built; on
    * a 1080px screen at density 3 this is 1080 − 120 = 960px.
    */
   var mSCreenWidth: Int = ScreenUtils.getScreenWidth()-DeviceUtil.dip2px(QkBaseApplication.getContext(),40F)
   /**
    * The same list instance is passed to the adapter, and the item click handler indexes it by
    * position, so it must hold exactly what the adapter shows.
    */
   var mDataList = ArrayList<CardHomeListRes.HotRecommend>()
   /**
    * Starts empty and is replaced on each data callback; the big banner click reads the first
    * bigRecommend entry from it.
    */
   var mCardHomeListRes:CardHomeListRes= CardHomeListRes()

    companion object {
        @JvmStatic
        fun newInstance(isOperatorFirstLogin: Boolean): CardHomeFragment {
            val fragment = CardHomeFragment()
            val bundle = Bundle()
            bundle.putBoolean("isOperatorFirstLogin", isOperatorFirstLogin)
            fragment.arguments = bundle
            return fragment

        }
    }


    /**
     * Must run before settingPrefHelper is read, because that field is filled here.
     */
    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_card_home_layout
    }

    @SuppressLint("CutPasteId")
    override fun init() {
        // The view is attached before any other presenter call so that callbacks such as
        // showCardHomeInfo have a target.
        presenter.attachView(this, this)
        // Pairs with registerUserObserver(false) in onDestroy; user changes then arrive through
        // onUserMsg.
        presenter.registerUserObserver(true)
        // Uses requireView, so init must run only after the fragment's view exists.
        setupTitleData(UserInfoCache.getInstance().user)
        smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.smartHomeRefreshLayout)
        smartRefreshLayout.setEnableRefresh(true)
        smartRefreshLayout.setEnableHeaderTranslationContent(true)
        setOnPullDownListener()
        mAdapter = CardHomeFragAdapter()
        // The RecyclerView is looked up again on each line here; every lookup returns the same
        // view.
        requireView().findViewById<RecyclerView>(R.id.rv_homeList)!!.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_homeList)!!.adapter =mAdapter
        mAdapter.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_homeList)!!)
        // Inflated with the list as parent so it gets the right layout params, but not attached;
        // addHeaderView adds it as the adapter's header.
        val headerView: View = LayoutInflater.from(mContext).inflate(
                R.layout.home_item_big_recommend, requireView().findViewById(R.id.rv_homeList), false)
        ivProductPic =headerView.findViewById(R.id.iv_productPic)
        ivScanCode =headerView.findViewById(R.id.iv_scanCode)

        // The tablet layout is applied to the header before it is added to the adapter.
        adaptLandScreen(headerView)
        mAdapter.addHeaderView(headerView)
        (mAdapter as CardHomeFragAdapter).setOnItemClickListener { _, _, position ->
            val properties = TreeMap<String, String>()
            // The banner name uses the 1-based position, so a tap on position 0 is tracked as
            // "Median1".
            properties["bannerName"] = "Median" + (position + 1)
            SensorsAPI.track("ClickNewBanner", properties)
            // gid is parsed to Int and turned back into a string for the route; a null gid skips
            // navigation.
            mDataList[position].gid?.toInt()
                ?.let {
                    ARouter.getInstance()
                            .build("/CARD/DETAIL")
                            .withString("gid", it.toString())
                            .navigation()
                }
        }
        setClickListener(headerView)
        requireView().findViewById<TextView>(R.id.tv_title)!!.text = "学习"
        // The floating title bar is hidden only while the scroll sits at the very top and is shown
        // at any other offset.
        requireView().findViewById<NestedScrollView>(R.id.ns_scroll)!!
            .setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
                override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    if (scrollY == 0) {
                        requireView().findViewById<View>(R.id.title)!!.visibility = View.GONE
                    } else {
                        requireView().findViewById<View>(R.id.title)!!.visibility = View.VISIBLE
                    }

                }
            })
        // First load of the page, with true passed through as the presenter's show-loading flag,
        // the same flag onEventRefresh forwards.
        presenter.getCardHomeInfo(true)
    }
    /**
     * On tablets, swaps the page header background and lays the banner and scan images side by
     * side; phones keep the XML layout.
     */
    fun adaptLandScreen(headerView: View) {
        //如果是平板适应横屏
        if (isTablet) {
            requireView().findViewById<ImageView>(R.id.iv_card_header_bg).setImageResource(R.drawable.bg_card_main_header_pad)
            val linearLayoutScan =headerView.findViewById<LinearLayoutCompat>(R.id.ll_container)
            linearLayoutScan.orientation = LinearLayoutCompat.HORIZONTAL
        }
    }
    /**
     * Masks the size bits of screenLayout and compares them with LARGE, so large and xlarge
     * screens count as tablets. Kotlin's infix and binds tighter than >=.
     */
    private val isTablet: Boolean
        private get() = mContext.resources.configuration.screenLayout and
        Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    private fun setTxtStytle(vararg view: TextView) {
        for (textView in view) {
            textView.typeface = Typeface.createFromAsset(context?.assets, "fonts/StagSansRound-Bold.otf")
        }

    }


    /**
     * Wires the header banner and scan button, the game entry, the avatar and the experience area;
     * needs the header view and the fragment view to exist.
     */
    fun setClickListener(headerView: View) {
        headerView.findViewById<RoundedImageView>(R.id.iv_productPic)!!.setOnClickListener(View.OnClickListener {
            val properties = TreeMap<String, String>()
            properties["bannerName"] = "Big"
            SensorsAPI.track("ClickNewBanner", properties)
            // Only the first big recommendation is used; getOrNull makes a null or empty list a
            // no-op instead of a crash.
            mCardHomeListRes.bigRecommend?.getOrNull(0)?.gid?.toInt()?.let {
                ARouter.getInstance()
                    .build("/CARD/DETAIL")
                    .withString("gid", it.toString())
                    .navigation()
            }
        })
        //中部扫描图启动扫描
        headerView.findViewById<RoundedImageView>(R.id.iv_scanCode)!!.setOnClickListener(View.OnClickListener {
            val properties = TreeMap<String, String>()
            properties["ButtonName"] = "CardScan"
            SensorsAPI.track("Click_StoreButton", properties)
            ARouter.getInstance().build("/comn/scanqrcode").navigation()
        })
        // Tourist users get the login route instead of the game.
        requireView().findViewById<LinearLayout>(R.id.ll_game)!!.setOnClickListener(View.OnClickListener {
            SensorsAPI.track("homePageFamilyClick")
            if (UserInfoCache.isTouristUser()) {
                openLoginPromptDialog()
            } else {
                clickGameIcon()
            }
        })
        requireView().findViewById<RoundedImageView>(R.id.iv_userHead)!!.setOnClickListener(View.OnClickListener { v: View? -> clickUserAvatar() })
        requireView().findViewById<RelativeLayout>(R.id.rl_exp)!!.setOnClickListener(View.OnClickListener {
            // FlashCardClickHelper needs a non-null activity, so taps after detachment are
            // ignored.
            if(activity==null)return@OnClickListener
            if (UserInfoCache.isTouristUser()) {
                FlashCardClickHelper.openLoginPromptDialog()
            } else {
                FlashCardClickHelper.clickExpIcon(activity!!)
            }
        })
    }
    /**
     * Opens the game route with the current uid and name, portrait mode and a source label naming
     * this page.
     */
    private fun clickGameIcon() {
        ARouter.getInstance().build("/game/index")
            .withString("uid", UserInfoCache.getInstance().currUid)
            .withString("uname", UserInfoCache.getInstance().user.uname)
            .withBoolean("isPortrait", true)
            .withString("source", "首页-学习页面")
            .navigation(mContext)
    }
    private fun openLoginPromptDialog() {
        ARouter.getInstance()
            .build("/comn/gologin")
            .navigation()
    }
    /**
     * The avatar tap goes through the presenter, which calls back jumpToMineActivity.
     */
    private fun clickUserAvatar() {
        presenter!!.jumpToMineActivity()
    }

    /**
     * Stores the response, rebuilds mDataList from the phone or tablet list, and starts an async
     * banner load that sizes the header images when the bitmap arrives; if the load never
     * succeeds, the header keeps its XML sizes.
     */
    override fun showCardHomeInfo(res: CardHomeListRes) {
        mCardHomeListRes = res
        mDataList.clear()
        if (isTablet) {
            // Shadows the field with a width 20dp narrower, the same 20dp used below as the scan
            // image's left margin.
            val mSCreenWidth: Int = ScreenUtils.getScreenWidth() - DeviceUtil.dip2px(QkBaseApplication.getContext(), 60F)
            Glide.with(mContext).load(res.bigRecommend?.getOrNull(0)?.url).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val width1 = resource.intrinsicWidth.toFloat()
                    val height2 = resource.intrinsicHeight.toFloat()
                    Logger.d("CardHomeFragment", "width1=$width1")
                    Logger.d("CardHomeFragment", "height2=$height2")
                    val dra =
                            ContextCompat.getDrawable(requireContext(), R.drawable.bg_main_scan_land)
                    // If the scan drawable can't be loaded, 612×1035 is used as its size so the
                    // ratio can still be computed.
                    val width2: Float = (dra?.getIntrinsicWidth() ?: 612).toFloat()
                    val height22: Float = (dra?.getIntrinsicHeight() ?: 1035).toFloat()
                    Logger.d("CardHomeFragment", "width2=$width2")
                    Logger.d("CardHomeFragment", "height2=$height22")
                    // Both images share one height x and keep their aspect ratios, so x·(w1/h1) +
                    // x·(w2/h2) = width, giving x = width / (sum of ratios). With a 1200×600
                    // banner (ratio 2), scan ratio 612/1035 ≈ 0.591 and width 1800, x ≈ 695,
                    // giving a banner about 1390 wide and a scan image about 411 wide.
                    val allWidth: Float = width1 / height2 + width2 / height22
                    val x = mSCreenWidth / allWidth
                    Logger.d(
                            "CardHomeFragment",
                            "x1=" + x * (width1 / height2)
                    )
                    Logger.d(
                            "CardHomeFragment",
                            "x2=" + x * (width2 / height22)
                    )
                    Logger.d("CardHomeFragment", "y=$x")
                    val layoutParamsIv =
                            LinearLayoutCompat.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                    // Banner width is its ratio times the shared height; the height is x for both
                    // images.
                    layoutParamsIv.width = (x * (width1 / height2)).toInt()
                    layoutParamsIv.height = x.toInt()
                    if (ivProductPic != null) {
                        ivProductPic!!.layoutParams = layoutParamsIv
                    }
                    val layoutParamsScan =
                            LinearLayoutCompat.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                    layoutParamsScan.leftMargin = DeviceUtil.dip2px(requireContext(), 20F)
                    layoutParamsScan.width = (x * (width2 / height22)).toInt()
                    layoutParamsScan.height = x.toInt()
                    if (ivScanCode != null) {
                        ivScanCode!!.layoutParams = layoutParamsScan
                    }
                    // The banner is loaded again through GlideUtils into the resized view, rather
                    // than using the drawable from this callback.
                    GlideUtils.loadImageView(activity, res.bigRecommend?.get(0)?.url, ivProductPic)
                    if (ivScanCode != null) {
                        ivScanCode!!.setImageResource(R.drawable.bg_main_scan_land)
                    }
                }

            })
            // Tablets list hotRecommendIpad; phones use hotRecommend below. A null list leaves
            // mDataList empty.
            res.hotRecommendIpad?.let {
                mDataList.addAll(it)
            }
        } else {
            Glide.with(mContext).load(res.bigRecommend?.getOrNull(0)?.url).into(object : SimpleTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    val intrinsicWidth: Int = resource.intrinsicWidth
                    // Scales the height to keep the aspect ratio at mSCreenWidth: a 750×300 image
                    // at 960px width gets 300 / (750 / 960) = 384px.
                    val imageHeight = (resource.intrinsicHeight * 1.0 / (intrinsicWidth * 1.0 / (mSCreenWidth * 1.0))).toInt()
                    val layoutParamsIv =
                            LinearLayoutCompat.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                    layoutParamsIv.height = imageHeight
                    if (ivProductPic != null) {
                        ivProductPic!!.layoutParams = layoutParamsIv
                    }
                    if (ivProductPic != null) {
                        // On phones the downloaded drawable is shown directly, with no second
                        // load.
                        ivProductPic!!.setImageDrawable(resource)
                    }
                }
            })
            res.hotRecommend?.let {
                mDataList.addAll(it)
            }
        }
        (mAdapter as CardHomeFragAdapter)?.setNewData(mDataList)
    }

    /**
     * Called by the presenter after an avatar tap; launches MineActivity and then tracks the click
     * with this page as source.
     */
    override fun jumpToMineActivity() {
        MineActivity.actionLaunch(context)
        val properties = TreeMap<String, String>()
        properties["click_source_page"] = "学习"
        SensorsAPI.track("wode_hsClick", properties)
    }
    /**
     * Reloads only when a presenter exists, forwarding the caller's show-loading flag.
     */
    override  fun onEventRefresh( showLoad: Boolean) {
        if (presenter != null) presenter.getCardHomeInfo(showLoad)
    }
    override fun onUserMsg(user: User) {
        setupTitleData(user)
    }
    /**
     * Pull-down reload passes false, the same flag init passes as true for the first load.
     */
    override fun onPullDown() {
        presenter?.getCardHomeInfo(false)
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun setupTitleData(user: User?) {
        if (user != null) {
            GlideUtils.loadAvatar(mContext,user.onpic, R.drawable.avatar_default,requireView().findViewById(R.id.iv_userHead))
            requireView().findViewById<PandaFontTextView>(R.id.tv_powerTop).text = user.scores
            requireView().findViewById<PandaFontTextView>(R.id.tv_exp).text = user.credits.toString()
            requireView().findViewById<TextView>(R.id.tv_nickName).text = user.uname
            requireView().findViewById<TextView>(R.id.tvLevel).text = "LV." + user.level
        } else {
            requireView().findViewById<RoundedImageView>(R.id.iv_userHead).setImageResource(R.drawable.avatar_default)
            requireView().findViewById<PandaFontTextView>(R.id.tv_powerTop).text = "--"
            requireView().findViewById<PandaFontTextView>(R.id.tv_exp).text = "--"
            requireView().findViewById<TextView>(R.id.tv_nickName).text = "--"
            requireView().findViewById<TextView>(R.id.tvLevel).text = "LV.-"
        }
        HomeAdUtil.setIsShowUserVip(settingPrefHelper, requireView().findViewById(R.id.iv_vip_honor),user)
    }
    override fun bundleData( savedInstanceState: Bundle?) {

    }
    override fun onDestroy() {
        // Unregisters the observer from init before the base teardown, so no user updates reach a
        // destroyed fragment.
        presenter?.registerUserObserver(false)
        super.onDestroy()
    }
}
