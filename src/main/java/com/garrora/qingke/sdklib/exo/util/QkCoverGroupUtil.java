/*
 * Static factories that build ReceiverGroups of player covers for different screens. Each one
 * wraps the given GroupValue data provider and registers covers under a shared set of keys:
 * loading_cover, controller_cover, gesture_cover, complete_cover and error_cover. Every call
 * creates new cover instances, except controllers passed in by the caller, which are registered as
 * given. Groups differ in which keys they fill and in which class backs a key. For example,
 * error_cover holds a GeneralErrorCover only in the full normal group and an ErrorCover in every
 * other group that has one.
 */
package com.garrora.qingke.sdklib.exo.util;

import android.content.Context;

import com.garrora.qingke.sdklib.exo.cover.CompleteCover;
import com.garrora.qingke.sdklib.exo.cover.CompleteImgCover;
import com.garrora.qingke.sdklib.exo.cover.ControllerCover;
import com.garrora.qingke.sdklib.exo.cover.ErrorCover;
import com.garrora.qingke.sdklib.exo.cover.GeneralErrorCover;
import com.garrora.qingke.sdklib.exo.cover.GestureCover;
import com.garrora.qingke.sdklib.exo.cover.LoadingCover;
import com.garrora.qingke.sdklib.exo.cover.controller.MiniControllerCover;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.pbs.receiver.GroupValue;
import com.garrora.qingke.sdklib.pbs.receiver.ReceiverGroup;

public class QkCoverGroupUtil {


    /**
     * Full group: loading, the caller's controller, gesture, completion and a GeneralErrorCover.
     * It is the only factory that adds gesture_cover.
     */
    public static ReceiverGroup getNomralCoverGroup(Context context, GroupValue dataProvider, BaseCover controllerCover) {
        ReceiverGroup receiverGroup = new ReceiverGroup(dataProvider);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("controller_cover", controllerCover);
        receiverGroup.addReceiver("gesture_cover", new GestureCover(context));
        receiverGroup.addReceiver("complete_cover",new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new GeneralErrorCover(context));
        return receiverGroup;
    }

    /**
     * Loading and ErrorCover only, the same contents as getMoeCoverGroup and getListenerPoemGroup.
     */
    public static ReceiverGroup getRnSuYanCover(Context context,GroupValue dataProvider){
        ReceiverGroup receiverGroup = new ReceiverGroup(dataProvider);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }

    /**
     * Same contents as getRnCoverGroup, except the controller comes from the caller instead of
     * being a new ControllerCover.
     */
    public static ReceiverGroup getVideSpecCover(Context context,GroupValue dataProvider,BaseCover controllerCover){
        ReceiverGroup receiverGroup = new ReceiverGroup(dataProvider);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("controller_cover",controllerCover);
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }

    /**
     * Convenience overload that supplies a new ControllerCover.
     */
    public static ReceiverGroup getNomralCoverGroup(Context context, GroupValue dataProvider) {
        return getNomralCoverGroup(context, dataProvider, new ControllerCover(context));
    }

    public static ReceiverGroup getRnCoverGroup(Context context, GroupValue dataProvider) {
        ReceiverGroup receiverGroup = new ReceiverGroup(dataProvider);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("controller_cover", new ControllerCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }


    public static ReceiverGroup getMoeCoverGroup(Context context, GroupValue dataProvider) {
        ReceiverGroup receiverGroup = new ReceiverGroup(dataProvider);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }

    public static ReceiverGroup getListenerPoemGroup(Context context, GroupValue dataProvider) {
        ReceiverGroup receiverGroup = new ReceiverGroup(dataProvider);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }

    /**
     * Only a loading cover; no error cover is registered.
     */
    public static ReceiverGroup getLoadingGroup(Context context, GroupValue dataProvider) {
        ReceiverGroup receiverGroup = new ReceiverGroup(dataProvider);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        return receiverGroup;
    }

    /**
     * Supplies a new MiniControllerCover to the overload below.
     */
    public static ReceiverGroup getMiniCoverGroup(Context context, GroupValue dataProvider) {
        return getMiniCoverGroup(context, dataProvider, new MiniControllerCover(context));
    }

    /**
     * Loading, the given mini controller, CompleteCover and ErrorCover. Unlike the normal group,
     * it has no gesture cover, and errors use ErrorCover.
     */
    public static ReceiverGroup getMiniCoverGroup(Context context, GroupValue dataProvider, MiniControllerCover controllerCover) {
        ReceiverGroup receiverGroup = new ReceiverGroup(dataProvider);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("controller_cover", controllerCover);
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }

    /**
     * Same layout as getMiniCoverGroup, except complete_cover is a CompleteImgCover.
     */
    public static ReceiverGroup getWordCoverGroup(Context context, GroupValue dataProvider,MiniControllerCover controllerCover){
        ReceiverGroup receiverGroup = new ReceiverGroup(dataProvider);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("controller_cover", controllerCover);
        receiverGroup.addReceiver("complete_cover",new CompleteImgCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }
}
