/*
 * Shows one exchangeable prop in a centred dialog and hands it back to a listener when the user
 * confirms. The prop arrives as a parcel under EXTRA_DATA in the fragment arguments. onViewCreated
 * reads it and fills the image, quality badge, name, credit price and intro, and only then wires
 * the two buttons to the shared click listener. Confirming does not dismiss the dialog; the
 * OnExchangeListener receives the same object that getShowData returns. The listener must be set
 * through setOnExchangeListener before the user taps confirm, or the tap does nothing.
 */
package com.cyvitec.tiku.core.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.customview.text.SpanUtils;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.store.ExchangeStoreRes;

public class ExchangePropDialog extends DialogFragment {

    public static final String TAG = "ExchangePropDialog";
    public static final String EXTRA_DATA = "extra_data";

    /**
     * Prop parsed from the arguments in onViewCreated; it stays null until then, and also when no
     * parcel was given.
     */
    private ExchangeStoreRes.ExchangePropInfo data;
    /**
     * Kept only in this field and not in the arguments, so it has to be set on the very instance
     * that is shown.
     */
    private OnExchangeListener mOnExchangeListener;

    public interface OnExchangeListener {
        /**
         * 选择道具确定
         */
        void onExchangeAction(ExchangeStoreRes.ExchangePropInfo data);
    }

    /**
     * Shared by both buttons and dispatched by view id. Confirming reports the prop but leaves
     * closing to the listener, while close dismisses only when the fragment is still attached to
     * its host.
     */
    private final View.OnClickListener mDialogClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_exchange_prop_exchange_action) {//确认兑换
                if (null != mOnExchangeListener) {
                    mOnExchangeListener.onExchangeAction(data);
                }
            } else if (id == R.id.iv_exchange_prop_action_close) {
                if (isAdded())
                    dismiss();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Gives the window a transparent background and writes centre gravity with full width and
        // height into its attribute object.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        View inflate = inflater.inflate(R.layout.dialog_safflower_exchange, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, or without a parcel under EXTRA_DATA, the dialog closes before any
        // view is filled or any button gets a listener; only the missing-parcel case also shows a
        // toast.
        if (null != bundle) {
            data = bundle.getParcelable(EXTRA_DATA);
            if (null == data) {
                MessageToast.showToast("数据异常，请勿兑换");
                dismiss();
                return;
            }
            GlideUtils.loadImageView(getContext(), data.onpic, view.findViewById(R.id.iv_jianglidewupin));
            // Quality 2 and 3 each get their own badge drawable. Any other value hides the badge
            // with GONE, so it takes no space.
            if (data.quality == 2) {
                GlideUtils.loadImageView(getContext(), "", view.findViewById(R.id.iv_props_quality_flag), R.drawable.icon_quality_2);
            } else if (data.quality == 3) {
                GlideUtils.loadImageView(getContext(), "", view.findViewById(R.id.iv_props_quality_flag), R.drawable.icon_quality_3);
            } else {
                ViewUtils.setViewVisibility(view.findViewById(R.id.iv_props_quality_flag), View.GONE);
            }
            ((TextView) view.findViewById(R.id.tv_exchange_goods_name)).setText(data.name);
            ((TextView) view.findViewById(R.id.tv_exchange_goods_price)).setText(String.valueOf(data.credits));
            // Looks for the prosperity text inside the intro so that only that part is styled. For
            // example, intro "可增加20繁荣度" with prosperity "20" gives index 3 and a span from 3 to 5.
            // When the text is not found, the intro is shown plain.
            int index = data.intro.indexOf(data.prosperity);
            if (index != -1) {
                SpannableStringBuilder description = SpanUtils.createExchangePropDesc(data.intro, index, data.prosperity.length() + index);
                ((TextView) view.findViewById(R.id.tv_exchange_goods_intro)).setText(description);
            } else {
                ((TextView) view.findViewById(R.id.tv_exchange_goods_intro)).setText(data.intro);
            }
            view.findViewById(R.id.tv_exchange_prop_exchange_action).setOnClickListener(mDialogClicklistener);
            view.findViewById(R.id.iv_exchange_prop_action_close).setOnClickListener(mDialogClicklistener);
        } else {
            dismiss();
        }
    }

    /**
     * Returns the prop read from the arguments, or null before onViewCreated has run or when no
     * parcel was given.
     */
    public ExchangeStoreRes.ExchangePropInfo getShowData() {
        return data;
    }

    public void setOnExchangeListener(OnExchangeListener listener) {
        mOnExchangeListener = listener;
    }
}
