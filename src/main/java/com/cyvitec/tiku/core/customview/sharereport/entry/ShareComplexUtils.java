/*
 * Renders a study report into a shareable image. setShareData inflates a detached layout, fills it
 * from a ShareComplexData with cid-dependent colours, icons and styled number spans, then hands
 * off to loadCourseImage, which fetches the QR image with Glide. When the image arrives, the view
 * is measured, laid out, drawn to a bitmap and saved as a PNG in temp storage. share then passes a
 * SocialShareScene pointing at that file to the listener, which gets null instead if the image
 * fails to load. The result is asynchronous, so the listener should be set before the Glide
 * callback runs.
 */
package com.cyvitec.tiku.core.customview.sharereport.entry;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.customview.progress.CircleProgressBar;
import com.cyvitec.tiku.core.dialog.LoadingDialog;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.media.BitmapUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;
import com.cyvitec.tiku.util.FontsUtil;

public class ShareComplexUtils {
    /**
     * Set at the start of setShareData and read later by the span builders for FontsUtil and by
     * the loading dialog, so setShareData is the entry point that must run first.
     */
    private Activity activity;
    /**
     * Created lazily on first use and reused across later calls; both Glide outcomes end by
     * dismissing it.
     */
    private LoadingDialog loadingDialog;

    /**
     * May stay null, in which case the finished scene or the failure signal is dropped.
     */
    private ShareComplexListener shareComplexListener;

    public void setShareData(Activity activity, ShareComplexData map) {
        this.activity = activity;
        this.showLoadingDialog();
        // Inflated with a null parent and never attached to a window, so nothing measures, lays
        // out or draws it automatically; the Glide callback does all three by hand.
        View view = activity.getLayoutInflater().inflate(R.layout.layout_share_complex, null, false);
        LinearLayout ll_root = view.findViewById(R.id.ll_root);
        CircleProgressBar circleProgressBar = view.findViewById(R.id.circleProgressBar);
        TextView tv_join_date = view.findViewById(R.id.tv_join_date);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_cur_course = view.findViewById(R.id.tv_cur_course);
        TextView tv_share_tatol = view.findViewById(R.id.tv_share_tatol);
        TextView tv_percent = view.findViewById(R.id.tv_percent);
        TextView tv_share_complete = view.findViewById(R.id.tv_share_complete);
        ImageView iv_share_druation = view.findViewById(R.id.iv_share_druation);
        TextView tv_share_duration = view.findViewById(R.id.tv_share_duration);
        ImageView iv_share_nums = view.findViewById(R.id.iv_share_nums);
        TextView tv_share_nums = view.findViewById(R.id.tv_share_nums);
        ImageView iv_share_correct = view.findViewById(R.id.iv_share_correct);
        TextView tv_share_correct = view.findViewById(R.id.tv_share_correct);
        TextView tv_percent_txt = view.findViewById(R.id.tv_percent_txt);
        TextView tv_qrcode = view.findViewById(R.id.tv_qrcode);
        UiUtil.setFonntsBebasNeue(activity, tv_percent);

        // Two zero specs mean UNSPECIFIED with size 0, so this height is taken from the layout
        // before any text, image or theme is applied.
        view.measure(0, 0);
        int measuredHeight = view.getMeasuredHeight();

        int textColor = activity.getResources().getColor(R.color.color_828D93);

        // AbsoluteSizeSpan reads its size as pixels by default, so the sp values are converted to
        // pixels for this device first: 32 and 24 for the big numbers, 12 and 14 for units and
        // body text.
        int size1 = DeviceUtil.sp2px(32);
        int size2 = DeviceUtil.sp2px(24);
        int size3 = DeviceUtil.sp2px(12);
        int size4 = DeviceUtil.sp2px(14);

        int progressbarBgColor = 0;
        int progressbarColor = 0;
        int active_time_color = 0;
        int mainTxtColor = 0;
        int wrapColorColor = 0;

        // Only cid 1, 2 and 3 set a theme. Any other value leaves every colour at 0 and keeps the
        // layout's own icons and backgrounds. Case 1 colours the join-date number with its
        // active time colour.
        switch (map.cid) {
            case 1:
                mainTxtColor = activity.getResources().getColor(R.color.color_7E4F00);
                active_time_color = activity.getResources().getColor(R.color.color_DC8A00);
                wrapColorColor = active_time_color;
                progressbarColor = activity.getResources().getColor(R.color.color_FFD400);
                progressbarBgColor = activity.getResources().getColor(R.color.color_FFEBAE);
                iv_share_nums.setImageResource(R.drawable.icon_error_book_che);
                iv_share_druation.setImageResource(R.drawable.tv_share_che_duration);
                iv_share_correct.setImageResource(R.drawable.tv_share_che_correct);

                setViewBg(ll_root, R.drawable.tv_share_che_bg);

                setViewBg(tv_cur_course, R.drawable.tv_share_che_today_harvest_con_bg);
                setViewBg(tv_qrcode, R.drawable.tv_share_che_today_harvest_con_bg);
                break;
            case 2:
                mainTxtColor = activity.getResources().getColor(R.color.color_1A5281);
                wrapColorColor = activity.getResources().getColor(R.color.color_9BFFF4);
                active_time_color = activity.getResources().getColor(R.color.color_0086D7);
                progressbarColor = activity.getResources().getColor(R.color.color_67C0F6);
                progressbarBgColor = activity.getResources().getColor(R.color.color_CFEDFF);

                iv_share_nums.setImageResource(R.drawable.icon_error_book_math);
                iv_share_druation.setImageResource(R.drawable.tv_share_math_duration);
                iv_share_correct.setImageResource(R.drawable.tv_share_math_correct);

                setViewBg(ll_root, R.drawable.tv_share_math_bg);

                setViewBg(tv_cur_course, R.drawable.tv_share_math_today_harvest_con_bg);
                setViewBg(tv_qrcode, R.drawable.tv_share_math_today_harvest_con_bg);

                break;
            case 3:
                mainTxtColor = activity.getResources().getColor(R.color.color_957DFF);
                wrapColorColor = activity.getResources().getColor(R.color.color_D4CFFF);
                active_time_color = activity.getResources().getColor(R.color.color_8165FF);
                progressbarColor = activity.getResources().getColor(R.color.color_957DFF);
                progressbarBgColor = activity.getResources().getColor(R.color.color_D4CFFF);
                iv_share_nums.setImageResource(R.drawable.icon_error_book_eng);
                iv_share_druation.setImageResource(R.drawable.tv_share_eng_duration);
                iv_share_correct.setImageResource(R.drawable.tv_share_eng_correct);

                setViewBg(ll_root, R.drawable.tv_share_eng_bg);

                setViewBg(tv_cur_course, R.drawable.tv_share_eng_today_harvest_con_bg);
                setViewBg(tv_qrcode, R.drawable.tv_share_eng_today_harvest_con_bg);
                break;
            default:
                break;
        }

        // Three-part text whose middle number gets the wrap colour, 32sp and the number typeface.
        // For example, join_date "120" yields a 9-character prefix, then "120" spanning offsets 9
        // to 12, then the suffix at 14sp.
        tv_join_date.setText(getShowText("我与娃加入轻课的第", map.join_date, "天，正在学：", mainTxtColor, wrapColorColor, mainTxtColor, size4, size1, size4));
        // Two-part text with only the finished count in the accent colour and number font; the
        // unit stays grey at 14sp.
        tv_share_complete.setText(getShowText(map.course_finish, "讲", active_time_color, textColor, size2, size4));
        // The number typeface starts after the one-character prefix. For a total of "30", it
        // covers offsets 1 to 3.
        tv_share_tatol.setText(getShowText("共", map.course_total, "讲", textColor, active_time_color, textColor, size4, size2, size4));
        tv_share_duration.setText(getShowText(map.learn_time, "分", active_time_color, textColor, size1, size3));
        tv_share_nums.setText(getShowText(map.wrongnum, "题", active_time_color, textColor, size1, size3));
        // The percent sign is appended here as a separate span, so right is expected without one.
        tv_share_correct.setText(getShowText(map.right, "%", active_time_color, textColor, size1, size3));

        setTextColor(activity, mainTxtColor, tv_title);
        setTextColor(activity, active_time_color, tv_cur_course, tv_qrcode, tv_percent, tv_percent_txt);
        circleProgressBar.setProgressColor(progressbarColor);
        circleProgressBar.setProgressBackgroundColor(progressbarBgColor);
        // The same int drives both the ring progress and the label. For example, 75 fills the ring
        // to 75 and shows "75%".
        circleProgressBar.setProgress(map.percent);
        tv_percent.setText(map.percent + "%");
        tv_title.setText(map.title);
        tv_cur_course.setText(map.cur_course);

        loadCourseImage(view, DeviceUtil.getScreenW(activity), measuredHeight, map.qcode_url, activity);
    }

    /**
     * The anonymous target keeps the view, sizes and listener reachable until Glide delivers the
     * bitmap or reports failure. Glide invokes these callbacks on the main thread, where touching
     * the views is allowed.
     */
    private void loadCourseImage(final View view, final int screenW, final int height, String qcode_url, Activity activity) {
        Glide.with(activity).asBitmap().load(qcode_url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A detached view reports width and height 0, and Bitmap.createBitmap rejects a
                // zero size. The view must therefore be laid out before loadBitmapFromView reads
                // its dimensions.
                layoutView(view, screenW, height);
                ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                iv_qrcode.setImageBitmap(resource);
                Bitmap bitmap = loadBitmapFromView(view);
                share(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A null scene is the only failure signal the listener gets, and the dialog is
                // dismissed first so the caller is not left behind it.
                hideLoadingDialog();
                if (shareComplexListener != null) {
                    shareComplexListener.onShare(null);
                }
            }
        });
    }

    /**
     * Saves the rendered bitmap under a file name built from the current millisecond count plus
     * ".png" in temp storage, then describes that file in a share scene.
     */
    private void share(Bitmap bitmap) {
        hideLoadingDialog();
        String picFileName = System.currentTimeMillis() + ".png";
        String picPath = StorageUtil.getWritePath(picFileName, StorageType.TYPE_TEMP);
        BitmapUtil.saveFile(bitmap, picPath);
        // Recycling is done only after saveFile has written the pixels. From here on only the path
        // is used, so the bitmap's memory can be released.
        if (bitmap != null) {
            bitmap.recycle();
        }

        SocialShareScene scene = new SocialShareScene(100);
        scene.thumbnail = picPath;
        scene.pageFrom = "webview_share";
        scene.shareMediaObject = 1;
        // Only the file path travels to the listener, in thumbnail; the other fields are fixed for
        // every share made here.
        scene.isShareCircle = true;

        if (shareComplexListener != null) {
            shareComplexListener.onShare(scene);
        }
    }

    /**
     * RGB_565 uses 2 bytes per pixel and has no alpha channel. For example, a 1080 by 1920 view
     * costs 1080 × 1920 × 2 = 4,147,200 bytes.
     */
    private Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        // 如果不设置canvas画布为白色，则生成透明
        c.drawColor(Color.WHITE);
        // Layout is reapplied at the measured bounds, with the origin at 0,0, so the drawing lands
        // at the bitmap's top-left corner.
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    private void layoutView(View view, int width, int height) {
        // UNSPECIFIED in both directions lets the view take its full content size instead of being
        // clipped to the screen.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(measuredWidth, measuredHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private void setViewBg(View view, int drawable) {
        view.setBackgroundResource(drawable);
    }

    private void setTextColor(Activity activity, int color, TextView... textView) {
        for (TextView v : textView) {
            v.setTextColor(color);
        }
    }

    /**
     * Only ensures a dialog instance exists; repeated calls keep the first instance.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
    }

    /**
     * Safe to call before any dialog was created, because it does nothing in that case.
     */
    private void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    /**
     * Records the builder's current length as the start offset, appends content, then spans
     * exactly the appended range. Null or empty content appends nothing and adds no span.
     */
    private void getTextASizeAColor(SpannableStringBuilder builder, String content, int objectTag, int size) {
        if (!TextUtils.isEmpty(content)) {
            int length = builder.length();
            builder.append(content);
            // -1 is the int value of opaque white, so it works as a no-colour marker; white
            // therefore cannot be set through this helper.
            if (objectTag != -1) {
                builder.setSpan(new ForegroundColorSpan(objectTag), length, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A size of zero or less means no size span, and the text keeps the TextView's own
            // size.
            if (size > 0) {
                builder.setSpan(new AbsoluteSizeSpan(size), length, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Reads text1.length() and text2.length() directly, so both must be non-null. Only text3 is
     * allowed to be empty or absent.
     */
    private SpannableStringBuilder getShowText(String text1, String text2, String text3, int textColor1, int textColor2, int textColor3, int textSize1,
                                               int textSize2, int textSize3) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        getTextASizeAColor(builder, text1, textColor1, textSize1);
        getTextASizeAColor(builder, text2, textColor2, textSize2);
        // Offsets come from the raw string lengths, not the builder. They match only because text1
        // was appended in full just before.
        builder.setSpan(FontsUtil.getInstance(activity).getMyNumTypefaceSpan(), text1.length(), text1.length()+text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // An empty suffix is skipped, so the builder ends right after the number.
        if (!TextUtils.isEmpty(text3)) {
            getTextASizeAColor(builder, text3, textColor3, textSize3);
        }
        return builder;
    }

    private SpannableStringBuilder getShowText(String text1, String text2, int textColor1, int textColor2, int textSize1, int textSize2) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        getTextASizeAColor(builder, text1, textColor1, textSize1);
        // The number typeface always starts at offset 0 and covers text1. If text1 is empty, the
        // span has zero length.
        builder.setSpan(FontsUtil.getInstance(activity).getMyNumTypefaceSpan(), 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getTextASizeAColor(builder, text2, textColor2, textSize2);
        return builder;
    }

    /**
     * Replaces any previous listener; whichever is set when a Glide callback fires receives that
     * result.
     */
    public void setShareComplexListener(ShareComplexListener shareComplexListener) {
        this.shareComplexListener = shareComplexListener;
    }

    /**
     * onShare receives the built scene on success, or null when the QR image failed to load.
     */
    public interface ShareComplexListener {
        void onShare(SocialShareScene shareModel);
    }
}
