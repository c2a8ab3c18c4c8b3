/*
 * Runs one system pick for its caller and then finishes. On first creation it launches either the
 * camera, writing to outPath through the app's file provider, or the system chooser for images,
 * and onActivityResult turns the reply into this activity's own result. The from, file_path and
 * max extras set by start are read again in every onCreate, so after a recreation the fields come
 * back but no second system request is sent. A cancelled or failed pick finishes with no result
 * set, so the caller sees the default RESULT_CANCELED.
 */
package com.cyvitec.neteaseim.common.media.picker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.cyvitec.neteaseim.common.media.picker.model.PickerContract;
import com.cyvitec.neteaseim.common.util.string.StringUtil;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Takes a picture to outPath with the camera (the result carries it as "file_path", from_local
 * false), or chooses up to max pictures from the album (copied to the temporary folder and
 * carried as PickerContract's list, from_local true).
 */
public class PickImageActivity extends Activity {

    public static final int FROM_LOCAL = 1;
    public static final int FROM_CAMERA = 2;

    private static final int REQUEST_SYSTEM = 1;

    private int from;
    private String outPath;
    private int max;

    public static void start(Activity activity, int requestCode, int from, String outPath) {
        // The short form picks a single picture: multiSelect false makes the cap 1.
        start(activity, requestCode, from, outPath, false, 1);
    }

    public static void start(Activity activity, int requestCode, int from, String outPath, boolean multiSelect,
                             int max) {
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("file_path", outPath);
        // Without multiSelect the cap is forced to 1 whatever max says, e.g. start(a, r,
        // FROM_LOCAL, p, false, 9) stores 1.
        intent.putExtra("max", multiSelect ? max : 1);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getIntExtra("from", FROM_LOCAL);
        outPath = getIntent().getStringExtra("file_path");
        max = getIntent().getIntExtra("max", 1);
        // A saved state means the system request went out before the recreation; sending it again
        // would open a second camera or chooser.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (from == FROM_CAMERA) {
            File file = new File(outPath);
            // The parent folders must exist before the camera app writes to outPath.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // The file is shared as a content URI from the provider registered under the package
            // name plus ".fileprovider", and the write grant lets the camera app fill it.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // EXTRA_ALLOW_MULTIPLE is only a request; a chooser may still return a single item,
            // which onActivityResult reads through getData.
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        }
        try {
            startActivityForResult(intent, REQUEST_SYSTEM);
        } catch (Exception e) {
            // No app could take the request, so the activity ends with the default cancelled
            // result.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (from == FROM_CAMERA) {
            // The camera result is the path the caller gave; the camera app wrote the picture
            // there.
            setResult(RESULT_OK, new Intent().putExtra("file_path", outPath).putExtra("from_local", false));
        } else if (data != null) {
            ArrayList<String> paths = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                // Items are copied until max copies succeed; a failed copy adds nothing, so e.g.
                // with max 9 and 12 chosen, a failure among the first nine lets the tenth in.
                for (int i = 0; i < clip.getItemCount() && paths.size() < max; i++) {
                    copy(clip.getItemAt(i).getUri(), paths);
                }
            } else if (data.getData() != null) {
                // A single choice comes back through getData with no ClipData.
                copy(data.getData(), paths);
            }
            // The result is RESULT_OK even when the list is empty because every copy failed.
            setResult(RESULT_OK, PickerContract.makeDataIntent(paths));
        }
        finish();
    }

    /**
     * Copies the picture behind uri to a new uniquely named .jpg in the temporary folder and
     * appends its path to paths; the extension is .jpg whatever the source format.
     */
    private void copy(Uri uri, ArrayList<String> paths) {
        String path = StorageUtil.getWritePath(StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP);
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read signals the end of the stream.
            while (in != null && (read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            paths.add(path);
        } catch (Exception e) {
            // A failed open, read or write removes the partial file and leaves paths unchanged.
            file.delete();
        }
    }
}
