/*
 * Shows a class's activity feed as a RecyclerView list under one header holding reminder rows, a
 * contact-teacher button, a completion notice and a colored top banner. init builds the list and
 * header, then asks the presenter for the study-plan check and the feed; the presenter answers
 * through onCheckStudyPlanInfo and onClassesDyna, which fill the list and header. The last feed
 * response, kept in res, is shared by the like callbacks, the reminder click routing and the
 * copy-contact dialog. The fragment registers with NotifyColorChangeSubject in init and
 * deregisters in onDestroyView, and onBgChanged recolors the banner between those two calls.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.customview.ClassDynaNotiView;
import com.cyvitec.tiku.core.customview.DecoratorViewPager;
import com.cyvitec.tiku.classes.injector.DaggerClasFragmentComponent;
import com.cyvitec.tiku.classes.ui.activity.MyClassesActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesMakeStudyPlanActivity;
import com.cyvitec.tiku.classes.ui.adapter.ClassesDynaAdapter;
import com.cyvitec.tiku.classes.ui.contract.ClassesDynaContract;
import com.cyvitec.tiku.classes.ui.contract.ClassesObtainParamListener;
import com.cyvitec.tiku.classes.ui.presenter.ClassesDynaPresenter;
import com.cyvitec.tiku.classes.util.classbgcolor.NotifyColorChangeSubject;
import com.cyvitec.tiku.classes.util.classbgcolor.ObServable;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassedRemind;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaContact;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaNotiEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaRes;

import java.util.List;

/**
 * @desc: 班级动态 Fragment
 */
public class ClassesDynaFragment extends BaseQkRyFragment<ClassesDynaPresenter, ClassesDynaAdapter>
        implements ClassesDynaContract.View, ClassDynaNotiView.OnDynaNotiClickListener ,
        ViewPager.OnPageChangeListener, BaseQuickAdapter.OnItemChildClickListener, ObServable {

    /**
     * Header views, looked up once in addHeader; the header is the adapter's only header, so it
     * sits at adapter position 0.
     */
    private LinearLayout llDynaNityComplete;
    private TextView tvCompleteInfo;
    private TextView tvContactTeacher;
    private LinearLayout teacherRemindItemContainer;
    private View topBannerColor;

    /**
     * Host activity cast in onAttach; init and the click handlers read cid, classId, gid,
     * serverCid and grade from it.
     */
    private ClassesObtainParamListener obtainParamListener;
    private DecoratorViewPager mViewPager;

    private LinearLayout llDot;
    /**
     * Last non-null feed response; the like callbacks index res.news.list by the same position the
     * presenter was given.
     */
    private ClassesDynaRes res;
    /**
     * Set only by onCheckStudyPlanInfo; while it is null, "去制定" reminder clicks are ignored.
     */
    private CheckStudyPlanRes mCheckRes;

    /**
     * Stores the three ids under the keys "classid", "gid" and "cid" in the fragment arguments.
     */
    public static ClassesDynaFragment newInstance(String cid, String classId, String gid) {
        Bundle bundle = new Bundle();
        bundle.putString("classid", classId);
        bundle.putString("gid", gid);
        bundle.putString("cid", cid);
        ClassesDynaFragment fragment = new ClassesDynaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bundleData(@Nullable Bundle arguments) {

    }

    @Override
    public void initInjector() {
        // The host's Application must be a QkBaseApplication, since its application component is
        // passed to the Dagger builder before this fragment is injected.
        DaggerClasFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication)getActivity().getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_classes_dyna;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ClassesObtainParamListener, otherwise this cast throws
        // ClassCastException.
        obtainParamListener = (ClassesObtainParamListener) activity;
    }

    @Override
    protected void init() {
        presenter.attachView(this,this);
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        // Both pull-to-refresh and load-more are switched off, so the feed is reloaded only
        // through requestCLassesData.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        smartRefreshLayout.setEnableFooterTranslationContent(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter has to exist before addHeader, which attaches the header view to it.
        mAdapter = new ClassesDynaAdapter(getContext());
        addHeader();
        recyclerView.setAdapter(mAdapter);

        // bindToRecyclerView lets the adapter look up item views later, which doLikeSuccess needs
        // for getViewByPosition.
        mAdapter.bindToRecyclerView(recyclerView);

        mAdapter.setOnItemChildClickListener(this);

        presenter.checkStudyPlanInfo(obtainParamListener.getGid());
        presenter.getClassesDyna(obtainParamListener.getClassId());

        // Registers before notifying so this fragment's onBgChanged receives the first color,
        // chosen from the cid alone; onClassesDyna later notifies again with a value that also
        // uses the goods type.
        NotifyColorChangeSubject.getInstance().registerObServable(this);
        NotifyColorChangeSubject.getInstance().notifyChanged(obtainParamListener.getCid());
    }

    private void addHeader() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.clas_header_classes_dyna,recyclerView,false);
        teacherRemindItemContainer = view.findViewById(R.id.ll_teacher_remind_item_container);
        topBannerColor = view.findViewById(R.id.ll_top_banner_color);
        mViewPager = view.findViewById(R.id.mViewPager);
        llDynaNityComplete = view.findViewById(R.id.ll_dyna_contact_root);
        tvCompleteInfo = view.findViewById(R.id.tv_info);
        llDot = view.findViewById(R.id.ll_dot);
        tvContactTeacher = view.findViewById(R.id.tv_contact_teacher);

        mAdapter.addHeaderView(view);
    }


    /**
     * A null response returns at once and keeps the list and header as they were. An empty news
     * list clears the data and shows a single "no news" footer; otherwise the footer is removed
     * and the presenter's packaged list replaces the data. The header parts and the banner color
     * are refreshed in both cases.
     */
    @Override
    public void onClassesDyna(ClassesDynaRes res) {
        if (res == null) {
            return;
        }
        this.res = res;
        if (AppUtil.isEmptyColls(this.res.news.list)) {
            addEmptyView();
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.removeAllFooterView();
            mAdapter.setNewData(presenter.packageData(this.res.news.list));
        }

        setContact(this.res.classes);

        setNotice(this.res.remind);

        // When goods is missing, an empty type string is passed to QUtils.getCidsType alongside
        // the cid.
        if (obtainParamListener != null) {
            NotifyColorChangeSubject.getInstance().notifyChanged(
                    QUtils.getCidsType(obtainParamListener.getCid(), this.res != null && this.res.goods != null ? String.valueOf(this.res.goods.type) : "")
            );
        }
    }

    private void addEmptyView() {
        // Adds the empty-state footer only when no footer exists yet, so repeated empty responses
        // do not stack copies.
        if (mAdapter.getFooterLayoutCount() == 0) {
            View empty = LayoutInflater.from(mContext).inflate(R.layout.clas_view_no_news, null);
            TextView data = empty.findViewById(R.id.tvNoData);
            UiUtil.setTopDrawable(data,R.drawable.clazz_empty_class_no);
            data.setText("还没有动态哟～");
            mAdapter.addFooterView(empty);
        }
    }

    @Override
    public void onCheckStudyPlanInfo(CheckStudyPlanRes res) {
        this.mCheckRes = res;
    }

    private void setContact(final ClassesDynaContact clas) {
        if (mViewPager == null) { return; }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        // Without a target url the contact button is hidden; otherwise a click opens that url
        // through CyviTecProtocol.
        if (clas == null || TextUtils.isEmpty(clas.turl)) {
            tvContactTeacher.setVisibility(View.GONE);
        } else {
            tvContactTeacher.setVisibility(View.VISIBLE);
            tvContactTeacher.setOnClickListener((View v) ->
                    CyviTecProtocol.protocolGoActivity(getActivity(), clas.turl, 3, ""));
        }
        mViewPager.setLayoutParams(layoutParams);
    }

    private void setNotice(ClassedRemind remind) {
        // A null remind leaves the header unchanged.
        if (remind == null) { return; }
        if (AppUtil.isEmptyColls(remind.list)) {
            llDynaNityComplete.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            llDot.setVisibility(View.GONE);
            // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older devices use the
            // one-argument Html.fromHtml.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                tvCompleteInfo.setText(Html.fromHtml(remind.intro, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvCompleteInfo.setText(Html.fromHtml(remind.intro));
            }
        } else {
            // Brings the number of reminder rows to the list size before binding: with 1 row and 3
            // items it inflates 2 rows; with 4 rows and 2 items it removes the rows at indexes 3
            // and then 2.
            int childCount = teacherRemindItemContainer.getChildCount();
            int size = remind.list.size();
            if (childCount < size) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                for (int i = 0; i < (size - childCount); i++) {
                    // Passing true attaches each inflated row straight to the container.
                    inflater.inflate(R.layout.clas_adapter_teacher_remind_self,
                            teacherRemindItemContainer, true);
                }
            } else if (childCount > size) {
                int endIndex = childCount;
                while ((endIndex > size)) {
                    if (teacherRemindItemContainer.getChildAt(endIndex - 1) != null) {
                        teacherRemindItemContainer.removeViewAt(endIndex - 1);
                    }
                    --endIndex;
                }
            }
            // Binding relies on the row count matching the list size, which the loop above has
            // just ensured.
            initRemindItemWidget(teacherRemindItemContainer, remind.list);
        }
    }

    /**
     * Binds row i to list entry i; each row's root view must be a RelativeLayout for the cast to
     * succeed.
     */
    private void initRemindItemWidget(LinearLayout container, List<ClassesDynaNotiEntity> list){
        int containerChildCount = container.getChildCount();
        for(int i = 0; i < containerChildCount; i++){
            RelativeLayout view = (RelativeLayout) container.getChildAt(i);
            if(view != null){
                ImageView imageView = view.findViewById(R.id.iv_class_remind_item_teacher_header_icon);
                TextView tvView = view.findViewById(R.id.tv_class_remind_item_teacher_describe);
                updateTeacherRemindItem(list.get(i),tvView,imageView);
            }
        }
    }

    /**
     * Builds a row's text as the reminder's HTML intro, a space, and an action label taken from
     * the type (1 "去学习", 2 "去制定", 3 "去查看", 4 "加入"). Any other type gives an empty label.
     */
    private void updateTeacherRemindItem(ClassesDynaNotiEntity makeStudyPlan,TextView tvView,ImageView avatar) {
        GlideUtils.loadAvatar(mContext, makeStudyPlan.tpic, R.drawable.clas_dyna_teacher_head, avatar);
        String[] TYPE_NAME = {"", "去学习", "去制定", "去查看", "加入"};
        String tailer = "";
        if (makeStudyPlan.type > 0 && makeStudyPlan.type < 5) {
            tailer = TYPE_NAME[makeStudyPlan.type];
        }
        // Draws the action label underlined in a blue color; its onClick does nothing, so the
        // click itself is handled by the TextView listener set below.
        final ClickableSpan spannable = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#40B1F5"));
            }
            @Override
            public void onClick(@NonNull View widget) {
            }
        };
        Spanned html = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            html = Html.fromHtml(makeStudyPlan.intro, Html.FROM_HTML_MODE_COMPACT);
        } else {
            html = Html.fromHtml(makeStudyPlan.intro);
        }
        SpannableString spannableString = new SpannableString(TextUtils.concat(html, " ", tailer));
        // 设置样式
        spannableString.setSpan(html, 0, (html + " ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The label span starts at the intro's length plus one for the space: an intro of 10
        // characters and the label "去制定" give the range 11 to 14. With an empty label the span has
        // zero length.
        spannableString.setSpan(spannable, (html + " ").length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the TextView pass touches to the ClickableSpan.
        tvView.setMovementMethod(LinkMovementMethod.getInstance());
        tvView.setText(spannableString);
        // Tapping anywhere in the row routes the reminder through onDynaNotiClick.
        tvView.setOnClickListener((View v) -> onDynaNotiClick(makeStudyPlan));
    }

    private void selectDot(int position) {
        if (llDot == null) { return; }

        int childCount = llDot.getChildCount();
        // A position with no matching dot is ignored; otherwise exactly the dot at that position
        // ends up selected.
        if (position >= childCount) { return; }
        for (int i = 0; i < childCount; i++) {
            llDot.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Routes a reminder by type. Type 1 opens a study map chosen by the goods cid and type, type 2
     * opens plan making, type 3 switches the host's tab, and type 4 offers to copy the counselor
     * contact; any other type does nothing.
     */
    @Override
    public void onDynaNotiClick(ClassesDynaNotiEntity makeStudyPlan) {
        if (makeStudyPlan == null) {
            return;
        }
        if (makeStudyPlan.type == 1) {
            // When the feed has no goods, or below when the goods cid matches no route, the host
            // activity is closed instead.
            if (res == null || res.goods == null) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                if (TextUtils.equals(res.goods.cid, "3")) {
                    ARouter.getInstance().build("/eng/selfeditmap")
                            .withString("gid", res.goods.id)
                            .navigation();
                } else if (TextUtils.equals(res.goods.cid, "2") || TextUtils.equals(res.goods.cid, "2001") ) {
                    // For cid "2" or "2001", goods type 1 opens the base map with book 0; every
                    // other type opens the sync map. Both get an empty planId.
                    if (res.goods.type == 1) {
                        ARouter.getInstance().build("/math/mathbasemap")
                                .withString("grade", res.goods.grade)
                                .withString("gid", res.goods.id)
                                .withInt("book", 0)
                                .withString("planId", "")
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/math/mathsyncmap")
                                .withString("gid", res.goods.id)
                                .withString("grade", res.goods.grade)
                                .withString("planId", "")
                                .navigation();
                    }
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        } else if (makeStudyPlan.type == 2) { // 去制定
            // Waits for the study-plan check to have arrived; the launch itself takes gid,
            // serverCid and grade from the host, with "3" as the last argument.
            if (mCheckRes == null) {
                return;
            } else {
                ClassesMakeStudyPlanActivity.Companion.actionLaunch(getActivity(), obtainParamListener.getGid(), "", obtainParamListener.getServerCid(), obtainParamListener.getGrade(), "3");
            }
        } else if (makeStudyPlan.type == 3) { // 去查看
            // Only a MyClassesActivity host can switch to tab 1; under any other host nothing
            // happens.
            if (getActivity() != null && getActivity() instanceof MyClassesActivity) {
                ((MyClassesActivity) getActivity()).changeTabAndContent(1);
            }
        } else if (makeStudyPlan.type == 4) { // 加入
            showCopyWechatNumsDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init, so the subject does not call onBgChanged after this
        // view is gone.
        NotifyColorChangeSubject.getInstance().deleteObServable(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The position is an index into res.news.list; the item is updated in place, like count raised
     * and marked liked, and then rebound.
     */
    @Override
    public void doLikeSuccess(int position) {
        showToastMsg("点赞成功");
        ClassesDynaEntity item = res.news.list.get(position);
        item.likes++;
        item.islike = 1;
        mAdapter.setData(position, item);
        // Adds one to skip the header view at adapter position 0. The view lookup returns null
        // when the row is off screen, and then no animation plays.
        LinearLayout linearLayout = (LinearLayout) mAdapter.getViewByPosition(position + 1, R.id.ll_like);
        if (linearLayout == null) {
            return;
        }
        ImageView imageView = linearLayout.findViewById(R.id.iv_like_img);
        showAnim(imageView);
    }

    @Override
    public void cancelLikeSuccess(int position) {
        showToastMsg("取消点赞成功");
        ClassesDynaEntity item = res.news.list.get(position);
        item.likes--;
        // Clamps at zero: a count of 0 becomes -1 and is then reset to 0.
        item.likes = item.likes < 0 ? 0 : item.likes;
        item.islike = 0;
        mAdapter.setData(position, item);
    }

    /**
     * Reloads the feed for the host's classId; the result again arrives in onClassesDyna.
     */
    @Override
    public void requestCLassesData() {
        presenter.getClassesDyna(obtainParamListener.getClassId());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ClassesDynaEntity item = (ClassesDynaEntity) adapter.getItem(position);
        if (item == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_like) {
            // The 0 or 1 argument is the opposite of the current like state, so an item with
            // islike 1 sends 0 and any other value sends 1.
            presenter.doLike("2", item.id + "", item.islike == 1 ? 0 : 1, item.uid, position);
        } else if (id == R.id.riv_user_avatar) { // 进入他人主页
            // Pinned items (istop 1) do not open the poster's page.
            if (item.istop == 1) {
                return;
            }
            ARouter.getInstance()
                    .build("/game/index")
                    .withString("uid", item.uid)
                    .withString("uname", item.uname)
                    .withString("source", "班级动态")
                    .withBoolean("isPortrait",true)
                    .navigation();
        } else if (id == R.id.iv_dyna_pic || id == R.id.iv_teacher_dyna_pic) { // 查看大图
            if (TextUtils.isEmpty(item.pic)) {
                return;
            }
            ARouter.getInstance()
                    .build("/comn/showimage")
                    .withString("image",item.pic)
                    .withInt("index",0)
                    .navigation();
        } else if (id == R.id.tv_teacher_intro) { // 老师播报
            // The four branches below behave the same way: a non-empty item url is opened through
            // CyviTecProtocol, and an empty one is ignored.
            if (!TextUtils.isEmpty(item.url)) {
                CyviTecProtocol.protocolGoActivity(getActivity(),item.url, 3,"");
            }
        } else if (id == R.id.ll_classes_dyna_teacher_click_space) { // 老师点击跳转
            if (!TextUtils.isEmpty(item.url)) {
                CyviTecProtocol.protocolGoActivity(getActivity(),item.url, 3,"");
            }
        } else if (id == R.id.rl_classes_report_layout) { // 报告
            if (!TextUtils.isEmpty(item.url)) {
                CyviTecProtocol.protocolGoActivity(getActivity(),item.url, 3,"");
            }
        } else if (id == R.id.ll_dyna) { // 点击listItemClick
            if (!TextUtils.isEmpty(item.url)) {
                CyviTecProtocol.protocolGoActivity(getActivity(),item.url, 3,"");
            }
        }

    }

    private void showAnim(View v) {
        // When the passed view already has this id, findViewById returns that same view.
        ImageView iv = v.findViewById(R.id.iv_like_img);
        AnimatorSet animatorSet = ExampleAnimUtil.studyThisAnim2(iv, 300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Puts the icon back to full scale when the 300 ms animation ends, so a scale
                // effect leaves no lasting change.
                super.onAnimationEnd(animation);
                if (iv != null) {
                    iv.setScaleX(1f);
                    iv.setScaleY(1f);
                }
            }
        });
        animatorSet.start();
    }

    private void showCopyWechatNumsDialog(){
        CreateDialogHelper.CopyWechatNumDialog(getActivity(), true, new CreateDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                // The contact id comes from the last feed response; if it is missing, only a toast
                // is shown and nothing is copied.
                if (res == null || res.classes == null || TextUtils.isEmpty(res.classes.cweixin)) {
                    showToastMsg("没有获取到辅导员微信号码");
                } else {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The id is copied to the clipboard before the external app is opened, so the
                    // user can paste it there.
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", res.classes.cweixin));
                    focusWeixin();
                }
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }

    private void focusWeixin() {
        try {
            // Uses an explicit launcher component with FLAG_ACTIVITY_NEW_TASK; if that app is not
            // installed, startActivity throws ActivityNotFoundException and a toast is shown
            // instead.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            showToastMsg("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    @Override
    public void onChangeParams(String cid, String classId, String gid) {

    }

    /**
     * Maps the notified type to a banner color: "2" and "3" each have their own color, "1" and
     * "1001" share one, and "2002" and every unknown value, including null, fall back to
     * color_0184FF.
     */
    @Override
    public void onBgChanged(String bgType){
        if("2002".equals(bgType)){
            topBannerColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_0184FF));
        }else if("2".equals(bgType)){
            topBannerColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_1DB4FE));
        }else if("3".equals(bgType)){
            topBannerColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_7B52FF));
        }else if("1".equals(bgType)){
            topBannerColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_58cbcf));
        }else if("1001".equals(bgType)){
            topBannerColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_58cbcf));
        }else {
            topBannerColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_0184FF));
        }
    }
}
