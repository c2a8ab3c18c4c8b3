/*
 * Shows one GiveCoinsDialog for each operator in the HomePowerRes passed under the "res" extra,
 * then returns that same object with RESULT_OK once the last dialog is dismissed. actionLaunch
 * starts it for a result, onCreate reads the extra, and onStart creates and shows the dialogs.
 * Each dialog's dismiss listener shrinks the shared dialogs list until it is empty. onDestroy
 * detaches the listeners before dismissing any dialog still open, so teardown cannot produce a
 * result.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.dialog.GiveCoinsDialog;
import com.cyvitec.tiku.lib.newentity.HomeOperator;
import com.cyvitec.tiku.lib.newentity.HomePowerRes;

import java.util.ArrayList;
import java.util.List;

public class OperatorsGiveCoinActivity extends AppCompatActivity {
    private HomePowerRes mRes;
    /**
     * Dialogs still open; an empty list in onStart means none have been shown yet.
     */
    private List<GiveCoinsDialog> dialogs;

    public static void actionLaunch(Activity context, HomePowerRes res, int requestCode){
        Intent intent = new Intent(context, OperatorsGiveCoinActivity.class);
        intent.putExtra("res", res);
        context.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operators_give_coin);
        mRes = (HomePowerRes) getIntent().getSerializableExtra("res");
        dialogs = new ArrayList<>();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the activity returns to the foreground; this check stops a
        // second set of dialogs from being created.
        if(dialogs.size() > 0) return;
        for(HomeOperator operator : mRes.operators){
            GiveCoinsDialog dialog = new GiveCoinsDialog(this);
            dialog.setOperator(operator);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // remove returns true only for a dialog still in the list, so a repeated
                    // dismiss cannot finish twice. With three operators, the third dismissal drops
                    // the size to 0, which sets the result and finishes.
                    if(dialogs.remove(dialog) && dialogs.size() == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("res",mRes);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            });
            dialogs.add(dialog);
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        for(GiveCoinsDialog dialog : dialogs){
            // The listener is cleared first because dismissing with it attached would remove from
            // the list during this for-each, causing a ConcurrentModificationException, and would
            // also call setResult and finish.
            dialog.setOnDismissListener(null);
            if(dialog.isShowing()) dialog.dismiss();
        }
        super.onDestroy();
    }

}
