package com.cyvitec.tiku;

import android.app.Activity;

import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J01: a first start shows the splash with the privacy agreement; agreeing goes on to the login
 * screen, and the splash's calls reach the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class AppStartTest {

    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = AppRunner.withServer();
    }

    @After
    public void tearDown() {
        runner.close();
    }

    @Test
    public void firstStartAsksForAgreementThenOpensLogin() {
        Activity splash = runner.launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(AppRunner.texts(splash).contains(splash.getString(R.string.user_agreement_title)));

        assertTrue(runner.tapText(splash, splash.getString(R.string.user_agreement_agree)));
        runner.waitForScreen(SelectLoginActivity.class, 15000);

        assertFalse(runner.server.getState().getPushClients().isEmpty());
    }
}
