/*
 * Binds a class's news feed, where entries of type start, box and buy share one default layout,
 * reports use a report card, and title rows show a section heading. convert checks for null, then
 * picks the bind by view type; feed and report cards both load the avatar and picture, bold the
 * user name ahead of the message, format ctime with UiUtil.getDynaTime, and register the avatar
 * and like area for child clicks. Unlike HomeClassAdapter, islike and likes are ints here, so a
 * like means islike equal to 1 and likes is turned into text before display.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaEntity;

import java.util.ArrayList;

public class TrainingClassNewsAdapter extends BaseMultiItemQuickAdapter<ClassesDynaEntity, BaseViewHolder> {

    public static final int TYPE_START = 1;
    public static final int TYPE_BOX = 2;
    public static final int TYPE_REPORT = 3;
    public static final int TYPE_BUY = 5;
    public static final int TYPE_TITLE = 10;

    /**
     * Declared here, this field hides the base class's mContext, so every Glide call and string
     * helper in this class uses the Context passed to the constructor.
     */
    private Context mContext;

    public TrainingClassNewsAdapter(Context context) {
        super(new ArrayList<ClassesDynaEntity>());
        //创建视图类型
        addItemType(TYPE_START, R.layout.clas_adapter_training_news_default);
        // Start, box and buy entries all share the default news layout and one branch of convert.
        addItemType(TYPE_BOX, R.layout.clas_adapter_training_news_default);
        addItemType(TYPE_REPORT, R.layout.clas_adapter_home_class_dyna_report);
        addItemType(TYPE_BUY, R.layout.clas_adapter_training_news_default);
        addItemType(TYPE_TITLE, R.layout.clas_adapter_training_class_title);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassesDynaEntity item, int position) {
        // A null entry returns before any view is touched, so the recycled row keeps its earlier
        // content.
        if (item == null) {
            return;
        }
        switch (helper.getItemViewType()) {
            case TYPE_BOX:
            case TYPE_START:
            case TYPE_BUY:
                //显示出来
                CircleImageView civ = helper.getView(R.id.riv_user_avatar);
                GlideUtils.loadAvatar(mContext, item.onpic,
                        R.drawable.avatar_default, civ);
                SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.getBuilder(item.uname + "   ")
                        .setBold().append(item.msg).create();
                ImageView iImg = helper.getView(R.id.iv_dyna_pic);
                GlideUtils.loadAvatar(mContext, item.pic,
                        R.drawable.book_cover_default, iImg);
                helper.setText(R.id.tv_intro, spannableStringBuilder);
                // ctime is formatted by UiUtil.getDynaTime rather than shown raw.
                helper.setText(R.id.tv_time, UiUtil.getDynaTime(item.ctime));
                // The int count is turned into a String so setText shows it as text.
                helper.setText(R.id.tv_like_num, item.likes + "");
                ImageView imageView1 = helper.getView(R.id.iv_like_img);
                // Both branches are needed because a recycled icon keeps its previous selected
                // state.
                if (item.islike == 1) {
                    imageView1.setSelected(true);
                } else {
                    imageView1.setSelected(false);
                }
                helper.addOnClickListener(R.id.ll_like);
                helper.addOnClickListener(R.id.riv_user_avatar);
                // Unlike the report card, the default card also registers its picture for child
                // clicks.
                helper.addOnClickListener(R.id.iv_dyna_pic);
                break;
            case TYPE_REPORT:
                //显示出来
                setReportData(helper, item);
                break;
            case TYPE_TITLE:
                // Title rows reuse msg as the heading text and bind nothing else.
                helper.setText(R.id.tv_title, item.msg);
                break;
            default:
                break;
        }
    }

    /**
     * Same structure as HomeClassAdapter's report card, except that likes is an int converted with
     * String.valueOf and the subject field shows the formatted ctime instead of a subject title.
     */
    private void setReportData(BaseViewHolder helper, ClassesDynaEntity item) {
        SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.getBuilder(item.uname + "   ")
                .setBold().append(item.msg).create();
        helper.setText(R.id.tv_info, spannableStringBuilder);
        helper.setText(R.id.tv_time_info, item.times);
        helper.setText(R.id.tv_right_info, item.rightrate);
        helper.setText(R.id.tv_flower_info, item.credits);
        helper.setText(R.id.tv_like_num, String.valueOf(item.likes));
        helper.setText(R.id.tv_subject, UiUtil.getDynaTime(item.ctime));

        CircleImageView civ = helper.getView(R.id.riv_user_avatar);
        helper.addOnClickListener(R.id.riv_user_avatar);
        GlideUtils.loadAvatar(mContext, item.onpic,
                R.drawable.avatar_default, civ);

        ImageView iImg = helper.getView(R.id.iv_news_pic);
        GlideUtils.loadAvatar(mContext, item.pic,
                R.drawable.book_cover_default, iImg);
        helper.addOnClickListener(R.id.ll_like);
        ImageView imageView = helper.getView(R.id.iv_like_img);
        if (1 == item.islike) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }

    }

}
