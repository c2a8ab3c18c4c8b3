/*
 * Runs a timed red-packet grabbing round inside an existing Activity's layout: an intro chain
 * (crazy, ready, go images) starts a countdown, while the surface view reports opened packets and
 * remaining counts back through its listener. Each opened packet plays a burst animation, shows
 * the grabber's avatar bubble and adds the packet's count to that user's credit, and the side list
 * is re-ranked with DiffUtil. When the timer ends, onOverCallBack stops the surface and shows the
 * animated final ranking, which closes the Activity on the next touch. The host must call
 * setRobots before packets can open, and must forward onResume, onPause and finish. The status and
 * gameStarted fields decide whether a resume replays the intro, restarts the countdown or goes
 * straight to the end.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.garrora.qingke.sdkbas.bse.UserInfoCache
import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView
import com.garrora.qingke.sdklib.gid.util.GlideUtils
import com.garrora.qingke.sdklib.pbs.AVPlayer
import com.garrora.qingke.sdklib.pbs.entity.DataSource
import com.garrora.qingke.sdklib.som.rxbus.RxBus
import com.garrora.qingke.sdklib.som.util.DensityUtil
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil
import com.garrora.qingke.sdkmod.rn.R
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.RobotUser
import com.garrora.qingke.sdkmod.rn.ui.aianimation.adapter.RnAiRedPacketStudentAdapter
import com.garrora.qingke.sdkmod.rn.ui.aianimation.customview.redpacket.AiRedPacketSurfaceView
import com.garrora.qingke.sdkmod.rn.ui.aianimation.rxbus.EvCloseRedPacket
import com.garrora.qingke.sdkmod.rn.ui.aianimation.util.RankDiffCallback
import com.garrora.qingke.sdkmod.rn.ui.aianimation.util.RobotFlowerFactory

/**
 * Built from an Activity whose layout already holds every view id looked up below; construction
 * resolves those views and starts the background music at once.
 */
class RnAiRedPacketProcess(val context: Activity)  : AiRedPacketSurfaceView.RedPacketOpenedListener {

    /**
     * Set only inside onOverCallBack and never cleared, so the end-of-game work runs once however
     * many times it is reached.
     */
    private var gameOver = false

    /**
     * Becomes true only when the go step ends, letting onResume tell an interrupted intro apart
     * from a round in progress.
     */
    private var gameStarted = false

    /**
     * status is 0 before the first resume, STATUS_PLAYING from the first resume on (the intro
     * included), and STATUS_FINISH once the countdown ends.
     */
    private val STATUS_PLAYING = 1
    private val STATUS_FINISH = 2

    //游戏状态
    var status = 0

    private lateinit var rlStudentList:RecyclerView
    private lateinit var rlTimeAval:RelativeLayout
    private lateinit var rlRedPacketAval:RelativeLayout
    lateinit var tvTimeAval:TextView
    private lateinit var tvRedPacketAval:TextView
    private lateinit var redPacketSurface:AiRedPacketSurfaceView
    private lateinit var ivGo:ImageView
    private lateinit var ivReady:ImageView
    private lateinit var ivCrazy:ImageView
    private lateinit var ivTens:ImageView
    private lateinit var ivUnits:ImageView
    private lateinit var explodeLayout:FrameLayout
    lateinit var llRank:LinearLayout
    private lateinit var rootLayout:ConstraintLayout
    private lateinit var multipleLayout:RelativeLayout

    private lateinit var studentAdapter: RnAiRedPacketStudentAdapter
    private lateinit var robotsList:List<RobotUser>

    /**
     * Indexed by a single digit 0 to 9; onMultipleClick takes one image for the tens digit and one
     * for the units digit.
     */
    private val multipleArray = arrayOf(R.drawable.qkrn_rp_click_0,R.drawable.qkrn_rp_click_1,
        R.drawable.qkrn_rp_click_2,R.drawable.qkrn_rp_click_3,R.drawable.qkrn_rp_click_4,R.drawable.qkrn_rp_click_5,
        R.drawable.qkrn_rp_click_6,R.drawable.qkrn_rp_click_7,R.drawable.qkrn_rp_click_8,R.drawable.qkrn_rp_click_9)

    /**
     * rankBg, avarBolderArray and leftMarginArray each hold four entries, and showRank indexes all
     * three by row position.
     */
    private val rankBg = arrayOf(R.drawable.qkrn_bg_rank_one,R.drawable.qkrn_bg_rank_two,
        R.drawable.qkrn_bg_rank_three, R.drawable.qkrn_bg_rank_four)

    private val avarBolderArray = arrayOf(Color.parseColor("#C97600"),Color.parseColor("#5DB2BE"),
        Color.parseColor("#B36E27"), Color.parseColor("#7E7E7E"))

    /**
     * Scratch list refilled with clones of robotsList on every rank update, so ranking and diffing
     * work on copies and leave robotsList's order alone until showRank.
     */
    private var newRobotUsers:MutableList<RobotUser> = mutableListOf()


    private var aniCrazy:AnimatorSet? = null
    private var aniReady:AnimatorSet? = null
    private var aniGo:AnimatorSet? = null
    private var multipleClickAnimationSet: AnimatorSet? = null



    /**
     * 倒计时对象
     */
    private var countDownTimer: CountDownTimer? = null


    //爆炸动效
    private var bombLottieAnimationView:LottieAnimationView? = null

    //屏幕宽度
    private val screenWidth:Int = ScreenUtil.getScreenWidth(context)

    //距离左 leftmargin
    private val leftMarginArray = arrayOf(0.1379*screenWidth,0.1754*screenWidth,0.2114*screenWidth,
        0.2474*screenWidth)

    //倒计时
    var avalTime:Long = 10400

    /**
     * Intro steps and the post-countdown delay go through this handler so onPause and finish can
     * drop them with one removeCallbacksAndMessages(null); delays posted on rootLayout or
     * explodeLayout are not removed by it.
     */
    val handler = Handler()

    /**
     * avPlayer plays the short ready and go cues by swapping its dataSource each time, while
     * bgPlayer holds only the background track.
     */
    private val avPlayer:AVPlayer = AVPlayer()

    private val bgPlayer:AVPlayer=AVPlayer()


    init {
        findViewById()

        var dataSource = DataSource()
        dataSource.assetsPath = "music/sdkmod/rn/tv_red_packet.mp3"
        bgPlayer.dataSource = dataSource

        bgPlayer.start()
    }


    /**
     * The adapter is created here but attached to the RecyclerView only in setRobots, once there
     * is data.
     */
    private fun findViewById() {

        redPacketSurface = context.findViewById(R.id.redPacketSurface)
        redPacketSurface.setRedPacketOpenedListener(this)

        ivCrazy = context.findViewById(R.id.ivCrazy)
        ivReady = context.findViewById(R.id.ivReady)
        ivGo = context.findViewById(R.id.ivGo)
        rlTimeAval = context.findViewById(R.id.rlTimeAval)
        tvTimeAval = context.findViewById(R.id.tvTimeAval)
        tvRedPacketAval = context.findViewById(R.id.tvRedPacketAval)
        rlRedPacketAval = context.findViewById(R.id.rlRedPacketAval)
        ivTens = context.findViewById(R.id.ivTens)
        ivUnits = context.findViewById(R.id.ivUnits)
        explodeLayout = context.findViewById(R.id.explodeLayout)
        rlStudentList = context.findViewById(R.id.rlStudentList)
        llRank = context.findViewById(R.id.llRank)
        rootLayout = context.findViewById(R.id.rootLayout)
        multipleLayout = context.findViewById(R.id.multipleLayout)
        rlStudentList.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        studentAdapter = RnAiRedPacketStudentAdapter()

    }


    /**
     * robotsList is kept for lookups and its credit fields are changed in place by updateRank, so
     * later ranks and the credit event read those running totals.
     */
    fun setRobots(robotsList:List<RobotUser>){
        this.robotsList = robotsList
        redPacketSurface.setData(robotsList)
        var userInfoCache = UserInfoCache.getInstance()
        RobotFlowerFactory.rankUpdate(robotsList,userInfoCache.currUid)
        studentAdapter.setNewData(robotsList)
        rlStudentList.adapter = studentAdapter
        studentAdapter.bindToRecyclerView(rlStudentList)
    }


    /**
     * 游戏预开始疯狂 X
     */
    private fun showCrazy(){
        // The delay before the next step comes from the duration of the set returned here, so the
        // steps stay in time with whatever length the helper gives them.
        aniCrazy = ExampleAnimUtil.scaleXY(ivCrazy, 800)
        aniCrazy!!.addListener(object :AnimatorListenerAdapter(){
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                ivCrazy.visibility = View.VISIBLE

            }
        })
        aniCrazy!!.start()

        // The next step is posted on handler instead of running from onAnimationEnd, so a pause
        // that clears handler also stops the chain.
        handler.postDelayed({

            ivCrazy.visibility = View.GONE
            showReady()

        },aniCrazy!!.duration)


    }


    /**
     * show ready
     */
    private fun showReady(){

        aniReady = ExampleAnimUtil.scaleXY(ivReady, 800)
        aniReady!!.addListener(object :AnimatorListenerAdapter(){
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                ivReady.visibility = View.VISIBLE
                // avPlayer is shared, so setting a new dataSource here replaces whatever cue it
                // last played.
                var dataSource = DataSource()
                dataSource.assetsPath = "music/sdkmod/rn/ready.mp3"
                avPlayer.dataSource = dataSource
                avPlayer.start()
            }
        })
        aniReady!!.start()

        handler.postDelayed({

            ivReady.visibility = View.GONE
            showGo()

        },aniReady!!.duration)
    }


    private fun showGo(){
        aniGo = ExampleAnimUtil.scaleXY(ivGo, 800)
        aniGo!!.addListener(object:AnimatorListenerAdapter(){
            override fun onAnimationStart(animation: Animator) {
                ivGo.visibility = View.VISIBLE
                var dataSource = DataSource()
                dataSource.assetsPath = "music/sdkmod/rn/go.mp3"
                avPlayer.dataSource = dataSource
                avPlayer.start()


            }
        })
        aniGo!!.start()
        handler.postDelayed({
            // Set before startGame so any resume from here on takes the playing branch instead of
            // replaying the intro.
            gameStarted = true
            startGame()
            rlTimeAval.visibility = View.VISIBLE
            ivGo.visibility = View.GONE
            // onResume also clears the surface's pause flag, which a pause during the intro set.
            redPacketSurface.onResume()
        },aniGo!!.duration)

    }


    private fun startGame(){
        var text =context.getString(R.string.qkrn_rp_aval_count)
        // The opening count of 20 is only a starting label; onRedPacketAvaliable overwrites it as
        // packets are taken.
        text = String.format(text,20)
        tvRedPacketAval.text = text
        rlRedPacketAval.visibility = View.VISIBLE
        showCountDownTime()

    }



    private fun showCountDownTime(){
        // Ticks every 100 ms from the saved avalTime, and onTick stores each remaining value so a
        // timer recreated after a pause continues from there; the label shows whole seconds by
        // integer division, e.g. 10400 shows 10 and 999 shows 0.
        countDownTimer = object:CountDownTimer(avalTime,100){
            override fun onTick(millisUntilFinished: Long) {
                avalTime = millisUntilFinished
                tvTimeAval.text = "${millisUntilFinished / 1000}"

            }

            override fun onFinish() {
                tvTimeAval.text = "0"
                avalTime = 0
                // Marking the finish here means a resume after this point goes straight to
                // onOverCallBack, even if onPause removed the 600 ms post below.
                status = STATUS_FINISH

                handler.postDelayed({
                    onOverCallBack()
                },600)

            }

        }

        countDownTimer?.start()
    }

    /**
     * Called by the surface for each opened packet; the rank list updates at once, while the
     * avatar bubble appears only after the burst animation ends.
     */
    override fun onRedPackedOpened(positionX: Int, positinY: Int, uid: String, flowCount: Int) {

        showLottieAnim(positionX, positinY, uid, flowCount)


        //更新排名
        updateRank(uid, flowCount)

    }

    /**
     * 爆炸动画
     */
    private fun  showLottieAnim(positionX:Int, positinY: Int, uid: String, flowCount: Int){
        // A new view is made for every burst and the field keeps only the newest, so finish can
        // cancel only the last one.
        bombLottieAnimationView = LottieAnimationView(context)
        val lp: FrameLayout.LayoutParams
        var userInfoCache = UserInfoCache.getInstance()
        // The current user's burst is larger: 384 px offset by 100, against 300 px offset by 40
        // for others; at positionX 500 the left margin is 400 for the user and 460 for a robot.
        if (uid == userInfoCache.currUid) {
            lp = FrameLayout.LayoutParams(384, 384)
            lp.leftMargin = positionX - 100
            lp.topMargin = positinY - 100
            bombLottieAnimationView!!.setImageAssetsFolder("lottie/sdkmod/rn/redpacket/myself/images")
            bombLottieAnimationView!!.setAnimation("lottie/sdkmod/rn/redpacket/myself/snag.json")
        } else {
            lp = FrameLayout.LayoutParams(300, 300)
            lp.leftMargin = positionX - 40
            lp.topMargin = positinY - 40
            bombLottieAnimationView!!.setAnimation("lottie/sdkmod/rn/redpacket/robots/robot.json")
        }

        // The local copy lets the end listener remove the exact view it belongs to, even after a
        // later burst reassigns the field.
        val bombView = bombLottieAnimationView
        bombLottieAnimationView!!.addAnimatorListener(object: AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                explodeLayout.removeView(bombView)

                showOpenUser(positionX,positinY,uid,flowCount)
            }
        })

        bombLottieAnimationView!!.layoutParams = lp

        explodeLayout.addView(bombLottieAnimationView)
        bombLottieAnimationView!!.playAnimation()

    }


    /**
     * 显示抢到红包的用户
     */
    private fun showOpenUser( positionX:Int, positionY:Int,uid: String, flowCount: Int){

        // Inflated without a parent, so its layout params are built by hand below before it is
        // added.
        var openRobotUserItem = LayoutInflater.from(context).inflate(R.layout.qkrn_redpakcet_open_user,null)
        var civHead = openRobotUserItem.findViewById<com.garrora.qingke.sdkbase.wdt.customview.CircleImageView>(R.id.civAvar)
        var tvNumFlower = openRobotUserItem.findViewById<TextView>(R.id.tvFlowerNum)
        tvNumFlower.text = "X$flowCount"

        // Linear search by uid; if nothing matches, the avatar keeps whatever image the layout
        // gives it.
        for (robotUser in robotsList){
            if (robotUser.uid == uid){
                GlideUtils.loadImageView(context,robotUser.onpic,civHead,R.drawable.qkbse_avatar_default)
                break
            }
        }
        var lp:FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        lp.leftMargin = positionX
        // Placed 100 px below the burst point, and removed 300 ms later through explodeLayout,
        // which the handler clearing in onPause and finish does not reach.
        lp.topMargin = positionY + 100
        openRobotUserItem.layoutParams = lp
        explodeLayout.addView(openRobotUserItem)
        explodeLayout.postDelayed({
            explodeLayout.removeView(openRobotUserItem)
        },300)

    }

    /**
     *更新排名
     */
    private fun updateRank(uid: String, flowCount: Int){
        //更新信用分和
        for (robotUser in robotsList){
            // Every entry with a matching uid receives the count, and the credit is changed on the
            // shared objects in robotsList.
            if (robotUser.uid == uid){
                robotUser.credit+=flowCount
            }
        }

        // Copied after the credits change so the clones carry the new totals into ranking and the
        // diff.
        copyRankNewUserData()
        //排名更新
        var userInfoCache = UserInfoCache.getInstance()
        RobotFlowerFactory.rankUpdate(newRobotUsers,userInfoCache.currUid)

        //DiffUtils比较刷新
        var oldDataList = studentAdapter.data
        // Diffs the adapter's current rows against the freshly ranked copies with move detection
        // on, so rows that change place animate as moves and not as remove plus insert.
        var diffResult = DiffUtil.calculateDiff(RankDiffCallback(oldDataList,newRobotUsers),true)
        var updateList = mutableListOf<RobotUser>()
        for (newRobotUser in newRobotUsers){
            // A second set of clones goes to the adapter, so clearing newRobotUsers on the next
            // update does not touch the adapter's own rows.
            updateList.add(newRobotUser.clone() as RobotUser)
        }
        diffResult.dispatchUpdatesTo(studentAdapter)
        studentAdapter.updateDataDiffWay(updateList)



    }

    //copy newRobotUsers
    private fun copyRankNewUserData(){
        // The same list object is reused: cleared and refilled from robotsList each time.
        newRobotUsers.clear()
        for (robotUser in robotsList){
            newRobotUsers.add(robotUser.clone() as RobotUser)
        }
    }


    /**
     * 有多少个红包可以抢
     */
    override fun onRedPacketAvaliable(aval: Int) {
        var textAval:String = ""
        // A count of zero shows a fixed message; any other count is formatted into the same
        // template startGame uses.
        if (aval == 0){
            textAval = "红包已抢完"
        }else{
            var template = context.getString(R.string.qkrn_rp_aval_count)
            template = String.format(template,aval)
            textAval = template
        }
        tvRedPacketAval.text = textAval
    }

    /**
     *游戏结束回调
     */
    override fun onOverCallBack() {
       // Can be reached more than once, for example from the countdown end and again from onResume
       // in STATUS_FINISH; only the first call has any effect.
       if (gameOver){
           return
       }

       gameOver = true
        redPacketSurface.quit()

        // The ranking appears one second after the surface quits; this post is on rootLayout, so
        // onPause does not remove it.
        rootLayout.postDelayed({
            showRank()
        },1000)

    }


    /**
     * 显示排名
     */
    private fun showRank(){
        // The surface and side list are taken out of rootLayout for good, and robotsList itself is
        // ranked, so row i shows whichever user is at position i after rankUpdate.
        avPlayer.stop()
        rootLayout.removeView(redPacketSurface)

        rootLayout.removeView(rlStudentList)

        llRank.visibility = View.VISIBLE
        var userInfoCache = UserInfoCache.getInstance()

        RobotFlowerFactory.rankUpdate(robotsList,userInfoCache.currUid)

        var aniRankSet = AnimatorSet()
        var animatorList = mutableListOf<Animator>()
        for (index in 0 until robotsList.size){
            var rankItemView = LayoutInflater.from(context).inflate(R.layout.qkrn_redpacket_rank_item,llRank,false)
            // Each row is about 61.8 percent of the screen wide; on a 1080 px screen that gives
            // 667 px, and the first row's left margin is 0.1379 times 1080, which truncates to
            // 148.
            var widthRankItem = (screenWidth*0.61769).toInt()
            var lp:LinearLayout.LayoutParams  =
                LinearLayout.LayoutParams(widthRankItem,DensityUtil.dip2px(55f))
            lp.leftMargin = leftMarginArray[index].toInt()
            lp.topMargin = DensityUtil.dip2px(17f)
            rankItemView.layoutParams = lp
            llRank.addView(rankItemView)
            var item_rank_bg = rankItemView.findViewById<ImageView>(R.id.ivBgRedPacketItem)
            item_rank_bg.setBackgroundResource(rankBg[index])

            var civHeader = rankItemView.findViewById<CircleImageView>(R.id.civHeader)
            civHeader.setBorderColor(avarBolderArray[index])
            civHeader.setBorderWidth(DensityUtil.dip2px(3f))
            GlideUtils.loadImageView(context,robotsList[index].onpic,civHeader,R.drawable.qkbse_avatar_default)

            var tvUserName = rankItemView.findViewById<TextView>(R.id.tvUserName)
            tvUserName.text = robotsList[index].uname

            var tvFlowerNum = rankItemView.findViewById<TextView>(R.id.tvFlowerNum)
            tvFlowerNum.text = "X${robotsList[index].credit}"

            // Each row slides in from the right by its own width with a slight overshoot; rows
            // start 40 ms apart, so the fourth row starts after 120 ms.
            var translateAnimator = ObjectAnimator.ofFloat(rankItemView,"translationX",(screenWidth*0.61769).toFloat(), 0f)
            translateAnimator.interpolator = OvershootInterpolator(1f)
            translateAnimator.duration = 500
            translateAnimator.startDelay = (index*40).toLong()
            animatorList.add(translateAnimator)
        }
        aniRankSet.playTogether(animatorList)
        aniRankSet.start()

        // The tap-to-close listener goes in after 660 ms, just after four rows finish their 120 ms
        // delay plus 500 ms slide; it returns true for every event, and any press closes the
        // Activity.
        rootLayout.postDelayed({
            llRank.setOnTouchListener(object :View.OnTouchListener{
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event != null) {
                        if(event.action == MotionEvent.ACTION_DOWN){
                            context.finish()
                        }
                    }
                    return true
                }
            })
        },660)


    }

    /**
     * 更新课堂学币数量
     */
    private fun updateClassRoomCredit(){
        // Builds two comma-joined strings in the same user order, with the comma skipped after the
        // last index, e.g. uids a and b with credits 3 and 5 give "a,b" and "3,5".
        var uids = StringBuilder()
        var credits = StringBuilder()
        for (index in 0 until robotsList.size){
            var robotUser = robotsList[index]
            uids.append(robotUser.uid)
            credits.append(robotUser.credit)
            if (index != robotsList.size-1){
                uids.append(",")
                credits.append(",")
            }
        }
        var evCloseRedPacket = EvCloseRedPacket()
        evCloseRedPacket.uids = uids.toString()
        evCloseRedPacket.credits = credits.toString()

        RxBus.getDefault().post(evCloseRedPacket)

    }


    /**
     * 显示翻牌倍数
     */
    override fun onMultipleClick(num: Int) {

        // For num 23 the tens image is index 2 and the units image index 3; for num 7 the tens
        // view is hidden and only the units digit 7 shows.
        if ((num / 10)>0){
            var mulpipleRes = multipleArray[num / 10]
            GlideUtils.loadImageView(context,mulpipleRes,ivTens)
            ivTens.visibility = View.VISIBLE
        }else{
            ivTens.visibility = View.GONE
        }

        var mulpipleRes = multipleArray[num % 10]

        GlideUtils.loadImageView(context,mulpipleRes,ivUnits)
        multipleClickAnimationSet = AnimatorSet()
        // Slides the layout in from one layout-width to the right over 300 ms, and the post below
        // hides it again after that same 300 ms.
        var animator = ObjectAnimator.ofFloat(multipleLayout,View.TRANSLATION_X,multipleLayout.width.toFloat(),0f)

        animator.duration = 300
        multipleClickAnimationSet!!.play(animator)
        multipleClickAnimationSet!!.addListener(object :AnimatorListenerAdapter(){
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                multipleLayout.visibility = View.VISIBLE
            }
        })
        multipleClickAnimationSet!!.start()

        rootLayout.postDelayed({
            multipleLayout.visibility = View.GONE
        },animator.duration)


    }





    /**
     * The first resume runs the full intro. A resume before the go step finishes replays the
     * intro. A resume while playing hides the intro images and restarts only the countdown and
     * surface.
     */
    fun onResume(){
        // Background music resumes in every branch, before status is checked.
        bgPlayer.resume()
        //untouch state
        if (this.status == 0){
            status = STATUS_PLAYING
            showCrazy()
        }else if (status == STATUS_PLAYING && !gameStarted){
            // The intro was cut short by a pause, so its images are hidden and it replays from the
            // crazy step.
            ivCrazy.visibility = View.GONE
            ivReady.visibility = View.GONE
            ivGo.visibility = View.GONE
            showCrazy()
        }else if (status == STATUS_PLAYING){
            //resume playing
            ivCrazy.visibility = View.GONE
            ivReady.visibility = View.GONE
            ivGo.visibility = View.GONE
            rlTimeAval.visibility = View.VISIBLE
            rlRedPacketAval.visibility = View.VISIBLE
            // Resumes the cue player, the surface and a new countdown built from the avalTime
            // saved by the last tick.
            avPlayer.resume()
            redPacketSurface.onResume()
            showCountDownTime()
        }else if (status == STATUS_FINISH){

            // gameOver makes this a no-op if the end sequence has already run.
            onOverCallBack()

        }
    }

    /**
     * Cancelling the intro sets and clearing handler stops any pending intro step and the 600 ms
     * end post; avalTime keeps the last tick for the next resume.
     */
    fun onPause(){

        aniCrazy?.cancel()
        aniReady?.cancel()
        aniGo?.cancel()
        handler.removeCallbacksAndMessages(null)
        // Pausing the surface sets the pause flag that the go step's onResume clears.
        redPacketSurface.onPause()
        //停止音效
        avPlayer.pause()
        bgPlayer.pause()
        countDownTimer?.cancel()
        // Setting the field to null means a resume always builds a new timer.
        countDownTimer=null
    }

    /**
     * The credit event is posted before the teardown, so listeners receive the final per-user
     * totals.
     */
    fun finish(){
        handler.removeCallbacksAndMessages(null)

        //退出更新RX信用
        updateClassRoomCredit()
        countDownTimer?.cancel()
        avPlayer.destroy()
        bgPlayer.destroy()
        redPacketSurface.quit()
        // Listeners are removed before each cancel so none of their callbacks run while the
        // animations are being stopped.
        aniCrazy?.removeAllListeners()
        aniCrazy?.cancel()


        aniReady?.removeAllListeners()
        aniReady?.cancel()

        aniGo?.removeAllListeners()
        aniGo?.cancel()

        multipleClickAnimationSet?.removeAllListeners()
        multipleClickAnimationSet?.cancel()

        //lottie
        bombLottieAnimationView?.removeAllAnimatorListeners()
        bombLottieAnimationView?.cancelAnimation()


    }


}
