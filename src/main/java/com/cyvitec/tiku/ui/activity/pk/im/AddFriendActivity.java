/*
 * Shows the add-friend screen: it colours the status bar and title bar green, shows the signed-in
 * user's xno, and sends each tap to one of three places. The taps lead to a share screen, the
 * QR-scan route, or the friend search screen. initContentView supplies the layout and
 * initUiAndData fills it in. The bound fields and the click wiring come from
 * AddFriendActivity_ViewBinding, which sends all four tappable views into the single onClick.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.activity.BaseActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.libshare.ShareActivity;
import com.cyvitec.tiku.ui.activity.common.SocialShareScene;
import com.cyvitec.tiku.util.StatusBarUtil;

public class AddFriendActivity extends BaseActivity {

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;

    @BindView(R.id.tvMyXno)
    TextView tvMyXno;

    /**
     * No extras are passed, so the screen needs nothing from its caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_add_friend;
    }

    /**
     * Nothing to inject, so the override stays empty.
     */
    @Override
    public void initInjector() {

    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("添加好友");

        // getUser() can return null here; in that case tvMyXno keeps whatever text the layout
        // gives it.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            // The my_xno string resource is a format string, and xno fills its single placeholder.
            tvMyXno.setText(String.format(getResources().getString(R.string.my_xno), user.xno));
        }

    }


    /**
     * Only ids that AddFriendActivity_ViewBinding also wires reach this method. etSearchPerson
     * acts as a button that opens the search screen rather than taking input here.
     */
    @OnClick({R.id.tvTitleBack, R.id.llAddScanFriend, R.id.etSearchPerson, R.id.llAddFriend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;

            case R.id.llAddFriend:
                // The share scene is built from fixed arguments, then its page title is overridden
                // before the share screen is launched.
                SocialShareScene shareScene = new SocialShareScene("同学","test","test","https://ss0.bdstatic.com/5aV1bjqh_Q23odCf/static/superman/img/logo/bd_logo1_31bdc765.png","http://www.baidu.com");
                shareScene.pageTitle = "添加好友";
                ShareActivity.actionLaunch(mContext, shareScene);
                break;

            case R.id.llAddScanFriend:
                // The path has to match a route registered with ARouter, or navigation finds no
                // target.
                ARouter.getInstance().build("/comn/scanqrcode").navigation();
                break;

            case R.id.etSearchPerson:
                SearchFriendActivity.start(mContext);
                break;

            default:
                break;
        }
    }
}
