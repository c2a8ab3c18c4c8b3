package com.cyvitec.neteaseim.common.media.picker.model;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * How a picker's result carries its pictures: their paths under PHOTOS.
 */
public class PickerContract {

    public static final String PHOTOS = "photo_list";

    public static Intent makeDataIntent(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(PHOTOS, paths);
        data.putExtra("from_local", true);
        return data;
    }

    /**
     * The pictures of a picker's result, or null when it carries none.
     */
    public static List<PhotoInfo> getPhotos(Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra(PHOTOS);
        if (paths == null) {
            return null;
        }
        List<PhotoInfo> photos = new ArrayList<>();
        for (String path : paths) {
            photos.add(new PhotoInfo(path));
        }
        return photos;
    }
}
