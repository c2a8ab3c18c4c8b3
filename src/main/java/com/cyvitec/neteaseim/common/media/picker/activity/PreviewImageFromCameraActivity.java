/*
 * Builds its screen in code: the picture decoded at full size above a row of two equal-width
 * buttons. Both buttons end with RESULT_OK, so the caller tells them apart by the boolean extra
 * RESULT_RETAKE or RESULT_SEND. Going back without pressing either leaves the default cancelled
 * result.
 */
package com.cyvitec.neteaseim.common.media.picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Shows a picture just taken ("ImageFilePath", the scaled copy): send it (RESULT_SEND, its path in
 * "scaled_image_list") or take it again (RESULT_RETAKE).
 */
public class PreviewImageFromCameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String imagePath = getIntent().getStringExtra("ImageFilePath");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        // decodeFile returns null for a path it cannot decode, which leaves the image view empty
        // rather than failing.
        image.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        // Height 0 with weight 1 lets the picture take all the height the button row leaves.
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        Button retake = new Button(this);
        retake.setText("重拍");
        retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("RESULT_RETAKE", true));
                finish();
            }
        });
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send result is a list holding just this one path.
                ArrayList<String> list = new ArrayList<>();
                list.add(imagePath);
                setResult(RESULT_OK, new Intent().putExtra("RESULT_SEND", true)
                        .putStringArrayListExtra("scaled_image_list", list));
                finish();
            }
        });
        // Zero width with weight 1 each splits the row evenly between the two buttons.
        buttons.addView(retake, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(send, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }
}
