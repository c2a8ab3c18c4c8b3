/*
 * Binds one lesson node to an item view and decides whether taps on it go through. setData stores
 * the node, calls setBaseData to pick the node image and which of the lock, avatar and complete
 * views is visible from the node's state string, then stores the node as the view tag. A tap
 * passes through tracking, a double-tap filter, a network check and a state check before it
 * reaches the LessonItemClick listener. Subclasses in this package call super.setData and then
 * read skinPath for their own images.
 */
package com.garrora.qingke.sdkmod.com.widget.land;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.utils.NetworkUtils;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBean;

public class LessonResBaseItem  extends FrameLayout implements  View.OnClickListener{
    protected ImageView ivNode;
    TextView tvTitle;
    ImageView ivStudyComplete;
    ImageView ivMapLock;
    CircleImageView ivAvatarIcon;
    LessonItemClick itemClick;
    NodelistBean nodeBean;
    String skinPath;

    public LessonResBaseItem(@NonNull Context context) {
        // Delegates to the two-argument constructor, so the click listener is registered whichever
        // constructor is used.
        this(context,null);
    }

    public LessonResBaseItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setItemClick(LessonItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivNode = findViewById(R.id.ivNode);
        tvTitle = findViewById(R.id.tvTitle);
        ivStudyComplete = findViewById(R.id.ivStudyComplete);
        ivMapLock = findViewById(R.id.ivMapLock);
        ivAvatarIcon = findViewById(R.id.ivAvatarIcon);
    }



    /**
     * Needs nodeBean to be non-null, so it runs only after setData stores it. States "2" and "1"
     * both show iconLight; any other value, including null, shows icon with the unlock placeholder
     * and makes ivMapLock visible.
     */
    public void setBaseData() {
        if (TextUtils.equals(nodeBean.state, "2")) {
            GlideUtils.loadImageView(getContext(), nodeBean.iconLight,ivNode, R.drawable.qkcom_icon_node_complete);

            ivStudyComplete.setVisibility(VISIBLE);
            ivAvatarIcon.setVisibility(GONE);
            ivMapLock.setVisibility(GONE);
        } else if (TextUtils.equals(nodeBean.state,"1")){
            GlideUtils.loadImageView(getContext(), nodeBean.iconLight,ivNode, R.drawable.qkcom_icon_node_complete);

            ivStudyComplete.setVisibility(GONE);
            ivAvatarIcon.setVisibility(VISIBLE);
            ivMapLock.setVisibility(GONE);
        }  else {
            GlideUtils.loadImageView(getContext(), nodeBean.icon,ivNode, R.drawable.qkcom_icon_node_unlock);
            ivStudyComplete.setVisibility(GONE);
            ivAvatarIcon.setVisibility(GONE);
            ivMapLock.setVisibility(VISIBLE);
        }
        // The avatar comes from the cached user and is loaded in every state, even when
        // ivAvatarIcon is hidden.
        GlideUtils.loadAvatar(getContext(), UserInfoCache.getInstance().getUser().onpic,R.drawable.qkcom_avatar_default,ivAvatarIcon);
        tvTitle.setText(nodeBean.title);

    }

    public void setSkinPath(String skinPath) {
        this.skinPath = skinPath;
    }

    public void setData(NodelistBean nodeBean) {
        this.nodeBean = nodeBean;
        setBaseData();
        setTag(nodeBean);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tracking runs first, so taps that are rejected below are still reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (ClickUtil.isFastDoubleClick()) {
            return ;
        }
        if(!NetworkUtils.isNetConnected(getContext())) {
            // Asks the user to connect to the network, and the tap goes no further.
            MessageToast.showToast("请连接网络");
            return ;
        }
        // Only state "0" is refused here; a node with any other unknown state is drawn locked by
        // setBaseData yet still reaches the listener.
        if (TextUtils.equals(nodeBean.state, "0")) {
            MessageToast.showToast("先要学完前面课程噢~");
            return ;
        }
        if (itemClick != null){
            itemClick.onItemClick(nodeBean);
        }
    }


    public interface LessonItemClick {
        void onItemClick(NodelistBean nodeBean) ;
    }
}
