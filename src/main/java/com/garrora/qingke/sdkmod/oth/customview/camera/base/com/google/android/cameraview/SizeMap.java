package com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Sizes grouped by their aspect ratio; each ratio holds its sizes smallest first.
 */
public class SizeMap {

    private final TreeMap<AspectRatio, SortedSet<Size>> mRatios = new TreeMap<>();

    /**
     * Adds the size under its ratio.
     *
     * @return {@code false} if it was there already
     */
    public boolean add(Size size) {
        AspectRatio ratio = AspectRatio.of(size.getWidth(), size.getHeight());
        SortedSet<Size> sizes = mRatios.get(ratio);
        if (sizes == null) {
            sizes = new TreeSet<>();
            mRatios.put(ratio, sizes);
        }
        return sizes.add(size);
    }

    public void remove(AspectRatio ratio) {
        mRatios.remove(ratio);
    }

    public Set<AspectRatio> ratios() {
        return mRatios.keySet();
    }

    /**
     * The sizes of this ratio, or null if there are none.
     */
    public SortedSet<Size> sizes(AspectRatio ratio) {
        return mRatios.get(ratio);
    }

    public void clear() {
        mRatios.clear();
    }

    public boolean isEmpty() {
        return mRatios.isEmpty();
    }
}
