/*
 * Binds SelectAvatarActivity's upload panel to its field and wires the camera, gallery and cancel
 * buttons to its single onClick(View), which switches on the view id. Each button gets its own
 * debouncing listener, and unbind clears the field and removes all three listeners.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

/**
 * 完善信息中头像选择
 */
public class SelectAvatarActivity_ViewBinding<T extends SelectAvatarActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the listeners; these buttons are not fields of the activity.
     */
    private View cameraButtonView;
    private View galleryButtonView;
    private View cancelButtonView;

    public SelectAvatarActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.llUploadAvatarContent = Utils.findRequiredViewAsType(source, R.id.llUploadAvatarContent, "field 'llUploadAvatarContent'", LinearLayout.class);
        // The description names only the method because this button has no field.
        View btnPhotoCamera = Utils.findRequiredView(source, R.id.btnPhotoCamera, "method 'onClick'");
        cameraButtonView = btnPhotoCamera;
        btnPhotoCamera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onClick can switch on its id; the gallery and cancel
                // listeners below do the same.
                target.onClick(p0);
            }
        });
        View btnPhotoGallery = Utils.findRequiredView(source, R.id.btnPhotoGallery, "method 'onClick'");
        galleryButtonView = btnPhotoGallery;
        btnPhotoGallery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View btnPhotoCancel = Utils.findRequiredView(source, R.id.btnPhotoCancel, "method 'onClick'");
        cancelButtonView = btnPhotoCancel;
        btnPhotoCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind(), which may clear this.target.
        T target = this.target;
        super.unbind();
        target.llUploadAvatarContent = null;

        // Each listener is removed so the views stop calling into the activity after unbinding.
        cameraButtonView.setOnClickListener(null);
        cameraButtonView = null;

        galleryButtonView.setOnClickListener(null);
        galleryButtonView = null;

        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
