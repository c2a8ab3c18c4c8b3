package com.cyvitec.neteaseim.common.media.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cyvitec.neteaseim.common.media.picker.activity.PickImageActivity;

/**
 * Asks whether to take a picture or choose from the album, then picks as the option says; the
 * result comes back to the activity under requestCode.
 */
public class PickImageHelper {

    public static class PickImageOption {
        public boolean multiSelect = true;
        public int multiSelectMaxCount = 9;
        public boolean crop = false;
        public int cropOutputImageWidth = 720;
        public int cropOutputImageHeight = 720;
        public String outputPath;
    }

    public static void pickImage(final Activity activity, final int requestCode, final PickImageOption option) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PickImageActivity.start(activity, requestCode,
                                which == 0 ? PickImageActivity.FROM_CAMERA : PickImageActivity.FROM_LOCAL,
                                option.outputPath, option.multiSelect, option.multiSelectMaxCount);
                    }
                })
                .show();
    }
}
