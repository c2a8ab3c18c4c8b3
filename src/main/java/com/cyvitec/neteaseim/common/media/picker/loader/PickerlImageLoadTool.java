package com.cyvitec.neteaseim.common.media.picker.loader;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * State of the shared universal-image-loader instance that the picker loads through.
 */
public class PickerlImageLoadTool {

    /**
     * True once the shared ImageLoader has a configuration.
     */
    public static boolean checkImageLoader() {
        return ImageLoader.getInstance().isInited();
    }
}
