/*
 * Turns live chat and gift messages into scrolling danmaku on a DanmakuView and releases them at a
 * steady pace. addDanmu filters and converts each message to a DanmuBean, and addDanmuData puts it
 * in a priority queue. A Handler loop then polls one bean every mDistanceTime ms and hands it to
 * addDanmuView, which builds a BaseDanmaku whose tag map carries the drawing fields. Gift beans
 * first load an avatar and a gift bitmap with Glide, and they are added only when both loads end.
 * The mIsStart flag is shared by the loop and by stopDanmu, resumeDanmu, clearDanmu and
 * releaseDanmu, which pause, restart, empty or tear down the flow.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.process;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.DensityUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.danmu.DanmuBean;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.danmu.PriorityDanmuQueue;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgBulletEntity;

import java.util.HashMap;
import java.util.Map;

import master.flame.qkdanmaku.controller.DrawHandler;
import master.flame.qkdanmaku.danmaku.model.BaseDanmaku;
import master.flame.qkdanmaku.danmaku.model.DanmakuTimer;
import master.flame.qkdanmaku.danmaku.model.IDanmakus;
import master.flame.qkdanmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.qkdanmaku.danmaku.model.android.DanmakuContext;
import master.flame.qkdanmaku.danmaku.model.android.Danmakus;
import master.flame.qkdanmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.qkdanmaku.ui.widget.DanmakuView;

public class AILiveDanmuProcess {

    /**
     * Created without an explicit Looper, so its messages are handled on the looper of the thread
     * that constructs this object.
     */
    private Handler mHandler;

    private DanmakuContext mContext;
    private BaseDanmakuParser mDanmakuParser;

    private DanmakuView mViewDanmu;
    private final int MSGTYPE_DANMU_START = 2;
    private final int MSGTYPE_DANMU_CONTINUE = 3;
    private final int MSGTYPE_DANMU_END = 4;

    /**
     * Beans wait here until the loop polls them, and PriorityDanmuQueue decides the order in which
     * they come out.
     */
    private PriorityDanmuQueue mPriorityDanmuBean = new PriorityDanmuQueue();
    /**
     * Delay in milliseconds between two polls, so beans queued together appear apart: three beans
     * added at once are shown at 0, 1500 and 3000 ms.
     */
    private long mDistanceTime = 1500;
    /**
     * True from startDanmu or resumeDanmu until the loop finds the queue empty or a stop call
     * clears it. While it is true, addDanmuData does not start another chain.
     */
    private boolean mIsStart = false;

    public AILiveDanmuProcess(DanmakuView mViewDanmu) {
        // The handler is created before the null check below, so the stop, clear and release
        // methods can post and remove messages even when no view was given.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // START only forwards to CONTINUE, which does the actual polling.
                    case MSGTYPE_DANMU_START:
                        mHandler.sendEmptyMessage(MSGTYPE_DANMU_CONTINUE);
                        break;
                    // Takes one item per message and reschedules itself. Once stopped or drained
                    // it clears mIsStart at once, so the next addDanmuData starts the loop
                    // again.
                    case MSGTYPE_DANMU_CONTINUE:
                        if (mIsStart && mPriorityDanmuBean != null && !mPriorityDanmuBean.isEmpty()) {
                            addDanmuView(mPriorityDanmuBean.poll());
                            mHandler.sendEmptyMessageDelayed(MSGTYPE_DANMU_CONTINUE, mDistanceTime);
                        } else {
                            mIsStart = false;
                        }
                        break;
                    // Ends the loop by the flag alone; a CONTINUE already queued then takes the
                    // else branch and does not reschedule.
                    case MSGTYPE_DANMU_END:
                        mIsStart = false;
                        break;
                    default:
                        break;
                }
            }
        };
        // With a null view nothing is prepared and mContext stays null; addDanmuData then queues
        // beans but never starts the loop.
        if (mViewDanmu == null) {
            return;
        }
        this.mViewDanmu = mViewDanmu;
        initDanmuKu();
    }

    /**
     * Supplies a parser that yields an empty Danmakus, so the view starts with no items and every
     * danmaku is added live through addDanmaku.
     */
    public static BaseDanmakuParser getDefaultDanmakuParser() {
        return new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }

    /**
     * Configures the view once: scrolling items are limited to three lines, overlap settings cover
     * scrolling and top-fixed items, and duplicates are not merged. Speed and text size are scaled
     * by 1.5 and 1.2, and items are spaced 3 dp apart.
     */
    private void initDanmuKu() {
        //设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>(16);
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); // 滚动弹幕最大显示3行

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>(16);
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        //设置不合并重复的弹幕
        mContext = DanmakuContext.create();
        mContext.setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.5f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new AILiveDanmuCacheStuff(ApplicationContextProvider.getApplicationContext()), mBackgroundCacheStuffer)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(DensityUtil.dip2px(3));

        mDanmakuParser = getDefaultDanmakuParser();
        // Starting is deferred to prepared(), which the view calls once the prepare call below has
        // finished, so start never runs on an unprepared view.
        mViewDanmu.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                mViewDanmu.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {

            }
        });

        // 配置弹幕参数
        mViewDanmu.prepare(mDanmakuParser, mContext);
        mViewDanmu.enableDanmakuDrawingCache(true);
    }

    /**
     * Field initializers run before the constructor body, so this proxy already exists when
     * initDanmuKu passes it to setCacheStuffer. Releasing a danmaku drops its tag map and with it
     * the references to the bitmaps and strings it held.
     */
    private BaseCacheStuffer.Proxy mBackgroundCacheStuffer = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            danmaku.tag = null;
        }
    };

    /**
     * 添加弹幕数据
     */
    public void addDanmu(AIMsgBulletEntity bulletResultModel) {
        // The bean is marked as the current user's own only when the sender uid equals the stored
        // current user id; an empty uid is never treated as own.
        boolean isself = false;
        if (!TextUtils.isEmpty(bulletResultModel.user.uid)) {
            isself = bulletResultModel.user.uid.equals(SettingPrefHelper.getInstance().getCurUserId());
        } else {
            isself = false;
        }
        // btype 1 needs both text and user name, btype 0 needs only text and is cut to 15
        // characters, and btype 2 is a gift; any other btype is dropped. Example: a 20-character
        // text under btype 0 becomes its first 15 characters plus "...", 18 characters in all.
        switch (bulletResultModel.btype) {
            case 1:
                if (TextUtils.isEmpty(bulletResultModel.text) || TextUtils.isEmpty(bulletResultModel.user.uname)) {
                    return;
                }
                addDanmuData(new DanmuBean(isself ? 1 : 0, isself, bulletResultModel.user.uid, bulletResultModel.user.uname, bulletResultModel.text, 0));
                break;
            case 0:
                if (TextUtils.isEmpty(bulletResultModel.text)) {
                    return;
                }
                String danmuText = bulletResultModel.text;
                if (danmuText.length() > 15) {
                    danmuText = danmuText.substring(0, 15).concat("...");
                }
                addDanmuData(new DanmuBean(isself ? 1 : 0, isself, bulletResultModel.user.uid, danmuText, 0));
                break;
            case 2:
                addDanmuData(new DanmuBean(isself ? 1 : 0, isself, bulletResultModel.user.uname, bulletResultModel.user.onpic, bulletResultModel.gifturl, String.valueOf(bulletResultModel.giftnum)));
                break;
            default:
                break;
        }
    }

    /**
     * 添加弹幕数据到队列
     */
    private void addDanmuData(DanmuBean bean) {

        // A null bean is not queued but can still start the loop, which then finds the queue empty
        // and stops.
        if (bean != null) {
            mPriorityDanmuBean.add(bean);
        }

        // If the loop is already running, the new bean just waits for a later poll.
        if (!mIsStart && mViewDanmu != null) {
            startDanmu();
        }
    }

    /**
     * 添加view到弹幕
     */
    private void addDanmuView(DanmuBean danmuBean) {
        // Beans with a type other than 1, 2 or 3 are polled and discarded without display.
        if (danmuBean.type == 1) {
            addViewYuyin(danmuBean);
        } else if (danmuBean.type == 2) {
            addViewCorrect(danmuBean);
        } else if (danmuBean.type == 3) {
            addGiftDanmu(danmuBean);
        }
    }

    /**
     * 添加礼物弹幕
     */
    private void addGiftDanmu(DanmuBean danmuBean) {
        loadDanmuImage(danmuBean);
    }

    /**
     * 添加correct类型弹幕
     */
    public void addViewCorrect(DanmuBean danmuBean) {
        // Shows the user name followed by the content as one scrolling text. The tag map repeats
        // both fields with type "correct", and shadowLayer is true only for beans with priority 1.
        final BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, mContext);
        if (danmaku == null || mViewDanmu == null) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>(16);
        map.put("content", danmuBean.content);
        map.put("username", danmuBean.uname);
        map.put("type", "correct");
        map.put("shadowLayer", danmuBean.priority == 1);
        danmaku.tag = map;
        danmaku.text = danmuBean.uname + danmuBean.content;
        danmaku.padding = 5;
        // The start time is the view's current time plus the bean's type value in milliseconds, so
        // the item enters almost at once, 2 ms later for this type.
        danmaku.setTime(mViewDanmu.getCurrentTime() + danmuBean.type);
        mViewDanmu.addDanmaku(danmaku);
    }

    /**
     * 添加语音弹幕
     */
    public void addViewYuyin(DanmuBean danmuBean) {
        // Same as addViewCorrect, except that the text is the content alone and the tag's type is
        // "yuyin".
        final BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, mContext);
        if (danmaku == null || mViewDanmu == null) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>(16);
        map.put("content", danmuBean.content);
        map.put("shadowLayer", danmuBean.priority == 1);
        map.put("type", "yuyin");
        danmaku.tag = map;
        danmaku.text = danmuBean.content;
        danmaku.setTime(mViewDanmu.getCurrentTime() + danmuBean.type);
        mViewDanmu.addDanmaku(danmaku);
    }

    /**
     * 从网络中加载图片
     */
    private void loadDanmuImage(DanmuBean danmuBean) {
        // The avatar loads first. Either outcome, the loaded bitmap or the default avatar on null
        // or failure, goes on to loadGiftImage, so the gift load always follows. Glide delivers
        // these callbacks on the main thread.
        Glide.with(mViewDanmu.getContext())
                .asBitmap()
                .load(danmuBean.upic)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (null == resource) {
                            Bitmap bitmap = BitmapFactory.decodeResource(mViewDanmu.getContext().getResources(), R.drawable.qkbse_avatar_default);
                            resource = bitmap;
                        }
                        loadGiftImage(resource, danmuBean);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        Log.i("loadCourseImage", "onLoadFailed");
                        Bitmap bitmap = BitmapFactory.decodeResource(mViewDanmu.getContext().getResources(), R.drawable.qkbse_avatar_default);
                        loadGiftImage(bitmap, danmuBean);
                    }
                });
    }

    /**
     * 礼物图片
     */
    private void loadGiftImage(final Bitmap avatarImage, DanmuBean danmuBean) {
        if (mViewDanmu == null) {
            return;
        }

        // The gift bitmap loads second and falls back to the default gift drawable. The danmaku
        // reaches the view only after both loads, so a gift can appear later than beans polled
        // after it.
        Glide.with(mViewDanmu.getContext())
                .asBitmap()
                .load(danmuBean.giftUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (null == resource) {
                            Bitmap bitmap = BitmapFactory.decodeResource(mViewDanmu.getContext().getResources(), R.drawable.qkrn_ailive_ic_gift_default);
                            resource = bitmap;
                        }
                        addGiftDanmuData(avatarImage, resource, danmuBean);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        Bitmap bitmap = BitmapFactory.decodeResource(mViewDanmu.getContext().getResources(), R.drawable.qkrn_ailive_ic_gift_default);
                        addGiftDanmuData(avatarImage, bitmap, danmuBean);
                    }
                });

    }

    private void addGiftDanmuData(Bitmap avatarImage, Bitmap giftImage, DanmuBean danmuBean) {
        // The empty text leaves the look to the tag map: a background, the avatar and gift
        // bitmaps, the user name, the fixed word for "sent", and the count with an x prefix, e.g.
        // count 5 gives "x5".
        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mViewDanmu == null) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>(16);
        map.put("username", danmuBean.uname);
        map.put("content", "送出");
        map.put("bgbitmap", BitmapFactory.decodeResource(mViewDanmu.getContext().getResources(), R.drawable.qkrn_ailive_ic_gift_danmu_bg));
        map.put("userimage", avatarImage);
        map.put("giftbitmap", giftImage);
        map.put("type", "gift");
        map.put("count", "x" + danmuBean.count);
        danmaku.tag = map;
        danmaku.text = "";
        danmaku.priority = 0;
        danmaku.setTime(mViewDanmu.getCurrentTime() + danmuBean.type);
        mViewDanmu.addDanmaku(danmaku);
    }

    /**
     * 开始弹幕
     */
    private void startDanmu() {
        // The flag is set before posting, so an addDanmuData that arrives before START is handled
        // does not post a second START.
        mIsStart = true;
        mHandler.sendEmptyMessage(MSGTYPE_DANMU_START);
    }

    /**
     * 清除弹幕
     */
    public void clearDanmu() {
        mIsStart = false;

        // Only CONTINUE is removed; a START still queued posts one CONTINUE, which sees mIsStart
        // false and stops. Queued beans and on-screen items are dropped, but the view stays
        // prepared for new ones.
        mHandler.removeMessages(MSGTYPE_DANMU_CONTINUE);
        if (mPriorityDanmuBean != null) {
            mPriorityDanmuBean.clear();
        }
        if (mViewDanmu != null) {
            mViewDanmu.clearDanmakusOnScreen();
        }
    }

    /**
     * 释放
     */
    public void releaseDanmu() {
        mIsStart = false;

        // Removes every pending message. Once the view is released and set to null, addDanmuData
        // and resumeDanmu no longer start the loop.
        mHandler.removeCallbacksAndMessages(null);
        if (mPriorityDanmuBean != null) {
            mPriorityDanmuBean.clear();
        }
        if (mViewDanmu != null) {
            mViewDanmu.release();
            mViewDanmu = null;
        }
    }

    /**
     * 弹幕恢复
     */
    public void resumeDanmu() {
        // Restarts polling directly with CONTINUE; if nothing is queued, that message just clears
        // the flag again.
        if (!mIsStart && mViewDanmu != null) {
            mIsStart = true;
            mHandler.sendEmptyMessage(MSGTYPE_DANMU_CONTINUE);
        }
        // Only a prepared, paused view is resumed, matching the pause done in stopDanmu.
        if (mViewDanmu != null && mViewDanmu.isPrepared() && mViewDanmu.isPaused()) {
            mViewDanmu.resume();
        }
    }

    /**
     * 暂停弹幕
     */
    public void stopDanmu() {
        // Unlike clearDanmu, this keeps queued beans, which are shown once resumeDanmu restarts
        // the loop, while items already on screen freeze.
        mIsStart = false;
        mHandler.removeMessages(MSGTYPE_DANMU_CONTINUE);
        if (mViewDanmu != null && mViewDanmu.isPrepared()) {
            mViewDanmu.pause();
        }
    }
}
