/*
 * Builds the class-module dialogs and links their buttons to a shared OnDialogActionListener. The
 * coupon and gift factories wrap the listener so that the go button calls doOkAction and the close
 * control calls doCancelAction. In both cases the dialog is then dismissed, and a null listener
 * only dismisses. The returned dialog is not shown, so the caller must show it.
 */
package com.cyvitec.tiku.classes.customview.dialog;

import android.app.Activity;
import android.view.View;

import com.cyvitec.tiku.classes.ui.dialog.RemindAddTeacherDialog;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCampSpecGift;
import com.cyvitec.tiku.lib.newentity.CouponEntity;

public class ClassCreateDialogHelper {

    /**
     * 打卡日的弹窗
     */
    public static com.cyvitec.tiku.classes.customview.dialog.TrainingDayCouponDialog createTrainingDayDialog(final Activity activity,  CouponEntity data, boolean isCanceledOnTouchOutside, final CreateDialogHelper.OnDialogActionListener clickListener){
        // The dialog sets its content and views in its constructor, so the add calls below attach
        // at once rather than being deferred.
        final com.cyvitec.tiku.classes.customview.dialog.TrainingDayCouponDialog dialog = new com.cyvitec.tiku.classes.customview.dialog.TrainingDayCouponDialog(activity,data);
        //重写监听动作
        View.OnClickListener goListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, the reverse of the order used by
                // ClasCancelPlanCanfirmDialog.
                if(clickListener!=null)
                    clickListener.doOkAction();
                dialog.dismiss();
            }
        };
        View.OnClickListener cancelListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null)
                    clickListener.doCancelAction();
                dialog.dismiss();
            }
        };
        dialog.addShareListener(goListener);
        dialog.addCloseListener(cancelListener);
        // The flag is passed to setCancelable, which controls back-key cancelling. It replaces the
        // setCancelable(false) applied in the dialog's constructor.
        dialog.setCancelable(isCanceledOnTouchOutside);
        return dialog;
    }


    /**
     * 专属礼包的弹窗
     */
    public static com.cyvitec.tiku.classes.customview.dialog.TrainingSpecGetGiftDialog createSpecGetGiftDialog(final Activity activity, TrainingCampSpecGift data, boolean isCanceledOnTouchOutside, final CreateDialogHelper.OnDialogActionListener clickListener){
        final TrainingSpecGetGiftDialog dialog = new TrainingSpecGetGiftDialog(activity,data);
        //重写监听动作
        View.OnClickListener goListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null)
                    clickListener.doOkAction();
                dialog.dismiss();
            }
        };
        View.OnClickListener cancelListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null)
                    clickListener.doCancelAction();
                dialog.dismiss();
            }
        };
        // Go is bound to tvGoAction and close is bound to ivClose in the gift dialog.
        dialog.addGoListener(goListener);
        dialog.addCloseListener(cancelListener);
        // This overrides the setCancelable(true) in the gift dialog's constructor with the
        // caller's choice.
        dialog.setCancelable(isCanceledOnTouchOutside);
        return dialog;
    }

    /**
     * 打开教师添加弹窗
     */
    public static RemindAddTeacherDialog createAddTeacherDialog(final Activity activity, String title, String desc){
        // Only the subtitle and description are set here. No button listeners are wired, unlike
        // the two factories above.
        final RemindAddTeacherDialog dialog = new RemindAddTeacherDialog(activity);
        dialog.setSubTitle(title);
        dialog.setDesc(desc);
        return dialog;
    }

}
