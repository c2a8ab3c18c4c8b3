/*
 * A DialogFragment that shows a land-upgrade notice together with a price and reports a tap on
 * confirm. The land number and the price are read as ints from the arguments bundle. The land is
 * formatted into the home_land_update string, and the price is shown as text after being clamped
 * to zero. Back key, outside touch and cancel are all blocked, and a confirm tap only calls the
 * HomelandUpdateListener, so the dialog stays open until code dismisses it.
 */
package com.cyvitec.tiku.core.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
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

public class HomelandUpdateDialog extends DialogFragment {

    /**
     * Bundle key for the price, read with getInt.
     */
    public static String EXTRA_DATA_PRICE = "extra_data_price";
    /**
     * Holds the displayed price as text. It is set in onViewCreated and stays null if no arguments
     * were given.
     */
    String credit;
    public static final String EXTRA_DATA_LAND = "extra_data_land";
    public static final String TAG = "HomelandUpdateDialog";
    HomelandUpdateListener successListener;
    TextView tvNotice;
    TextView mCompleteBtn;
    private int land;
    private int flowerNum;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The params values set after setLayout win. The width ends at 80% of
        // DeviceUtil.getScreenW, so a 1080-wide screen gives 864, and the height ends at
        // MATCH_PARENT.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.width = (int) (DeviceUtil.getScreenW(getActivity()) * 0.8F);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Every back key event is consumed, on both press and release, and other keys pass
        // through. Together with the two cancel flags above, the user cannot close the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK ? true : false;
            }
        });

        View view = inflater.inflate(R.layout.dialog_homeland_update, container, false);
        return view;
    }

    public void setHomeLandUpdateListener(HomelandUpdateListener listener) {
        this.successListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the notice keeps its layout text and ll_confirm gets no click handler,
        // so the listener is never called.
        Bundle bundle = getArguments();
        if(bundle == null){
            return;
        }
        flowerNum = bundle.getInt(EXTRA_DATA_PRICE);
        land = bundle.getInt(EXTRA_DATA_LAND);
        String s = String.format(getContext().getString(R.string.home_land_update),land);
        tvNotice = (TextView)view.findViewById(R.id.tv_title);
        tvNotice.setText(s);
        // A negative price is shown and reported as "0". For example, -5 becomes 0 and credit
        // becomes "0".
        if (flowerNum < 0) {
            flowerNum = 0;
        }
        TextView tvExchangeGoodsPrice = (TextView)view.findViewById(R.id.tv_exchange_goods_price);
        credit = String.valueOf(flowerNum);
        tvExchangeGoodsPrice.setText(credit);
        mCompleteBtn = (TextView)view.findViewById(R.id.btn_complete);
        view.findViewById(R.id.ll_confirm).setOnClickListener(listener);
    }

    /**
     * Passes credit, the displayed price string, to the listener. The dialog itself is not
     * dismissed here.
     */
    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_confirm) {
                if (null != successListener) {
                    successListener.onCompleteClick(HomelandUpdateDialog.this.credit);
                }
            }
        }
    };


    public interface HomelandUpdateListener {
        void onCompleteClick(String goodsId);
    }

}
