/*
 * Lazily created singleton that builds player receiver groups. Each call creates a new
 * ReceiverGroup around the given GroupValue, or null, and fills it with freshly constructed
 * covers. The lite set holds the loading cover, LiteControllerCover and the error cover. The
 * regular set uses AILiveControllerCover instead and adds a separate gesture cover.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover;

import android.content.Context;

import com.garrora.qingke.sdklib.pbs.receiver.GroupValue;
import com.garrora.qingke.sdklib.pbs.receiver.ReceiverGroup;

/**
 * description ：AI直播 ReceiverGroup 工厂
 */
public class ReceiverGroupManager {
    private static ReceiverGroupManager instance;

    private ReceiverGroupManager() {
    }

    public static ReceiverGroupManager get() {
        // Double-checked creation: the lock is taken only while instance is still null, and the
        // inner check stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ReceiverGroupManager.class) {
                if (instance == null) {
                    instance = new ReceiverGroupManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取迷你版 reveiver
     */
    public ReceiverGroup getLiteReceiverGroup(Context context) {
        // The overloads without a GroupValue pass null to the two-argument version.
        return getLiteReceiverGroup(context, null);
    }

    /**
     * 获取迷你版 reveiver
     */
    public ReceiverGroup getLiteReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        //加载中层
        receiverGroup.addReceiver("ailive_loading_cover", new AILiveLoadingCover(context));
        //控制层
        receiverGroup.addReceiver("lite_controller_cover", new LiteControllerCover(context));
        //异常占位图层
        receiverGroup.addReceiver("ailive_error_cover", new AILiveErrorCover(context));
        return receiverGroup;
    }

    /**
     * 获取常规版 reveiver
     */
    public ReceiverGroup getReceiverGroup(Context context) {
        return getReceiverGroup(context, null);
    }

    /**
     * 获取常规版 reveiver
     */
    public ReceiverGroup getReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        //加载中层
        receiverGroup.addReceiver("ailive_loading_cover", new AILiveLoadingCover(context));
        //控制层
        receiverGroup.addReceiver("ailive_controller_cover", new AILiveControllerCover(context));
        //手势操作层
        receiverGroup.addReceiver("ailive_gesture_cover", new AILiveGestureCover(context));
        //异常占位图层
        receiverGroup.addReceiver("ailive_error_cover", new AILiveErrorCover(context));
        return receiverGroup;
    }


}
