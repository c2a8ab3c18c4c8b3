/*
 * Opens a picker for any image type when the action is clicked. onActivityResult then copies the
 * chosen picture into a new file in the cache directory and sends that file as an image message to
 * the container's session through its proxy.
 */
package com.cyvitec.tiku.im.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.cyvitec.neteaseim.session.actions.BaseAction;
import com.cyvitec.tiku.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片: picks a picture from the gallery and sends it as an image message.
 */
public class ImageAction extends BaseAction {

    /**
     * Request code that onActivityResult matches to recognise this action's pick result.
     */
    private static final int PICK_IMAGE_REQUEST = 0x0201;

    public ImageAction() {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        getActivity().startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other requests, a cancelled pick and a result without a content URI.
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null) {
            return;
        }
        // The picture is copied into the app's cache, which the SDK uploads from.
        File file = new File(getActivity().getCacheDir(), "im_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8192-byte chunks until read reports no more bytes; try-with-resources
            // closes both streams before the message is built.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // On any exception while copying, the method returns and no message is sent.
            e.printStackTrace();
            return;
        }
        getContainer().proxy.sendMessage(
                MessageBuilder.createImageMessage(getAccount(), getContainer().sessionType, file, file.getName()));
    }
}
