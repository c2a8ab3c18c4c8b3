/*
 * Displays the user's messages in a paged list with pull-to-refresh. Pages are fetched from the
 * presenter by offset, 20 items per page. The `skip` counter decides whether a result replaces the
 * list or is appended to it. Tapping a message opens its URL. Tapping an attachment sends a claim
 * request only for unclaimed type-1 messages. On a successful claim, the matching items are marked
 * in place and the list is redrawn. A failed list load closes the screen.
 */
package com.cyvitec.tiku.base.ui.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonRyActivity;
import com.cyvitec.tiku.base.ui.adapter.message.MessageCenterAdapter;
import com.cyvitec.tiku.base.ui.contract.message.MessageCenterContract;
import com.cyvitec.tiku.base.ui.presenter.message.MessageCenterPresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.lib.entity.message.MessageItem;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.List;

@Route(path = "/msg/messagecenter")
public class MessageCenterActivity extends BaseCommonRyActivity<MessageCenterPresenter,MessageCenterAdapter> implements MessageCenterContract.View,MessageCenterAdapter.MsgClickListener {


    @BindView(R2.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R2.id.ll_bottom)
    LinearLayout ll_bottom;


    // 分页页码
    private int skip;

    @Override
    protected void bundleData(@Nullable Bundle bundle) {


    }

    @Override
    protected int initContentView() {
        return R.layout.msg_activity_message_center;
    }

    @Override
    public String getFuncName() {
        return "MessageCenterActivity";
    }

    @Override
    public void initInjector() {
      actComponent.inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this,this);
        setOnBack();
        initRecyclerView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        // Wires pull-down and load-more to `onPullDown` and `loadMore` below.
        setOnBothRefreshListener();

        // 标题栏相关设置
        setCenterText("消息中心");
        tvTitleTitle.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));


        // Recyclerview 相关
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        mAdapter = new MessageCenterAdapter(this);
        // Wraps the list and adapter together with the inflated empty view, which `showEmptyView`
        // relies on.
        emptyQkLayout = new EmptyQkLayout(mContext,recyclerView,mAdapter);
        ViewGroup viewGroup = (ViewGroup)LayoutInflater.from(mContext).inflate(R.layout.common_view_empty, recyclerView, false);
        emptyQkLayout.setEmptyView(viewGroup);
        recyclerView.setAdapter(mAdapter);


        // The first load uses offset 0 while skip is still 0, so `onGetUserMessageListSuccess`
        // replaces the data.
        presenter.getUserMessageList(0);
    }

    @Override
    public void normalClick(int position, MessageItem messageItem) {
        // 进行跳转相应的页面
        if(!TextUtils.isEmpty(messageItem.data.url)){
            // Messages without a URL do nothing when tapped.
            CyviTecProtocol.protocolGoActivity(MessageCenterActivity.this,messageItem.data.url,3,"");
        }
    }

    @Override
    public void getAttachClick(int position, MessageItem messageItem) {
        if(messageItem.type!=1){
            // 只有类型为 1 的消息才能去领取
            return;
        }
        if(messageItem.data.state != 10){
            // 只有是未领取的才能点击领取
            return;
        }
        // 请求进行领取
        presenter.getUserMessageAttach(messageItem.data.id);
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        // Reset before the request so the success handler sees 0 and replaces the list instead of
        // appending to it.
        skip =0;
        presenter.getUserMessageList(0);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Incremented before the request; `onGetUserMessageListSuccess` appends because skip is
        // now above 0.
        skip++;
        presenter.getUserMessageList(skip*20);
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // With no messages, refresh and load-more are turned off.
        setDisableBothRefresh();
        // showEmptyView 让底部隐藏
        ll_bottom.setVisibility(View.GONE);
    }

    @Override
    public void onGetUserMessageListSuccess(List<MessageItem> list) {
        // Brings back the bottom bar that `showEmptyView` may have hidden.
        ll_bottom.setVisibility(View.VISIBLE);
        if(skip>0){
            mAdapter.addData(list);
        }else{
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void onGetUserMessageListFailed() {
        // 如果刷新失败，直接退出
        finish();
    }

    @Override
    public void onGetUserMessageAttach(String id) {
        MessageToast.showToast("领取成功");
        // Scans every item and does not stop at the first match, so each item whose id matches is
        // set to state 20, no longer the unclaimed state 10, and a second attachment tap does
        // nothing.
        for(int i=0;i<mAdapter.getData().size();i++){
            if(TextUtils.equals(mAdapter.getData().get(i).data.id,id)){
                mAdapter.getData().get(i).data.state = 20;
                Logger.d("MessageCenterActivity","计算得到item");
            }
        }
        // Redraws the whole list because the changed positions are not tracked.
        mAdapter.notifyDataSetChanged();
    }
}
