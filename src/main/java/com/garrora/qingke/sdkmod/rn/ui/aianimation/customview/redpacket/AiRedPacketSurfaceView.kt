/*
 * Runs a falling red-packet animation on a SurfaceView, drawn from its own looper thread; a tap or
 * reaching the lower quarter of the screen opens a packet for the local user or a robot user. The
 * constructor starts that thread, waits for its Handler, builds twenty staggered packets and
 * registers for surface callbacks. Each message to the handler draws one frame and, unless paused,
 * schedules the next 20 ms later, so start, onResume and surfaceCreated all start the same loop.
 * Touches are posted onto that thread, so the packet list is only read and changed there, while
 * listener callbacks and sounds are posted back to the UI thread.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.customview.redpacket

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.garrora.qingke.sdkbas.bse.UserInfoCache
import com.garrora.qingke.sdklib.pbs.AVPlayer
import com.garrora.qingke.sdklib.pbs.entity.DataSource
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil
import com.garrora.qingke.sdkmod.rn.R
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.RobotUser
import java.util.Collections
import java.util.Random
import java.util.concurrent.CountDownLatch
import kotlin.properties.Delegates

class AiRedPacketSurfaceView(context: Context, attributes: AttributeSet?) : SurfaceView(context, attributes), SurfaceHolder.Callback {

    private val START_DRAW_KEY = 1

    private val totalCount = 20
    private val normalCount = 10
    private val xxScaleCount = 6
    private val refreshInterval = 20L
    /**
     * Bottom limit in pixels, three quarters of the screen height; a packet whose bottom passes it
     * goes to a robot.
     */
    private var moveSpace by Delegates.notNull<Int>()
    private val moveSpeed = 25

    private val redpacketList = ArrayList<AiRedPacketEntity>();
    private val robotUsers = mutableListOf<RobotUser>()

    private val random = Random()
    private val avPlayer = AVPlayer()
    private val multipleAvPlayer = AVPlayer()

    private val rdBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.qkrn_ic_red_packet)
    private val xxRPBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.qkrn_ic_xx_red_packet)
    private val xxxRPBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.qkrn_ic_xxx_red_packet)

    /**
     * Vertical gap between packets: 25 * 1000 / 20 / 3 = 416 px in integer math, a third of the
     * 1250 px fallen per second.
     */
    private var itemInterval = moveSpeed * 1000 / refreshInterval.toInt() / 3;
    private var pauseBz = false;
    private var continueBz = false;
    private var surfaceDestroy = false

    private var consumerCount = 0
    private var myClickCount = 0

    private lateinit var redPacketOpenedListener: RedPacketOpenedListener

    lateinit var redPacketHandler: Handler;

    init {
        // The latch blocks the constructor until the worker thread has created redPacketHandler,
        // so the lateinit is set before any later use.
        val handlerReady = CountDownLatch(1)
        Thread {
            Looper.prepare()
            // Every message, whatever its what, draws one frame.
            redPacketHandler = Handler(Looper.myLooper()!!, Handler.Callback {
                startDraw()
                true
            })
            handlerReady.countDown()
            Looper.loop()
        }.start()
        handlerReady.await()
        moveSpace = ScreenUtil.getScreenHeight(context) * 3 / 4
        itemInterval = moveSpeed * 1000 / refreshInterval.toInt() / 3;
        fillList();
        // Keeps the surface on top and transparent, so only the packet bitmaps show over the
        // content beneath.
        setZOrderOnTop(true)
        holder.addCallback(this)
        holder.setFormat(PixelFormat.TRANSPARENT)
    }

    constructor(context: Context) : this(context, null)

    private fun fillList() {
        // Indices 0-9 get the normal bitmap with flowNum 2, 10-15 the xx bitmap with 5, and 16-19
        // the xxx bitmap with 10.
        for (position in 0 until totalCount) {
            val bitmap: Bitmap
            val width: Int
            val height: Int
            val flowCount: Int
            when {
                position < normalCount -> {
                    bitmap = rdBitmap
                    width = rdBitmap.width
                    height = rdBitmap.height
                    flowCount = 2
                }
                position < normalCount + xxScaleCount -> {
                    bitmap = xxRPBitmap
                    width = xxRPBitmap.width
                    height = xxRPBitmap.height
                    flowCount = 5
                }
                else -> {
                    bitmap = xxxRPBitmap
                    width = xxxRPBitmap.width
                    height = xxxRPBitmap.height
                    flowCount = 10
                }
            }
            // nextInt(99) returns 0 to 98, so x lies between paddingLeft and 98% of the padded
            // width past it; y is set below.
            redpacketList.add(AiRedPacketEntity(paddingLeft + (ScreenUtil.getScreenWidth(context) - paddingLeft - paddingRight) * random.nextInt(99) / 100, 0, width, height, flowCount, bitmap))
            // The shuffle and y reset run after every add, so the final order and stagger come
            // from the last pass over all 20 packets.
            Collections.shuffle(redpacketList, random);
            resetRedPacketPostionY(redpacketList)
        }
    }

    private fun resetRedPacketPostionY(redpacketList: List<AiRedPacketEntity>) {
        // Index 0 starts just above the top edge by the tallest bitmap's height and each later one
        // 416 px higher, so they enter one by one.
        redpacketList.forEachIndexed { index, redPacketEntity ->
            redPacketEntity.y = -xxxRPBitmap.height - itemInterval * index;
        }
    }

    fun setData(robotUsers: List<RobotUser>) {
        robotUsers.forEach {
            // Skips the current user's uid, so robots never open packets under it; entries are
            // appended, not replaced.
            if (it.uid != UserInfoCache.getInstance().currUid) {
                this.robotUsers.add(it)
            }
        }
    }

    private fun checkInRect(x: Float, y: Float) {
        redpacketList.forEach {
            // A tap can hit several overlapping packets, and each one is consumed.
            if (x < it.x || x > it.x + it.redPacketwidth || y < it.y || y > it.y + it.redPacketwHeight) return@forEach;
            // Packets still partly above the top edge cannot be tapped.
            if (it.y < 0) return@forEach;
            consumeRedPacket(it, false);
        }

    }

    fun startDraw() {
        // A null canvas means no surface, so the loop ends without scheduling another frame.
        var canvas = holder.lockCanvas()
        if (canvas != null) {
            val paint = Paint()
            paint.isAntiAlias = true
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            // 必须把bitmap画到canvas上面
            val iterator = redpacketList.iterator()
            // Once every packet is gone, the cleared frame is posted and onOverCallBack runs on
            // the UI thread, with no further frame scheduled.
            if (!iterator.hasNext()) {
                holder.unlockCanvasAndPost(canvas)
                post { redPacketOpenedListener.onOverCallBack() }
                return;
            }
            while (iterator.hasNext()) {
                val entity = iterator.next()
                // Closed packets are removed here, since only this loop holds the iterator.
                if (entity.curStatus == AiRedPacketEntity.STATUS_CLOSED) {
                    iterator.remove()
                    continue
                }
                if (entity.curStatus == AiRedPacketEntity.STATUS_FALLING) {
                    // 25 px per 20 ms frame, about 1250 px per second.
                    entity.updatePositionY(moveSpeed);
                    if (entity.y + entity.redPacketwHeight > moveSpace) {
                        // The packet is closed but still drawn this frame, then removed on the
                        // next.
                        consumeRedPacket(entity, true);
                    }
                    canvas.drawBitmap(entity.bitmap, entity.x.toFloat(), entity.y.toFloat(), paint);
                }
            }
            holder.unlockCanvasAndPost(canvas)
            if (!pauseBz) {
                redPacketHandler.sendEmptyMessageDelayed(START_DRAW_KEY, refreshInterval);
            }
        }
    }

    private fun consumeRedPacket(redPacketEntity: AiRedPacketEntity, mustRobotConsume: Boolean) {
        // Ignores packets already opened, so a tap and the bottom limit on one packet count it
        // only once.
        if (redPacketEntity.curStatus != AiRedPacketEntity.STATUS_FALLING) return;
        val positionX = redPacketEntity.x;
        val positionY = redPacketEntity.y;
        redPacketEntity.curStatus = AiRedPacketEntity.StATUS_OPENING
        consumerCount++;
        // Remaining packets: after the third consumption, 20 - 3 = 17 is reported.
        val avalSize = totalCount - consumerCount;
        // Bottom-limit packets always go to a robot; tapped ones do too when nextInt(100) is 0 to
        // 60, 61 chances in 100, otherwise the local user wins.
        if (mustRobotConsume || random.nextInt(100) <= 60) {
            post {
                // The index ranges over the first three robot users, or fewer if fewer are set.
                redPacketOpenedListener.onRedPacketAvaliable(avalSize)
                // With no robot users, only the remaining count is reported.
                if (robotUsers.isEmpty()) return@post
                val robotIndex = random.nextInt(minOf(3, robotUsers.size));
                redPacketOpenedListener.onRedPackedOpened(positionX, positionY, robotUsers[robotIndex].uid, redPacketEntity.flowNum)
            }
        } else {
            // myClickCount is never reset here, so it counts every packet the local user has won
            // in this view.
            myClickCount++;
            post {
                val dataSource = DataSource()
                dataSource.setAssetsPath("music/sdkmod/rn/tv_get_red_packet.mp3");
                avPlayer.setDataSource(dataSource);
                avPlayer.start();
                redPacketOpenedListener.onRedPacketAvaliable(avalSize)
                redPacketOpenedListener.onRedPackedOpened(positionX, positionY, UserInfoCache.getInstance().currUid, redPacketEntity.flowNum)
            }
            // Snapshot so the posted callback reports the count at this win, not a later one.
            val multipleClick = myClickCount
            // From the second win on, a combo sound plays and onMultipleClick receives the running
            // total.
            if (multipleClick > 1) {
                post {
                    val dataSource = DataSource()
                    dataSource.setAssetsPath("music/sdkmod/rn/tv_multiple_strikes.mp3");
                    multipleAvPlayer.setDataSource(dataSource);
                    multipleAvPlayer.start();
                    redPacketOpenedListener.onMultipleClick(multipleClick)
                }
            }
        }
        // Set at once on the drawing thread, so startDraw removes the packet on its next pass
        // while the posted callbacks use the captured values.
        redPacketEntity.curStatus = AiRedPacketEntity.STATUS_CLOSED;

    }


    fun start() {
        redPacketHandler.sendEmptyMessage(START_DRAW_KEY)
    }

    fun stopDraw() {
        // Drops pending frames; the looper keeps running, so start or onResume can restart
        // drawing.
        redPacketHandler.removeCallbacksAndMessages(null);
    }

    fun quit() {
        redPacketHandler.removeCallbacksAndMessages(null);
        // Ends the worker thread; messages sent afterwards are not handled, so this view cannot
        // animate again.
        redPacketHandler.looper.quit();
    }

    fun onResume() {
        // continueBz lets surfaceCreated restart drawing if the surface is rebuilt after resume.
        continueBz = true;
        pauseBz = false;
        // With the surface gone, drawing waits for surfaceCreated.
        if (!surfaceDestroy) {
            redPacketHandler.sendEmptyMessage(START_DRAW_KEY)
        }
    }


    fun onPause() {
        // pauseBz stops a frame already in progress from scheduling the next one.
        pauseBz = true;
        continueBz = false;
        stopDraw();
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        surfaceDestroy = true
    }

    override fun surfaceCreated(holder: SurfaceHolder?) {
        surfaceDestroy = false
        pauseBz = false;
        // Only restarts after onResume; before that, start() begins the animation.
        if (continueBz) {
            redPacketHandler.sendEmptyMessage(START_DRAW_KEY)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            try {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // Coordinates are copied so the worker thread never reads the event later.
                    val touchX = event.x
                    val touchY = event.y
                    redPacketHandler.post {
                        checkInRect(touchX, touchY)
                    }
                }
                // Returning true consumes the whole gesture even when no packet is hit.
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return super.onTouchEvent(event)
            }

        }
        return false
    }

    /**
     * Receives results on the UI thread: an opened packet's position, winner uid and flow count,
     * the remaining count, the combo count and the end of the animation; it must be set before any
     * packet is consumed, since the lateinit field throws otherwise.
     */
    interface RedPacketOpenedListener {
        fun onRedPackedOpened(positionX: Int, positionY: Int, uid: String, flowCount: Int)
        fun onRedPacketAvaliable(aval: Int)
        fun onMultipleClick(num: Int)
        fun onOverCallBack()
    }

    fun setRedPacketOpenedListener(redPacketOpenedListener: RedPacketOpenedListener) {
        this.redPacketOpenedListener = redPacketOpenedListener
    }


}
