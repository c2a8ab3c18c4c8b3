/*
 * Shows short, screen-centered custom toasts built from inflated layouts, through one lazily
 * created shared instance. Each show method inflates a layout from the application context and
 * fills its text views from the string arguments. Empty strings either hide their row or leave the
 * layout's own text in place. Every method then cancels whatever toast the shared toast field
 * still holds before building, storing and showing a new one. A newer message therefore replaces
 * the previous one instead of queueing behind it.
 */
package com.cyvitec.tiku.core.customview.toast;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.util.sys.AppUtil;

public class StudyToastGroup {

    /**
     * Shared instance, created on the first getToastInstance call; being public, it can also be
     * read or reassigned directly.
     */
    public static StudyToastGroup mToastEmail;

    private StudyToastGroup() {
        //默认构造函数
    }

    /**
     * 获取唯一实例化对象
     *
     * @return instance
     */
    public static StudyToastGroup getToastInstance() {
        // The first call builds the instance and later calls return that same object, so every
        // caller using this method shares one toast field.
        if (mToastEmail == null) {
            mToastEmail = new StudyToastGroup();
        }
        return mToastEmail;
    }

    /**
     * Last toast shown by this instance; each show method cancels it before overwriting it, so
     * only the newest message stays on screen.
     */
    private Toast toast;

    /**
     * 知识挖掘
     */
    public void showKnowledge(String firstA, String secondA, String kSum) {
        // kSum becomes the main text; firstA and secondA each fill their own row, and a null or
        // empty value removes that row with GONE so the other row closes the gap.
        LayoutInflater inflater = LayoutInflater.from(QkBaseApplication.getContext());
        final View view = inflater.inflate(R.layout.view_toast_knowledge, null);
        ImageView imgTag = view.findViewById(R.id.imgTag);
        LinearLayout linContent = view.findViewById(R.id.linContent);
        TextView tvMain = view.findViewById(R.id.tvMain);
        LinearLayout linGreen = view.findViewById(R.id.linGreen);
        LinearLayout linGreenS1 = view.findViewById(R.id.linGreenS1);
        LinearLayout linGreenS2 = view.findViewById(R.id.linGreenS2);
        LinearLayout linRed = view.findViewById(R.id.linRed);
        TextView tvMsg1 = view.findViewById(R.id.tvMsg1);
        TextView tvMsg2 = view.findViewById(R.id.tvMsg2);
        TextView tvMsg3 = view.findViewById(R.id.tvMsg3);
        tvMain.setText(kSum);
        // INVISIBLE rather than GONE, so the red row stays hidden but still takes up its space in
        // the layout.
        linRed.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(firstA)) {
            linGreenS1.setVisibility(View.GONE);
        } else {
            linGreenS1.setVisibility(View.VISIBLE);
            tvMsg1.setText(firstA);
        }
        if (TextUtils.isEmpty(secondA)) {
            linGreenS2.setVisibility(View.GONE);
        } else {
            linGreenS2.setVisibility(View.VISIBLE);
            tvMsg2.setText(secondA);
        }
        // Cancelling first stops the previous toast from finishing its display time before this
        // one appears.
        if (toast != null)
            toast.cancel();
        toast = new Toast(QkBaseApplication.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * isGreen picks the variant: true shows the green row with the firstA and secondA lines on the
     * green background, false shows the red row with tip on the red background. The tag image is
     * the same in both. An empty string hides its line; a non-empty one relies on the layout's
     * default visibility.
     */
    private void showToastImg(String firstA, String secondA, String tip, String kSum, boolean isGreen) {
        LayoutInflater inflater = LayoutInflater.from(QkBaseApplication.getContext());
        final View view = inflater.inflate(R.layout.view_toast_img, null);
        ImageView imgTag = view.findViewById(R.id.imgTag);
        LinearLayout linContent = view.findViewById(R.id.linContent);
        TextView tvMain = view.findViewById(R.id.tvMain);
        LinearLayout linGreen = view.findViewById(R.id.linGreen);
        LinearLayout linGreenS1 = view.findViewById(R.id.linGreenS1);
        LinearLayout linGreenS2 = view.findViewById(R.id.linGreenS2);
        LinearLayout linRed = view.findViewById(R.id.linRed);
        TextView tvMsg1 = view.findViewById(R.id.tvMsg1);
        TextView tvMsg2 = view.findViewById(R.id.tvMsg2);
        TextView tvMsg3 = view.findViewById(R.id.tvMsg3);
        tvMain.setText(kSum);
        if (isGreen) {
            linRed.setVisibility(View.GONE);
            linGreen.setVisibility(View.VISIBLE);
            linContent.setBackgroundResource(R.drawable.bg_study_toast_g);
            imgTag.setBackgroundResource(R.drawable.im_add_scan);
            if (!TextUtils.isEmpty(firstA)) {
                tvMsg1.setText(firstA);
            } else {
                linGreenS1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(secondA)) {
                tvMsg2.setText(secondA);
            } else {
                linGreenS2.setVisibility(View.GONE);
            }
        } else {
            linRed.setVisibility(View.VISIBLE);
            linGreen.setVisibility(View.GONE);
            linContent.setBackgroundResource(R.drawable.bg_study_toast_r);
            imgTag.setBackgroundResource(R.drawable.im_add_scan);
            if (!TextUtils.isEmpty(tip)) {
                tvMsg3.setText(tip);
            } else {
                tvMsg3.setVisibility(View.GONE);
            }
        }
        if (toast != null)
            toast.cancel();
        toast = new Toast(QkBaseApplication.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * 答对问题
     *
     * @param string
     * @param qkCoinCount
     * @param topicCoinCount
     * @param questionCoinCount
     */
    public void showQuestionCorrect(String string, String qkCoinCount, String topicCoinCount, String questionCoinCount) {
        // The text shown is the first argument with a plus sign in front, for example "5" displays
        // as "+5". The other views in view_toast_img keep their layout defaults.
        LayoutInflater inflater = LayoutInflater.from(QkBaseApplication.getContext());
        final View view = inflater.inflate(R.layout.view_toast_img, null);
        TextView tvMsg1 = view.findViewById(R.id.tvMsg1);
        tvMsg1.setText("+" + string);
        if (toast != null)
            toast.cancel();
        toast = new Toast(QkBaseApplication.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * 答错问题
     *
     * @param string
     * @param correct
     * @param tip
     */
    public void showQuestionError(String string, String correct, String tip) {
    }

    public void showQuestionAddExpResult(String result) {
        // If the result parses to zero or less, the method returns before touching the current
        // toast. For example, "3" shows "+3" and "0" shows nothing.
        if (AppUtil.string2Int(result) <= 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(QkBaseApplication.getContext());
        final View view = inflater.inflate(R.layout.view_toast_img, null);
        TextView tvMsg1 = view.findViewById(R.id.tvMsg1);
        tvMsg1.setText("+" + result);
        if (toast != null)
            toast.cancel();
        toast = new Toast(QkBaseApplication.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public void showToastNoImg(String str) {
        // This entry always passes true, so the background swap in the two-argument version is
        // skipped and the layout's own background is kept.
        showToastNoImg(str, true);
    }

    /**
     * The message replaces the layout text only when non-empty. Passing false for isSuccess
     * switches the container background to bg_study_toast_g.
     */
    private void showToastNoImg(String str, boolean isSuccess) {
        LayoutInflater inflater = LayoutInflater.from(QkBaseApplication.getContext());
        final View view = inflater.inflate(R.layout.view_toast, null);
        LinearLayout linContent = view.findViewById(R.id.linContent);
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        if (!TextUtils.isEmpty(str)) {
            tvMsg.setText(str);
        }
        if (!isSuccess) {
            linContent.setBackgroundResource(R.drawable.bg_study_toast_g);
        }

        if (toast != null)
            toast.cancel();
        toast = new Toast(QkBaseApplication.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * Shows a view the caller has already built and filled; this method only handles cancelling
     * the old toast, centering and the short duration.
     */
    public void showToastView(View view) {
        if (toast != null)
            toast.cancel();
        toast = new Toast(QkBaseApplication.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * 显示  发现页  视频解锁 二次解锁
     *
     * @param coin
     * @param msg
     */
    public void showFinderVideoUnlockCoinToast(String coin, String msg) {
        // coin is shown in tvNum with a minus sign in front, for example "20" displays as "-20",
        // and msg goes into tvMsg. Either one left empty keeps the text from
        // view_finder_video_coin_toast.
        LayoutInflater inflater = LayoutInflater.from(QkBaseApplication.getContext());
        final View view = inflater.inflate(R.layout.view_finder_video_coin_toast, null);
        TextView tvTitle = view.findViewById(R.id.tvMsg);
        TextView tvPrice = view.findViewById(R.id.tvNum);
        if (!TextUtils.isEmpty(coin)) {
            tvPrice.setText("-" + coin);
        }
        if (!TextUtils.isEmpty(msg)) {
            tvTitle.setText(msg);
        }
        if (toast != null)
            toast.cancel();
        toast = new Toast(QkBaseApplication.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }


}
