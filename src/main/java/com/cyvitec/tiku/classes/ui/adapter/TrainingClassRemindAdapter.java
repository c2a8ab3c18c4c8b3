/*
 * Renders teacher reminders as rows with an avatar and a text line made of the reminder's HTML
 * intro, a space, and a blue underlined action label chosen by the reminder's type.
 * LinkMovementMethod makes that label tappable. tv_info is also registered for the adapter's
 * child-click callback, so the caller is told which reminder was tapped.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaNotiEntity;

import java.util.ArrayList;

public class TrainingClassRemindAdapter extends BaseQuickAdapter<ClassesDynaNotiEntity, BaseViewHolder> {

    private Context mContext;

    /**
     * The passed Context is kept in a field and used for the avatar load.
     */
    public TrainingClassRemindAdapter(Context context) {
        super(R.layout.clas_adapter_training_remind_header, new ArrayList<ClassesDynaNotiEntity>());
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassesDynaNotiEntity item, int position) {
        RoundedImageView avatar = helper.getView(R.id.riv_user_avatar);
        GlideUtils.loadAvatar(mContext, item.tpic,
                R.drawable.clas_dync_teacher_default, avatar);

        helper.addOnClickListener(R.id.tv_info);
        TextView textView = helper.getView(R.id.tv_info);
        Spanned spannedQ = null;
        // On API 24 and above, fromHtml is called with compact mode and consecutive paragraph
        // lines. Older versions use the single-argument form, which is the only one they have.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedQ = Html.fromHtml(item.intro, Html.FROM_HTML_MODE_COMPACT | Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
        } else {
            spannedQ = Html.fromHtml(item.intro);
        }
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The base paints the link colour first; these lines then force an underline and a
                // fixed blue.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#40B1F5"));
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // The span's own click only passes the widget to the analytics auto-track helper;
                // row handling goes through the child-click registered on tv_info.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        // The label is appended after the intro and one space. The clickable span runs from the
        // end of the intro plus that space to the end of the text; for type 3 it covers exactly
        // the appended label.
        SpannableString ttt = new SpannableString(TextUtils.concat(spannedQ, " ", getActionText(item.type)));
        ttt.setSpan(spannedQ, 0, (spannedQ + " ").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ttt.setSpan(clickableSpan, (spannedQ + " ").length(), ttt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The movement method is what lets taps on a ClickableSpan in a TextView reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ttt);
    }

    /**
     * Types 1 to 4 map to fixed action labels. Any other type returns an empty string, which
     * leaves the clickable span with no characters.
     */
    private String getActionText(int type) {
        String actionText = "";
        switch (type) {
            case 1:
                actionText = "去学习";
                break;
            case 2:
                actionText = "去制定";
                break;
            case 3:
                actionText = "去查看";
                break;
            case 4:
                actionText = "加入";
                break;
        }
        return actionText;
    }

}
