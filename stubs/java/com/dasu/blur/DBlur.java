package com.dasu.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for DBlur: draws a view into a quarter-size bitmap, blurs it with a box blur off the
 * main thread and hands the result back on the main thread.
 */
public class DBlur {

    public static Builder source(View view) {
        return new Builder(view);
    }

    public static class Builder {
        private final View source;
        private int radius = 8;
        private int scale = 4;

        Builder(View source) {
            this.source = source;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public BlurTask build() {
            return new BlurTask(source, radius, scale);
        }
    }

    public static class BlurTask {
        private final View source;
        private final int radius;
        private final int scale;

        BlurTask(View source, int radius, int scale) {
            this.source = source;
            this.radius = radius;
            this.scale = scale;
        }

        public void doBlur(final OnBlurListener listener) {
            final Handler main = new Handler(Looper.getMainLooper());
            if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBlurFailed();
                    }
                });
                return;
            }
            final Bitmap small = Bitmap.createBitmap(Math.max(1, source.getWidth() / scale),
                    Math.max(1, source.getHeight() / scale), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(small);
            canvas.scale(1f / scale, 1f / scale);
            source.draw(canvas);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boxBlur(small, Math.max(1, radius / scale));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBlurSuccess(small);
                        }
                    });
                }
            }).start();
        }

        /**
         * One horizontal and one vertical pass of a running-sum box blur over the ARGB channels.
         */
        private static void boxBlur(Bitmap bitmap, int r) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            int[] out = new int[w * h];
            blurPass(pixels, out, w, h, r, 1, w);
            blurPass(out, pixels, h, w, r, w, 1);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        private static void blurPass(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
            for (int line = 0; line < lines; line++) {
                int base = line * lineStep;
                for (int i = 0; i < length; i++) {
                    int a = 0, red = 0, g = 0, b = 0, n = 0;
                    for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                        int p = in[base + k * step];
                        a += p >>> 24;
                        red += (p >> 16) & 0xFF;
                        g += (p >> 8) & 0xFF;
                        b += p & 0xFF;
                        n++;
                    }
                    out[base + i * step] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                }
            }
        }
    }
}
