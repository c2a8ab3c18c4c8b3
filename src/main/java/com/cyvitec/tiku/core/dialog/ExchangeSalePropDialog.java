/*
 * Confirms the sale of several packed props in a dialog about four-fifths of the screen wide,
 * showing how many props there are and their combined credits. onViewCreated reads the list from
 * the arguments under EXTRA_DATA, totals the credits into price, joins the ids into a
 * comma-separated string, and then wires the confirm, close and cancel buttons. Confirming hands
 * ids and price to the OnExchangeSaleListener without closing the dialog, so the caller decides
 * when to dismiss. Close and cancel only dismiss.
 */
package com.cyvitec.tiku.core.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.store.ExchangeStoreRes;

import java.util.List;

public class ExchangeSalePropDialog extends DialogFragment {

    public static final String TAG = "ExchangeSalePropDialog";
    public static final String EXTRA_DATA = "extra_data";

    /**
     * Props from the arguments; getData returns this list, which is null until onViewCreated reads
     * it.
     */
    List<ExchangeStoreRes.PackagePropInfo> goods;
    /**
     * Comma-joined ids of all props, built once in onViewCreated and passed unchanged to the
     * listener.
     */
    String ids;
    /**
     * Sum of the props' credits, filled by the same loop that builds ids.
     */
    int price = 0;
    private OnExchangeSaleListener mOnExchangeListener;

    public interface OnExchangeSaleListener {
        /**
         * 选择道具确定
         */
        void onExchangeSaleAction(String ids, int price);
    }

    /**
     * Dispatches by view id; close and cancel share the dismiss branch, which runs only while the
     * fragment is attached.
     */
    private final View.OnClickListener mDialogClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_exchange_prop_exchange_action) {//确认兑换
                if (null != mOnExchangeListener) {
                    mOnExchangeListener.onExchangeSaleAction(ids, price);
                }
            } else if (id == R.id.iv_exchange_prop_action_close
                    || id == R.id.tv_exchange_prop_action_cancle) {
                if (isAdded())
                    dismiss();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The window is first laid out full width with wrapped height. Its attributes then get a
        // width of 80% of the screen, truncated by the int cast: a 1081 px wide screen gives 864.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = (int) (DeviceUtil.getScreenW(getActivity()) * 0.8f);
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        View inflate = inflater.inflate(R.layout.dialog_safflower_sale, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // A missing bundle or a missing list closes the dialog before any view is filled or any
        // button is wired.
        if (null != bundle) {
            goods = bundle.getParcelableArrayList(EXTRA_DATA);
            if (null == goods) {
                dismiss();
                return;
            }
            int num = 0;
            int credits = 0;
            StringBuilder stringBuffer = new StringBuilder();
            // One pass counts the props, sums their credits and appends each id followed by a
            // comma. For example, ids 7 and 9 with credits 10 and 15 yield num 2, credits 25 and
            // "7,9," before the trailing comma is cut.
            for (int i = 0; i < goods.size(); i++) {
                ExchangeStoreRes.PackagePropInfo propInfo = goods.get(i);
                num++;
                credits += propInfo.credits;
                stringBuffer.append(propInfo.id).append(",");
            }
            price = credits;
            // 去掉末尾多余的逗号
            if (stringBuffer.length() > 0) {
                stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            }
            ids = stringBuffer.toString();
            ((TextView) view.findViewById(R.id.tv_exchange_goods_num)).setText(String.valueOf(num));
            ((TextView) view.findViewById(R.id.tv_exchange_goods_price)).setText(String.valueOf(credits));

            view.findViewById(R.id.tv_exchange_prop_exchange_action).setOnClickListener(mDialogClicklistener);
            view.findViewById(R.id.iv_exchange_prop_action_close).setOnClickListener(mDialogClicklistener);
            view.findViewById(R.id.tv_exchange_prop_action_cancle).setOnClickListener(mDialogClicklistener);

        } else {
            dismiss();
        }
    }

    public List<ExchangeStoreRes.PackagePropInfo> getData() {
        return goods;
    }

    public void setOnSaleListener(OnExchangeSaleListener listener) {
        mOnExchangeListener = listener;
    }
}
