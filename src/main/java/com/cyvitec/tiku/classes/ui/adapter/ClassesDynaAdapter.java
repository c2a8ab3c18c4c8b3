/*
 * Binds class-feed entries to a list whose row layout is picked by the entity's type code,
 * registered in the constructor and filled in convert. convert switches on the same code: student
 * and card entries (1 to 5 and 10) put a bold user name before the message through userNameBold,
 * teacher entries (6 to 8) size their picture after layout with genImageWH and genLayoutParams_1,
 * and type 9 goes to setAudioData. Each branch registers child click listeners so the list's owner
 * can react to likes, avatars and pictures. For any other type code convert does nothing.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.util.ImageUtil;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaEntity;

import java.util.ArrayList;

/**
 * 班动态页ADAPTER
 */

public class ClassesDynaAdapter extends BaseMultiItemQuickAdapter<ClassesDynaEntity, BaseViewHolder> {


    /**
     * Each code passed to addItemType pairs with a case in convert, so a new entry type needs both
     * a layout here and a branch there.
     */
    public ClassesDynaAdapter(Context context) {
        super(new ArrayList<>());
        //添加不同的布局
        addItemType(1, R.layout.clas_adapter_dyna_item_student_start_learn);
        // Codes 1, 2, 4 and 5 reuse one layout; each branch in convert decides which of its parts
        // to show or hide.
        addItemType(2, R.layout.clas_adapter_dyna_item_student_start_learn);
        addItemType(3, R.layout.clas_adapter_home_class_dyna_report);
        addItemType(4, R.layout.clas_adapter_dyna_item_student_start_learn);
        addItemType(5, R.layout.clas_adapter_dyna_item_student_start_learn);
        // Codes 6 to 8 share the teacher layout; they differ only in how the intro text is built.
        addItemType(6, R.layout.clas_adapter_dyna_item_teacher);
        addItemType(7, R.layout.clas_adapter_dyna_item_teacher);
        addItemType(8, R.layout.clas_adapter_dyna_item_teacher);
        addItemType(9, R.layout.clas_item_adapter_class_dyna_chinese_audio);
        addItemType(10, R.layout.clas_adapter_dyna_item_open_warrior_suc);
        mContext = context;
    }

    /**
     * Set once in the constructor and passed to every image load in convert and its helpers.
     */
    private Context mContext;
    /**
     * Fallback size used by genImageWH when a picture address has no usable size suffix, so such a
     * picture is sized as 600 by 600.
     */
    private static int defaultWidth = 600;
    private static int defaultHeight = 600;
    /**
     * Returns early on a null entry, so no view is touched; otherwise fills the views of the
     * layout chosen for entity.type.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final ClassesDynaEntity entity, int position) {
        if (entity == null) {
            return;
        }
        switch (entity.type) {
            case 10:
                setOpenWarriorSuccess(helper,entity);
                break;
            // Plain student entry: the picture block is hidden when pic is empty and shown
            // otherwise, so a reused row never keeps an earlier entry's visibility.
            case 1:
                GlideUtils.loadAvatar(mContext, entity.onpic, R.drawable.avatar_default, (ImageView) helper.getView(R.id.riv_user_avatar));
                // islike equal to 1 selects the like icon; any other value leaves it unselected.
                helper
                        .setText(R.id.tv_intro, userNameBold(entity))
                        .setText(R.id.tv_time, UiUtil.getDynaTime(entity.ctime))
                        .setText(R.id.tv_like_num,String.valueOf(entity.likes))
                        .setSelected(R.id.iv_like_img,entity.islike==1?true:false)
                        .addOnClickListener(R.id.ll_like)
                        .addOnClickListener(R.id.iv_dyna_pic)
                        .addOnClickListener(R.id.riv_user_avatar);
                if (TextUtils.isEmpty(entity.pic)) {
                    ViewUtils.setViewVisibility(helper.getView(R.id.fl_image_dyna_pic_container), View.GONE);
                } else {
                    ImageView imageView = helper.getView(R.id.iv_dyna_pic);
                    imageView.setTag(imageView.getId() + position, entity.pic);
                    GlideUtils.loadAvatar(mContext, entity.pic,R.drawable.book_cover_default, (ImageView) helper.getView(R.id.iv_dyna_pic));

                    ViewUtils.setViewVisibility(helper.getView(R.id.fl_image_dyna_pic_container), View.VISIBLE);
                }
                break;
            // Same views as type 1, but the picture is always loaded and the container's
            // visibility is never changed here, so it keeps whatever the layout gives it.
            case 2:
                GlideUtils.loadAvatar(mContext, entity.onpic, R.drawable.avatar_default, (ImageView) helper.getView(R.id.riv_user_avatar));
                helper
                        .setText(R.id.tv_intro, userNameBold(entity))
                        .setText(R.id.tv_time, UiUtil.getDynaTime(entity.ctime))
                        .setText(R.id.tv_like_num,String.valueOf(entity.likes))
                        .setSelected(R.id.iv_like_img,entity.islike==1?true:false)
                        .addOnClickListener(R.id.ll_like)
                        .addOnClickListener(R.id.iv_dyna_pic)
                        .addOnClickListener(R.id.riv_user_avatar);
                GlideUtils.loadAvatar(mContext, entity.pic,R.drawable.book_cover_default, (ImageView) helper.getView(R.id.iv_dyna_pic));
                break;
            // Report card: rightrate, times and credits are shown as given, the post time goes
            // into tv_subject, and the whole card rl_classes_report_layout is also a click target.
            case 3: {
                GlideUtils.loadAvatar(mContext, entity.onpic, R.drawable.avatar_default, (ImageView) helper.getView(R.id.riv_user_avatar));

                GlideUtils.loadImageView(mContext, entity.pic, (ImageView) helper.getView(R.id.iv_news_pic), R.drawable.book_cover_default);
                helper.setText(R.id.tv_info, userNameBold(entity))
                        .setText(R.id.tv_right_info, entity.rightrate)
                        .setText(R.id.tv_time_info, entity.times)
                        .setText(R.id.tv_like_num, String.valueOf(entity.likes))
                        .setText(R.id.tv_flower_info, String.valueOf(entity.credits))
                        .setText(R.id.tv_subject, UiUtil.getDynaTime(entity.ctime))
                        .addOnClickListener(R.id.ll_like)
                        .addOnClickListener(R.id.iv_dyna_pic)
                        .addOnClickListener(R.id.riv_user_avatar)
                        .addOnClickListener(R.id.rl_classes_report_layout)
                        .setSelected(R.id.iv_like_img,entity.islike==1?true:false);
            }
            break;
            // Types 4 and 5 bind like type 1, except that the picture is loaded through
            // loadImageView instead of loadAvatar.
            case 4:
            case 5:
                GlideUtils.loadAvatar(mContext, entity.onpic, R.drawable.avatar_default, (ImageView) helper.getView(R.id.riv_user_avatar));
                helper
                        .setText(R.id.tv_intro, userNameBold(entity))
                        .setText(R.id.tv_time, UiUtil.getDynaTime(entity.ctime))
                        .setText(R.id.tv_like_num,String.valueOf(entity.likes))
                        .addOnClickListener(R.id.ll_like)
                        .addOnClickListener(R.id.iv_dyna_pic)
                        .addOnClickListener(R.id.riv_user_avatar)
                        .setSelected(R.id.iv_like_img,entity.islike==1?true:false);
                if (TextUtils.isEmpty(entity.pic)) {
                    ViewUtils.setViewVisibility(helper.getView(R.id.fl_image_dyna_pic_container), View.GONE);
                } else {
                    GlideUtils.loadImageView(mContext, entity.pic, (ImageView) helper.getView(R.id.iv_dyna_pic), R.drawable.book_cover_default);
                    ViewUtils.setViewVisibility(helper.getView(R.id.fl_image_dyna_pic_container), View.VISIBLE);
                }
                break;
            // Teacher post with plain message text; tv_teacher_is_top is visible only when istop
            // equals 1.
            case 6:
                GlideUtils.loadAvatar(mContext, entity.onpic, R.drawable.clas_dync_teacher_default, (CircleImageView) helper.getView(R.id.iv_teacher_avatar));
                helper
                        .setText(R.id.tv_teacher_name, entity.uname)
                        .setText(R.id.tv_teacher_intro, entity.msg)
                        .setText(R.id.tv_like_num,String.valueOf(entity.likes))
                        .setVisible(R.id.tv_teacher_is_top, entity.istop == 1)
                        .setText(R.id.tv_teacher_time, UiUtil.getDynaTime(entity.ctime))
                        .addOnClickListener(R.id.ll_like)
                        .addOnClickListener(R.id.iv_teacher_avatar)
                        .addOnClickListener(R.id.iv_teacher_dyna_pic)
                        .addOnClickListener(R.id.ll_classes_dyna_teacher_click_space)
                        .setSelected(R.id.iv_like_img,entity.islike==1?true:false);
                if (TextUtils.isEmpty(entity.pic)) {
                    ViewUtils.setViewVisibility(helper.getView(R.id.iv_teacher_dyna_pic), View.GONE);
                } else {
                    // 等父布局测量完成后再按其宽度设置图片尺寸
                    helper.getView(R.id.ll_classes_dyna_teacher_click_space).post(new Runnable() {
                        @Override
                        public void run() {
                            // Width comes from the measured click-space view and the picture size
                            // from the suffix in pic; genLayoutParams_1 turns both into the final
                            // size.
                            ImageView imageView = helper.getView(R.id.iv_teacher_dyna_pic);
                            imageView.setLayoutParams(genLayoutParams_1(helper.getView(R.id.ll_classes_dyna_teacher_click_space).getWidth(),genImageWH(entity.pic)));
                            GlideUtils.loadImageView(mContext, entity.pic, imageView,R.drawable.book_cover_default);
                        }
                    });
                    // Made visible right away, before the posted task sets the picture's size and
                    // loads the image.
                    ViewUtils.setViewVisibility(helper.getView(R.id.iv_teacher_dyna_pic), View.VISIBLE);
                }
                break;
            // Teacher post with a weekly-report link: the intro text gets a clickable suffix, and
            // the intro view itself is also registered as a child click target.
            case 7:
                GlideUtils.loadAvatar(mContext, entity.onpic, R.drawable.clas_dync_teacher_default, (CircleImageView) helper.getView(R.id.iv_teacher_avatar));
                helper
                        .setText(R.id.tv_teacher_name, entity.uname)
                        .setText(R.id.tv_like_num,String.valueOf(entity.likes))
                        .setVisible(R.id.tv_teacher_is_top, entity.istop == 1)
                        .setText(R.id.tv_teacher_time, UiUtil.getDynaTime(entity.ctime))
                        .setSelected(R.id.iv_like_img,entity.islike==1?true:false)
                        .addOnClickListener(R.id.ll_like)
                        .addOnClickListener(R.id.tv_teacher_intro)
                        .addOnClickListener(R.id.iv_teacher_avatar)
                        .addOnClickListener(R.id.iv_teacher_dyna_pic)
                        .addOnClickListener(R.id.ll_classes_dyna_teacher_click_space);
                //设置点击查看周报
                TextView textView = helper.getView(R.id.tv_teacher_intro);
                // Only a click on the suffix span runs this, and navigation happens only when url
                // is non-empty, so an empty url makes the suffix do nothing.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        // Records the click with the Sensors Data tracker before any navigation,
                        // so the click is counted even when url is empty.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        //链接跳转
                        if (!TextUtils.isEmpty(entity.url)) {
                            // Opens the in-app web view route with the url passed through
                            // QUtils.getWebViewUrl and an empty source.
                            ARouter.getInstance()
                                    .build("/comn/webview")
                                    .withString("url", QUtils.getWebViewUrl(entity.url))
                                    .withString("source", "")
                                    .navigation();
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Keeps the default span drawing, then forces an underline and a fixed
                        // blue so the suffix reads as a link.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setColor(Color.parseColor("#40B1F5"));
                    }
                };
                SpannableStringBuilder spannableString = new SpannableStringBuilder(entity.msg + "查看周报");
                // The span covers only the appended suffix: for msg "abc" the text has 7
                // characters and the span runs from 3 to 7; exclusive edges keep text inserted at
                // either end out of it.
                spannableString.setSpan(clickableSpan, entity.msg.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);

                //判断是否有图片
                if (TextUtils.isEmpty(entity.pic)) {
                    ViewUtils.setViewVisibility(helper.getView(R.id.iv_teacher_dyna_pic), View.GONE);
                } else {
                    // Same deferred sizing as type 6: the parent is measured first, then the
                    // picture is sized and loaded.
                    helper.getView(R.id.ll_classes_dyna_teacher_click_space).post(new Runnable() {
                        @Override
                        public void run() {
                            ImageView imageView = helper.getView(R.id.iv_teacher_dyna_pic);
                            imageView.setLayoutParams(genLayoutParams_1(helper.getView(R.id.ll_classes_dyna_teacher_click_space).getWidth(),genImageWH(entity.pic)));
                            GlideUtils.loadImageView(mContext, entity.pic, imageView,R.drawable.book_cover_default);

                        }
                    });

                    ViewUtils.setViewVisibility(helper.getView(R.id.iv_teacher_dyna_pic), View.VISIBLE);
                }
                break;
            // Welcome entry: the intro reads a greeting, then wuname (passed through getSafeString
            // with an empty fallback) made bold, then msg.
            case 8:
                GlideUtils.loadAvatar(mContext, entity.onpic, R.drawable.clas_dync_teacher_default, (ImageView) helper.getView(R.id.iv_teacher_avatar));
                helper
                        .setText(R.id.tv_teacher_name, entity.uname)
                        .setText(R.id.tv_like_num,String.valueOf(entity.likes))
                        .setVisible(R.id.tv_teacher_is_top, entity.istop == 1)
                        .setText(R.id.tv_teacher_time, UiUtil.getDynaTime(entity.ctime))
                        .setSelected(R.id.iv_like_img,entity.islike==1?true:false)
                        .addOnClickListener(R.id.ll_like)
                        .addOnClickListener(R.id.iv_teacher_avatar)
                        .addOnClickListener(R.id.iv_teacher_dyna_pic)
                        .addOnClickListener(R.id.ll_classes_dyna_teacher_click_space);
                //welcome newstudent wuname + msg

                SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.getBuilder("欢迎  ").append(UiUtil.getSafeString(entity.wuname, "")).setBold().append("  " + entity.msg).create();
                helper.setText(R.id.tv_teacher_intro, spannableStringBuilder);

                //判断是否有图片
                if (TextUtils.isEmpty(entity.pic)) {
                    ViewUtils.setViewVisibility(helper.getView(R.id.iv_teacher_dyna_pic), View.GONE);
                } else {
                    helper.getView(R.id.ll_classes_dyna_teacher_click_space).post(new Runnable() {
                        @Override
                        public void run() {
                            ImageView imageView = helper.getView(R.id.iv_teacher_dyna_pic);
                            imageView.setLayoutParams(genLayoutParams_1(helper.getView(R.id.ll_classes_dyna_teacher_click_space).getWidth(),genImageWH(entity.pic)));
                            GlideUtils.loadImageView(mContext, entity.pic, imageView,R.drawable.book_cover_default);

                        }
                    });

                    ViewUtils.setViewVisibility(helper.getView(R.id.iv_teacher_dyna_pic), View.VISIBLE);
                }
                break;
            case 9:
                //音频
                setAudioData(helper, entity);
                break;
            default:
                break;
        }
    }

    /**
     * Binds type 10 much like the type 3 report card, but shows content instead of rate, times and
     * credits, and registers no click on iv_dyna_pic.
     */
    private void setOpenWarriorSuccess(BaseViewHolder helper, ClassesDynaEntity entity) {
        GlideUtils.loadAvatar(mContext, entity.onpic, R.drawable.avatar_default, (ImageView) helper.getView(R.id.riv_user_avatar));
        GlideUtils.loadImageView(mContext, entity.pic, (ImageView) helper.getView(R.id.iv_news_pic), R.drawable.book_cover_default);
        helper.setText(R.id.tv_info, userNameBold(entity))
                .setText(R.id.tv_like_num, String.valueOf(entity.likes))
                .setText(R.id.tv_content, entity.content)
                .setText(R.id.tv_subject, UiUtil.getDynaTime(entity.ctime))
                .addOnClickListener(R.id.ll_like)
                .addOnClickListener(R.id.riv_user_avatar)
                .addOnClickListener(R.id.rl_classes_report_layout)
                .setSelected(R.id.iv_like_img, entity.islike == 1);
    }

    /**
     * Binds an audio entry: times is followed by a space and two quote marks, so "12" shows as "12
     * ''"; gtitle fills tv_subject and ll_dyna is the entry's click target.
     */
    private void setAudioData(BaseViewHolder helper, ClassesDynaEntity entity) {
        helper.setText(R.id.tv_voice_time, entity.times + " \'\'");
        helper.setText(R.id.tv_like_num, String.valueOf(entity.likes));
        helper.setText(R.id.tv_subject, entity.gtitle);
        SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.getBuilder(entity.uname + "   ").setBold().append(entity.msg).create();
        helper.setText(R.id.tv_intro, spannableStringBuilder);
        CircleImageView imageView = helper.getView(R.id.riv_user_avatar);
        GlideUtils.loadAvatar(mContext, entity.onpic, R.drawable.avatar_default, imageView);
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.ll_dyna);
        helper.addOnClickListener(R.id.riv_user_avatar);
        helper.setSelected(R.id.iv_like_img,entity.islike==1);
    }


    /**
     * A square image takes half the parent width on each side; any other image keeps its own width
     * capped at two fifths of the parent, with the height scaled to keep the aspect ratio.
     */
    private FrameLayout.LayoutParams genLayoutParams_1(int parentWidth,int[] imgWH) {
        int imgWidth;
        int imgHeight;
        if (ImageUtil.isSquare(imgWH[0], imgWH[1])) {
            imgWidth = parentWidth / 2;
            imgHeight = imgWidth;
        } else {
            // Integer division runs first, so a parent 1000 wide gives 400 and one 999 wide gives
            // 398.
            int maxWidth = parentWidth / 5 * 2;
            imgWidth = Math.min(imgWH[0], maxWidth);
            // Both orientation branches use the same formula: an 800 by 600 image in a 1000-wide
            // parent becomes 400 by 300, and a 300 by 900 image stays 300 by 900.
            if (Math.max(imgWH[0], imgWH[1]) == imgWH[0]) {
                //横版
                imgHeight = (int) (((float) imgWH[1] / imgWH[0]) * imgWidth);
            } else {
                //竖版
                imgHeight = (int) (((float) imgWH[1] / imgWH[0]) * imgWidth);
            }
        }
        return new FrameLayout.LayoutParams(imgWidth, imgHeight);
    }

    // 从图片地址 "#宽*高" 后缀中解析尺寸，解析不到时用默认值
    private int[] genImageWH(String url) {
        // Starts from the defaults so that a missing '#' or a failed parse still returns a size.
        int[] wh = new int[2];
        wh[0] = defaultWidth;
        wh[1] = defaultHeight;
        try {
            String imgWdIndex = "#";
            // The last '#' is used, so "a#b.jpg#800*600" reads 800 and 600.
            int index = url.lastIndexOf(imgWdIndex);
            if (index != -1) {
                String wdBreak = "\\*";
                String[] suffixWdArray = url.substring(index+1).split(wdBreak);
                wh[0] = AppUtil.string2Int(suffixWdArray[0]);
                // If the suffix has no '*', this read throws after the width is already set,
                // leaving the width from the suffix and the height at the default.
                wh[1] = AppUtil.string2Int(suffixWdArray[1]);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return wh;
    }


    /**
     * Builds the intro used by types 1 to 5 and 10: uname plus three spaces, with setBold called
     * before msg is appended.
     */
    private SpannableStringBuilder userNameBold(ClassesDynaEntity entity) {
        return
                SpannableStringUtils
                        .getBuilder(entity.uname + "   ")
                        .setBold()
                        .append(entity.msg)
                        .create();
    }

}
