/*
 * Shows the friend list screen, using the title views tvTitleTitle and tvTitleRight inherited from
 * BaseTitleLoadRecyclerActivity. Setup tints the status bar and title bar, sets a fixed title and
 * puts an add icon on the right title view. The back view finishes the screen and the right title
 * view opens AddFriendActivity, both through onClick switching on the view id.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.util.StatusBarUtil;

public class MyFriendActivity extends BaseTitleLoadRecyclerActivity {
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyFriendActivity.class));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_friend;
    }

    @Override
    public void initInjector() {

    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // Status bar and title bar use the same colour resource so they read as one band.
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("我的好友");

        // The add icon becomes the left compound drawable of the right title view, so it sits
        // before any text in that view.
        Drawable addNormalDrawable = ContextCompat.getDrawable(mContext, R.drawable.common_add_normal);
        addNormalDrawable.setBounds(0, 0, addNormalDrawable.getIntrinsicWidth(), addNormalDrawable.getIntrinsicHeight());
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(addNormalDrawable, null, null, null);
    }

    /**
     * Only forwards to super; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tvTitleBack, R.id.tvTitleRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.tvTitleRight:
                AddFriendActivity.start(mContext);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
