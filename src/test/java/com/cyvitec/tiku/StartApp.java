package com.cyvitec.tiku;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The program's start, run by the README's start command: the stand-in server, then the app from
 * its launcher. Each screen's texts are printed and the screen is saved as a PNG in target/screens.
 * On the privacy agreement it taps "agree" as a user would. -Dlink=URI opens a link afterwards
 * (e.g. qingke://com.txapp?...), -Dintent=CLASS opens a screen of the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class StartApp {

    private int shot;

    @Test
    public void run() throws Exception {
        AppRunner runner = AppRunner.withServer();
        try {
            Activity screen = runner.launch();
            show(screen);
            runner.waitFor(() -> runner.top() != null, 1000);
            if (runner.tapText(runner.top(), runner.app().getString(R.string.user_agreement_agree))) {
                System.out.println("> tapped: " + runner.app().getString(R.string.user_agreement_agree));
            }
            Activity first = runner.top();
            runner.waitFor(() -> runner.top() != first, 15000);
            show(runner.top());
            String link = System.getProperty("link", "");
            String cls = System.getProperty("intent", "");
            if (!link.isEmpty() || !cls.isEmpty()) {
                Intent intent = !link.isEmpty()
                        ? new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        : new Intent().setClassName(runner.app(), cls);
                runner.start(intent);
                Activity opened = runner.top();
                runner.waitFor(() -> runner.top() != opened, 5000);
                show(runner.top());
            }
        } finally {
            runner.close();
        }
    }

    private void show(Activity activity) throws Exception {
        if (activity == null) {
            System.out.println("== no screen");
            return;
        }
        File png = new File("target/screens/" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        AppRunner.onMain(() -> {
            try {
                AppRunner.savePng(activity, png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        System.out.println("== " + activity.getClass().getName() + "  (" + png + ")");
        for (String text : AppRunner.texts(activity)) {
            System.out.println("   " + text);
        }
    }
}
