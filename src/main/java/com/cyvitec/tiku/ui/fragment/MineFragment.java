/*
 * Shows the signed-in user's profile page: a header holding the user's stats and entry rows sits
 * on top of a list that refreshes on pull-down. init attaches the presenter and styles the title
 * bar. It then builds the list, inflates and attaches the header, and registers the presenter's
 * observers. Next it shows the cached user from UserManager and asks the presenter to load a fresh
 * one. The title buttons and header rows all share one onClick, which records an event and opens
 * the matching screen. onDestroyView undoes the registration and drops the header. onResume
 * reloads once the last request is more than five minutes old.
 */
package com.cyvitec.tiku.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.recyclerview.listener.OnRefreshListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.adapter.FoundAdapter;
import com.cyvitec.tiku.ui.activity.RecordActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.ui.activity.person.UserProfileSettingActivity;
import com.cyvitec.tiku.ui.activity.WrongListActivity;
import com.cyvitec.tiku.libshare.ShareActivity;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.ui.activity.person.MyApplyActivity;
import com.cyvitec.tiku.ui.activity.person.MyCommentActivity;
import com.cyvitec.tiku.ui.activity.person.MyNoteActivity;
import com.cyvitec.tiku.ui.activity.set.MeQrCodeActivity;
import com.cyvitec.tiku.base.ui.activity.setting.SetActivity;
import com.cyvitec.tiku.ui.view.MineView;
import com.cyvitec.tiku.ui.presenter.MinePresenter;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.ImageLoader;
import com.cyvitec.tiku.util.EventTracker;

import javax.inject.Inject;

/*
    个人中心
 */
public class MineFragment extends BaseTitleLoadRecyclerFragment implements View.OnClickListener, OnRefreshListener,MineView {
    /**
     * Built in init and also used by attachHeadView to check whether a header is already present.
     */
    public RecyclerHelper recyclerManager;

    /**
     * ButterKnife does not bind this or the other header widgets. initHeadView assigns them from
     * headView, so they are only valid after that call.
     */
    CircleImageView avatar;

    ImageView sexIcon;

    TextView userName;

    TextView gradeText;

    TextView levelText;

    TextView descText;

    TextView integralText;

    TextView recordText;

    TextView answeredText;

    RelativeLayout descLayout;

    RelativeLayout noteLayout;

    /**
     * The generated MineFragment_ViewBinding binds this field and the other three annotated
     * title-bar fields, and clears them on unbind.
     */
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;


    RelativeLayout challengeLayout;

    RelativeLayout errorBookLayout;

    RelativeLayout applyLayout;

    RelativeLayout commentLayout;

    RelativeLayout inviteLayout;

    RelativeLayout aboutLayout;

    @BindView(R.id.tvCode)
    TextView tvCode;

    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;

    /**
     * Filled by inject() through the component. It must be set before init calls attachView on it.
     */
    @Inject
    MinePresenter presenter;


    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;


    /**
     * A null value tells initHeadView to inflate the header and look up all its widgets again.
     */
    View headView = null;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void inject() {
        component.inject(this);
    }


    /**
     * The timestamp is taken when the request is issued, not when it returns, so onResume's
     * five-minute window counts from the request.
     */
    private void refresh(boolean showLoading) {
        presenter.loadUser(showLoading);
        lastRefreshMillis = System.currentTimeMillis();
    }

    public static MineFragment newInstance() {

        return new MineFragment();
    }


    @Override
    public void init(Bundle savedInstanceState) {
        presenter.attachView(this);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.green_48bb7c));

        Drawable drawableLeft = ContextCompat.getDrawable(context, R.drawable.icon_scan);
        drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
        Drawable drawableCenter2 = ContextCompat.getDrawable(context, R.drawable.icon_mine_set);
        drawableCenter2.setBounds(0, 0, drawableCenter2.getIntrinsicWidth(), drawableCenter2.getIntrinsicHeight());

        Drawable drawableCenter = ContextCompat.getDrawable(context, R.drawable.me_qr_code);
        drawableCenter2.setBounds(0, 0, drawableCenter2.getIntrinsicWidth(), drawableCenter2.getIntrinsicHeight());
        // The scan, settings and QR icons go on the left of three title-bar texts. All three texts
        // share this fragment as click listener, so onClick tells them apart by view id.
        tvTitleBack.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(drawableCenter2,null,null,null);
        tvCode.setCompoundDrawablesWithIntrinsicBounds(drawableCenter, null,null,null);
        tvTitleBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        tvCode.setOnClickListener(this);

        // recyclerHelper and adapter are inherited fields. The list only serves as the host for
        // the profile header.
        recyclerHelper = new RecyclerManagerBuilder();
        adapter = new FoundAdapter(context, null);
        recyclerManager = recyclerHelper.build(adapter, new LinearLayoutManager(context));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, 1);
        recyclerManager.addItemDecoration(itemDecoration);
        // TOP mode is paired only with a refresh listener, so a pull-down calls onRefresh. No
        // load-more listener is set.
        recyclerManager.setMode(RecyclerMode.TOP).setOnRefreshListener(this).attachTo(recyclerView, context);

        // The order matters here. headView must exist before attachHeadView adds it, and both must
        // run before showUser writes into the header widgets, or those fields are still null.
        initHeadView();
        attachHeadView();
        // Paired with registerObservers(false) in onDestroyView, so each view creation registers
        // once.
        presenter.registerObservers(true);

        // The cached user fills the header straight away. refresh(true) then requests fresh data
        // with the loading indicator shown.
        showUser(UserManager.getInstance().getUser());
        refresh(true);

    }

    /**
     * headView is cleared in onDestroyView. A recreated view therefore inflates a fresh header
     * and binds its listeners again.
     */
    private void initHeadView() {
        // Skips inflation when the header already exists, so the widget lookups and listener setup
        // run once per header instance.
        if (headView == null) {
            headView = LayoutInflater.from(context).inflate(R.layout.view_mine_head1, recyclerView, false);
            avatar = (CircleImageView) headView.findViewById(R.id.imgMineAvatar);
            sexIcon = (ImageView) headView.findViewById(R.id.imgSex);
            userName = (TextView) headView.findViewById(R.id.tvUserName);
            gradeText = (TextView) headView.findViewById(R.id.tvGrade);
            levelText = (TextView) headView.findViewById(R.id.tvLevel);
            descText = (TextView) headView.findViewById(R.id.tvUserDesc);
            integralText = (TextView) headView.findViewById(R.id.tvIntegral);
            recordText = (TextView) headView.findViewById(R.id.tvRecord);
            answeredText = (TextView) headView.findViewById(R.id.tvAnswered);
            descLayout = (RelativeLayout) headView.findViewById(R.id.rlDesc);
            noteLayout = (RelativeLayout) headView.findViewById(R.id.rlNote);
            challengeLayout = (RelativeLayout) headView.findViewById(R.id.rlChallenge);
            errorBookLayout = (RelativeLayout) headView.findViewById(R.id.rlErrorBook);
            applyLayout = (RelativeLayout) headView.findViewById(R.id.rlApply);
            commentLayout = (RelativeLayout) headView.findViewById(R.id.rlComment);
            inviteLayout = (RelativeLayout) headView.findViewById(R.id.rlInvite);
            aboutLayout = (RelativeLayout) headView.findViewById(R.id.rlAbout);

            avatar.setOnClickListener(this);
            descLayout.setOnClickListener(this);
            noteLayout.setOnClickListener(this);
            challengeLayout.setOnClickListener(this);
            errorBookLayout.setOnClickListener(this);
            applyLayout.setOnClickListener(this);
            commentLayout.setOnClickListener(this);
            inviteLayout.setOnClickListener(this);
            aboutLayout.setOnClickListener(this);
        }

    }

    private void attachHeadView() {
        // Adds the header only when the manager has none, so repeated calls never stack a second
        // copy.
        if (recyclerManager.getHeaderCount() <= 0) {
            recyclerManager.addHeaderView(headView);
        }
    }

    @Override
    public void showUser(User user) {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing count is shown as "0".
        // An empty intro shows placeholder text instead.
        integralText.setText(TextUtils.isEmpty(user.scores) ? "0" : user.scores);
        recordText.setText(TextUtils.isEmpty(user.notes) ? "0" : user.notes);
        answeredText.setText(TextUtils.isEmpty(user.qtotals) ? "0" : user.qtotals);
        userName.setText(user.uname);
        descText.setText(TextUtils.isEmpty(user.intro) ? "还没有填写" : user.intro);
        gradeText.setText(DisplayUtil.getGradeName(user.grade));
        // The raw level is appended to the prefix; for example, level 3 displays "Lv.3".
        levelText.setText("Lv." + user.level);
        // Loads the onpic image into the avatar, passing avatar_default as the drawable resource
        // argument.
        ImageLoader.load(context, user.onpic, R.drawable.avatar_default, avatar);
        // Only sex == 1 selects the male icon. Every other value, including 0, falls through to
        // the female icon.
        if (user.sex == 1) {
            sexIcon.setBackgroundResource(R.drawable.man_checked);
        } else {
            sexIcon.setBackgroundResource(R.drawable.woman_checked1);
        }

        // Runs after each render, passing the level just displayed.
        presenter.updateLevel(user.level);

    }



    /**
     * 单击
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The ids come from the three title-bar texts and the
        // header rows registered in initHeadView.
        switch (v.getId()) {
            case R.id.tvTitleRight://设置
                EventTracker.trackMineClick(context, "设置");
                SetActivity.actionLaunch(getActivity());
                break;
            case R.id.tvTitleBack://扫一扫
                EventTracker.trackMineTitleClick(context, "扫一扫");
                // Opens the scanner by ARouter path string instead of a class reference.
                ARouter.getInstance().build("/comn/scanqrcode").navigation(getActivity());
                break;

            case R.id.tvCode:
                EventTracker.trackMineTitleClick(context, "二维码");
                MeQrCodeActivity.start(context);
                break;

            case R.id.rlInvite://邀请好友
                EventTracker.trackMineClick(context, "邀请好友");
                // Builds an app-type share scene with fixed text, image and link fields, then
                // hands it to ShareActivity.
                SocialShareScene scene = new SocialShareScene(SocialShareScene.TYPE_SHARE_APP);
                scene.appName = "同学";
                scene.title = "test";
                scene.desc = "test";
                scene.thumbnail = "https://ss0.bdstatic.com/5aV1bjqh_Q23odCf/static/superman/img/logo/bd_logo1_31bdc765.png";
                scene.url = "http://www.baidu.com";

                scene.pageFrom = "邀请好友";

                ShareActivity.actionLaunch(context, scene);

                break;
            case R.id.rlErrorBook://错题本
                EventTracker.trackMineClick(context, "错题本");
                WrongListActivity.start(context);
                break;
            case R.id.rlChallenge://刷题记录
                EventTracker.trackMineClick(context, "刷题记录");
                RecordActivity.start(getActivity(), 0);
                break;
            case R.id.rlAbout://关于我们
                EventTracker.trackMineClick(context, "关于我们");
                // The web view receives the about page address as the "url" extra, built as
                // Config.BASE_URL plus "misc/siteinfo/about".
                ARouter.getInstance().build("/comn/webview").withString("url", Config.BASE_URL + "misc/siteinfo/about").navigation(context);
                break;
            // The avatar and the description row both open the profile settings screen and record
            // the same event label.
            case R.id.imgMineAvatar:
                EventTracker.trackMineClick(context, "我的资料");
                UserProfileSettingActivity.actionLaunch(context);
                break;
            case R.id.rlDesc://个人简介
                EventTracker.trackMineClick(context, "我的资料");
                UserProfileSettingActivity.actionLaunch(context);
                break;
            case R.id.rlNote://我的笔记
                EventTracker.trackMineClick(context, "我的笔记");
                MyNoteActivity.start(context);
                break;
            case R.id.rlApply://我的申请
                EventTracker.trackMineClick(context, "我的申请");
                MyApplyActivity.start(context);
                break;
            case R.id.rlComment://我的评论
                EventTracker.trackMineClick(context, "我的评论");
                MyCommentActivity.start(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads without the full loading indicator, because the list already
        // shows its own refresh state.
        refresh(false);
    }

    @Override
    public void onDestroyView() {
        // Unregistering and detaching before the view is torn down keeps the presenter from
        // calling back into widgets that are going away.
        presenter.registerObservers(false);
        presenter.detachView();
        headView = null;
        super.onDestroyView();
    }

    /**
     * Zero means no request has been made yet. init sets it through refresh(true), so onResume
     * skips the check until then.
     */
    private long lastRefreshMillis = 0;

    @Override
    public void onResume() {
        super.onResume();
        // 距上次刷新超过 5 分钟时重新加载
        if (lastRefreshMillis != 0) {
            // Integer division truncates toward zero. After 301000 ms deltaSecond is 301, which is
            // greater than 300, so the page reloads. After 300999 ms it is 300 and nothing
            // happens.
            long delta = System.currentTimeMillis() - lastRefreshMillis;
            long deltaSecond = delta / 1000;
            if (deltaSecond > 60 * 5) {
                refresh(true);
            }
        }
    }

}
