/*
 * Shows a modal room result dialog. getInstance stores a CommitRes JSON string in the arguments;
 * onViewCreated binds the views, parses that JSON and feeds its list to a ResultAdapter on the
 * ListView. The hosting activity is cast to RoomResultListener on attach. It then receives the
 * analysis and share clicks and a dialogDismiss call on every dismiss. While the list scrolls, top
 * and bottom shadow views show whether more rows lie above or below.
 */
package com.cyvitec.tiku.ui.activity.room;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.answer.CommitRes;
import com.cyvitec.tiku.lib.entity.answer.CommitResult;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.room.viewholder.ResultAdapter;
import com.cyvitec.tiku.util.DisplayUtil;

import java.util.List;

public class ResultDialogFragment extends DialogFragment {

    public static final String TAG = ResultDialogFragment.class.getSimpleName();
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.lvResult)
    ListView lvResult;
    @BindView(R.id.imgTop)
    ImageView imgTop;
    @BindView(R.id.tvChangeArenaDesc)
    TextView tvChangeArenaDesc;
    @BindView(R.id.viewShadowB)
    View viewShadowB;
    @BindView(R.id.viewShadowT)
    View viewShadowT;
    @BindView(R.id.btnAnalysis)
    Button btnAnalysis;
    @BindView(R.id.btnShare)
    Button btnShare;

    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    Unbinder unbinder;

    private ResultAdapter mAdapter;

    private RoomResultListener listener;


    int countDown = 6;

    private List<CommitResult> mSource;

    /**
     * Parsed result. onSaveInstanceState writes it back as JSON under the same "result" key that
     * getInstance uses.
     */
    CommitRes res;

    /**
     * @param result CommitRes 的 JSON 字符串，放入 arguments 中传递
     * @return
     */
    public static ResultDialogFragment getInstance(String result) {
        ResultDialogFragment fragment = new ResultDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("result",result);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run after binding and after mSource is set, since it uses both lvResult and the parsed
     * list.
     */
    private void setResultListView() {
        mAdapter = new ResultAdapter(getActivity(), mSource);
        lvResult.setAdapter(mAdapter);
        lvResult.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // unbind sets the shadow fields to null, so a scroll callback that arrives after
                // that returns early.
                if (viewShadowT == null || viewShadowB == null) {
                    return;
                }
                // When the list is at its first row, the top shadow hides only if that row's top
                // is flush with the list's top edge. The bottom shadow also hides if the last
                // child's bottom equals the list height. When all rows fit, for example three
                // short rows in a tall list, both shadows end up hidden.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = view.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        LogUtil.debug(TAG, "##### 滚动到顶部 #####");
                        viewShadowT.setVisibility(View.INVISIBLE);
                        viewShadowB.setVisibility(View.VISIBLE);
                    } else {
                        viewShadowT.setVisibility(View.VISIBLE);
                        viewShadowB.setVisibility(View.VISIBLE);
                    }
                    View lastVisibleItemView = view.getChildAt(view.getChildCount() - 1);
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == view.getHeight()) {
                        viewShadowB.setVisibility(View.INVISIBLE);
                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = view.getChildAt(view.getChildCount() - 1);
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == view.getHeight()) {
                        viewShadowT.setVisibility(View.VISIBLE);
                        viewShadowB.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Anywhere in the middle of the list, both shadows show.
                    viewShadowT.setVisibility(View.VISIBLE);
                    viewShadowB.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Both onAttach overloads assign listener only while it is null, so whichever one sets it
     * first wins. If the activity does not implement RoomResultListener, the cast exception is
     * caught and printed and listener stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            if (listener == null) {
                listener = (RoomResultListener) activity;
            }
            LogUtil.info(TAG, "dialog fragment onAttach Context");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (lvResult != null) {
                lvResult.setOnScrollListener(null);
            }
            if (listener == null) {
                listener = (RoomResultListener) getActivity();
            }
            LogUtil.info(TAG, "dialog fragment onAttach Context");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.imgClose, R.id.btnAnalysis, R.id.btnShare})
    public void onClick(View view) {
        switch (view.getId()) {
            // Closing only dismisses; the listener still hears about it through dialogDismiss in
            // onDismiss.
            case R.id.imgClose:
                dismiss();
                break;
            // The listener is told about the analysis click before dismiss; onDismiss then calls
            // dialogDismiss, so it gets both callbacks in that order. With no listener, the dialog
            // stays open.
            case R.id.btnAnalysis:
                if(listener != null){
                    listener.goQuestionDetailByResult();
                    dismiss();
                }
                break;
            case R.id.btnShare:
                if(listener != null) {
                    listener.shareRank();
                    dismiss();
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key may cancel the dialog. onCreateDialog blocks outside touches, so it closes
        // only by back, close, or a listener-backed button.
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the dialog_result_style theme.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_result_style);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;           //设置对话框居中显示
        // The window is sized to 4/5 of the screen width and 3/4 of its height; for example, a
        // 1080x1920 screen gives 864x1440. The multiply runs before the integer divide.
        params.width = DisplayUtil.getScreenWidth(getActivity()) * 4 / 5;  // 设置宽度
        params.height = DisplayUtil.getScreenHeight(getActivity()) * 3 / 4; // 设置高度
        win.setAttributes(params);
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(listener != null){
            listener.dialogDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "result" so onViewCreated can parse it back when no arguments were set.
        outState.putString("result", JsonUtil.toJson(res));
        outState.setClassLoader(getClass().getClassLoader());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Arguments take priority; saved state is read only when getArguments returns null. Either
        // way, the same "result" JSON string is parsed.
        if(bundle != null || savedInstanceState!=null){
            bundle = (bundle == null) ? savedInstanceState : bundle;
            String commitRes = bundle.getString("result");
            res = JsonUtil.fromJson(commitRes, CommitRes.class);
        }
        mSource = res.list;
        setResultListView();
    }

    /**
     * Callbacks the hosting activity must provide; onAttach casts the activity to this type.
     */
    public interface RoomResultListener {
        /**
         * dialog 消失的时候触发
         */
        void dialogDismiss();

        void shareRank();

        void goQuestionDetailByResult();
    }
}
