package com.cyvitec.tiku;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cyvitec.tiku.base.ui.activity.login.PhoneLoginActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.CyviTecDbHelper;
import com.cyvitec.tiku.new_classes.injector.DaggerManagerComponent;
import com.cyvitec.tiku.new_classes.manager.LikeManager;
import com.cyvitec.tiku.sdkapp.QkStudySdk;
import com.cyvitec.tiku.ui.activity.SplashActivity;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.sp.base.BaseSettingPreHelper;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.voc.util.AiLabUtils;
import com.garrora.qingke.up.UpUpdateActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric the way a phone does: the launcher intent starts the first
 * screen, and every screen the app starts is created in turn, so the screen on top is the one the
 * user sees. The tests run with LooperMode INSTRUMENTATION_TEST: the app's main thread runs its own
 * looper, as on a phone (the app's crash handler keeps looping on it), and the test thread hands
 * its steps to it.
 */
public class AppRunner {

    public final StubServer server;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** What the app started in other apps (WeChat), which a test plays. */
    private final List<Intent> toOtherApps = new ArrayList<>();

    public AppRunner(StubServer server) {
        this.server = server;
    }

    /** Starts the stand-in server on the address the build gave the app. */
    public static AppRunner withServer() throws IOException {
        StubServer server = new StubServer();
        server.start();
        rebindRouter();
        resetClickGuards();
        reopenStudyDatabase();
        return new AppRunner(server);
    }

    /**
     * The study module's common database (guides shown, search history) is opened once a process,
     * in the data folder of the application its context provider holds: each test's application
     * opens its own, as a new process does.
     */
    private static void reopenStudyDatabase() {
        try {
            Field context = ApplicationContextProvider.class.getDeclaredField("sContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            Field holder = CommonDbFactory.GsonDbHolder.class.getDeclaredField("holder");
            holder.setAccessible(true);
            ((CommonDbFactory) holder.get(null)).getSqliteDataBase().close();
            Constructor<CommonDbFactory> factory = CommonDbFactory.class.getDeclaredConstructor();
            factory.setAccessible(true);
            holder.set(null, factory.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The double-tap guards remember the last tap in a static field, which a new process starts
     * without; Robolectric's clock starts again in each test, so a tap kept from the previous test
     * could swallow this test's first taps.
     */
    private static void resetClickGuards() {
        for (String name : new String[] {"com.cyvitec.tiku.lib.util.ClickUtil",
                "com.garrora.qingke.sdklib.som.util.ClickUtil"}) {
            try {
                Field last = Class.forName(name).getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, -1);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Robolectric keeps the classes loaded from one test to the next, where a phone starts a new
     * process: ARouter, set up once by the first test's application, is pointed at this test's
     * application so that the screens it opens start here.
     */
    private static void rebindRouter() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            if (context.get(null) != null) {
                context.set(null, RuntimeEnvironment.getApplication());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void close() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            try {
                onMain(() -> screen.pause().stop().destroy());
            } catch (RuntimeException ignored) {
                // a screen that already finished
            }
        }
        server.stop();
        forgetProcessState();
    }

    /**
     * The next test's application starts as a new process does: the settings helper, a single
     * instance over the preferences of the application that first asked for it, the cached user,
     * the open database and the speech scorer are made again from that application's own storage,
     * and the study module, its settings empty, is set up again.
     */
    private static void forgetProcessState() {
        try {
            Field settings = SettingPrefHelper.class.getDeclaredField("instance");
            settings.setAccessible(true);
            settings.set(null, null);
            UserInfoCache cache = UserInfoCache.getInstance();
            Field uid = UserInfoCache.class.getDeclaredField("currUid");
            uid.setAccessible(true);
            uid.set(cache, "");
            Field user = UserInfoCache.class.getDeclaredField("user");
            user.setAccessible(true);
            user.set(cache, null);
            Field database = CyviTecDbHelper.class.getDeclaredField("dataBase");
            database.setAccessible(true);
            database.set(CyviTecDbHelper.Instance, null);
            // the speech scorer, whose models were copied into that application's storage
            Field speech = AiLabUtils.class.getDeclaredField("instance");
            speech.setAccessible(true);
            speech.set(null, null);
            // the study module's settings, a single instance over the preferences of the
            // application that first asked for it, start empty as a new installation's do
            Class<?> study = com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper.class;
            Field studyPrefs = BaseSettingPreHelper.class.getDeclaredField("mSharedPreferences");
            studyPrefs.setAccessible(true);
            ((SharedPreferences) studyPrefs.get(study.getMethod("getInstance").invoke(null))).edit().clear().commit();
            Constructor<?> studySettings = study.getDeclaredConstructor(Context.class);
            studySettings.setAccessible(true);
            Field studyHolder = Class.forName(study.getName() + "$SettingPreHolder").getDeclaredField("holder");
            studyHolder.setAccessible(true);
            studyHolder.set(null, studySettings.newInstance(RuntimeEnvironment.getApplication()));
            // and the study module is set up again by the next start, as once a process
            Field studySetUp = QkStudySdk.class.getDeclaredField("isInitQkStudySdk");
            studySetUp.setAccessible(true);
            studySetUp.setBoolean(QkStudySdk.getInstance(), false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs a step on the app's main thread and waits for it. */
    public static void onMain(Runnable step) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(step);
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps the launcher icon. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Opens an intent the way a tap on a link or a notification does. */
    public Activity start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent() != null
                    ? intent.getComponent().getClassName()
                    : resolve(intent)).asSubclass(Activity.class);
            onMain(() -> {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
                screens.add(controller);
                controller.setup();
            });
            idle();
            return top();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private String resolve(Intent intent) {
        return app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /** The screen on top, after the screens the app asked for have been started. */
    public Activity top() {
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null && next.getAction() != null
                    && app().getPackageManager().resolveActivity(next, 0) == null) {
                continue;
            }
            if (next.getComponent() != null && !next.getComponent().getPackageName().equals(app().getPackageName())) {
                toOtherApps.add(next);
                continue;
            }
            start(next);
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Takes the first intent that the app started in the given other app, or null. */
    public Intent takeSentTo(String packageName) {
        top();
        for (Intent intent : toOtherApps) {
            if (intent.getComponent().getPackageName().equals(packageName)) {
                toOtherApps.remove(intent);
                return intent;
            }
        }
        return null;
    }

    /** The running screen of the given class, wherever it stands in the stack. */
    public <T extends Activity> T find(Class<T> cls) {
        for (ActivityController<? extends Activity> screen : screens) {
            Activity activity = screen.get();
            if (cls.isInstance(activity) && !activity.isDestroyed()) {
                return cls.cast(activity);
            }
        }
        return null;
    }

    /** Waits until the main thread has run what is due. */
    public void idle() {
        InstrumentationRegistry.getInstrumentation().waitForIdleSync();
    }

    /**
     * Lets time pass on the main thread, in small steps, while the app's background requests to the
     * server finish, until the condition holds or the timeout runs out.
     */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // Both the wall clock and the app's clock must pass the timeout: on a busy machine each
        // round takes longer, and the app's timed steps would otherwise not get their time.
        long end = System.currentTimeMillis() + timeoutMs;
        long appEnd = SystemClock.uptimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < appEnd) {
            idle();
            top();
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * Starts the app from its launcher and passes the splash as a user does: agrees to the privacy
     * terms whenever the start asks (a first start at once, a known user's after the server's
     * answer), until a screen of the given class, other than the splash, is on top.
     */
    public <T extends Activity> T passSplash(Class<T> next) {
        launch();
        String agree = app().getString(R.string.user_agreement_agree);
        waitFor(() -> {
            Activity top = top();
            boolean splash = top instanceof SplashActivity;
            if (top != null && (splash || !next.isInstance(top)) && texts(top).contains(agree)) {
                tapText(top, agree);
            }
            return !splash && next.isInstance(top);
        }, 60000);
        return waitForScreen(next, 0);
    }

    /**
     * Starts the app and enters as a visitor from the login screen; closes the study data upgrade
     * that the server offers a new user, and returns the main screen.
     */
    public MainActivity visit() {
        SelectLoginActivity select = passSplash(SelectLoginActivity.class);
        waitFor(() -> texts(select).contains("立即体验"), 30000);
        if (!tapText(select, "立即体验")) {
            throw new AssertionError("no visitor entry on the login screen");
        }
        return closeUpgrade();
    }

    /**
     * Starts the app and signs in by phone with the SMS code the server sends; closes the study
     * data upgrade that the server offers a new user, and returns the main screen.
     */
    public MainActivity signInByPhone(String phone) {
        SelectLoginActivity select = passSplash(SelectLoginActivity.class);
        waitFor(() -> texts(select).contains("本机号码一键登录"), 30000);
        // a tap within the double-tap guard's interval of the last one is ignored, as on a phone
        waitFor(() -> false, 700);
        tapText(select, "本机号码一键登录");
        PhoneLoginActivity login = waitForScreen(PhoneLoginActivity.class, 30000);
        onMain(() -> ((EditText) login.findViewById(R.id.etPhone)).setText(phone));
        tapText(login, "获取验证码");
        if (!waitFor(() -> server.getState().getSmsCode(phone) != null, 30000)) {
            throw new AssertionError("no SMS code sent to " + phone);
        }
        String code = server.getState().getSmsCode(phone);
        waitFor(() -> false, 700);
        onMain(() -> {
            ((EditText) login.findViewById(R.id.etVeriCode)).setText(code);
            ((CheckBox) login.findViewById(R.id.cbIsAgree)).setChecked(true);
        });
        tapText(login, "登录");
        MainActivity main = closeUpgrade();
        // the class like manager, made once a process when a class's dynamics first show (after the
        // sign-in), takes this application's services and their signed-in cookies
        DaggerManagerComponent.builder().applicationModule(new ApplicationModule(RuntimeEnvironment.getApplication()))
                .build().inject(LikeManager.getInstance());
        return main;
    }

    /**
     * Waits for the study data upgrade that the server offers a user who has not had it (it comes
     * up over the main screen once the server answers), closes it and returns the main screen.
     */
    public MainActivity closeUpgrade() {
        UpUpdateActivity upgrade = waitForScreen(UpUpdateActivity.class, 60000);
        waitFor(() -> false, 700);
        onMain(() -> upgrade.findViewById(R.id.tvTipUpgradeClose).performClick());
        return waitForScreen(MainActivity.class, 30000);
    }

    /** Waits until a screen of the given class is on top, and returns it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitForScreen(Class<T> cls, long timeoutMs) {
        waitFor(() -> cls.isInstance(top()), timeoutMs);
        Activity activity = top();
        if (!cls.isInstance(activity)) {
            throw new AssertionError("expected " + cls.getSimpleName() + " on top, found "
                    + (activity == null ? "nothing" : activity.getClass().getName()));
        }
        return (T) activity;
    }

    /** The texts of the visible views of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible views under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Brings a screen back to the front once the screens over it have closed, as a phone does: it
     * passes through onPause and onResume again.
     */
    public void comeBack(Activity activity) {
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() == activity) {
                onMain(() -> screen.pause().resume());
            }
        }
        idle();
    }

    /**
     * Leaves the app as the home button does: each screen still standing (finished ones too, whose
     * end this runner does not play) passes through onPause and onStop.
     */
    public void toBackground() {
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isDestroyed()) {
                onMain(() -> screen.pause().stop());
            }
        }
        idle();
    }

    /**
     * Follows a link from the screen on top as a tap on an item that carries it does (home cards,
     * course items, server messages): the app's own protocol handler opens what it names.
     */
    public Activity openLink(String link) {
        return openLink(top(), link, 0);
    }

    /** Opens a link from the given screen with the given protocol code, as a tap on it there does. */
    public Activity openLink(Activity from, String link, int code) {
        onMain(() -> CyviTecProtocol.protocolGoActivity(from, link, code, ""));
        idle();
        return top();
    }

    /** Taps the visible view whose text is the given one (the tap reaches the view that handles it). */
    public boolean tapText(Activity activity, String text) {
        return tapText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the visible view with the given text under a view, such as a dialog's window. */
    public boolean tapText(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            return false;
        }
        onMain(view::performClick);
        idle();
        return true;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the screen as the phone shows it and saves it as a PNG. */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
