package com.cyvitec.tiku;

import android.animation.AnimationHandler;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cyvitec.tiku.base.ui.activity.login.PhoneLoginActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.injector.component.DaggerMissionManagerComponent;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule;
import com.cyvitec.tiku.core.manager.MissionManager;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.sensors.impl.SensorsAPIImpl;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.CyviTecDbHelper;
import com.cyvitec.tiku.libpush.push.GeiTuiNotification;
import com.cyvitec.tiku.new_classes.injector.DaggerManagerComponent;
import com.cyvitec.tiku.new_classes.manager.LikeManager;
import com.cyvitec.tiku.sdkapp.QkStudySdk;
import com.cyvitec.tiku.ui.activity.SplashActivity;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.sp.base.BaseSettingPreHelper;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.voc.util.AiLabUtils;
import com.garrora.qingke.up.UpUpdateActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.Build;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowValueAnimator;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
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

    /** Whether the JVM's http addresses already go out as a phone's do. */
    private static boolean phoneUrls;

    public final StubServer server;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** What the app started in other apps (WeChat), which a test plays. */
    private final List<Intent> toOtherApps = new ArrayList<>();

    /** The app's time of the last tap: a user's taps lie further apart than the app's double-tap guards. */
    private static final long TAP_GAP = 600;
    private long lastTap = -TAP_GAP;
    /** A frame of the screen at 60 Hz, rounded up. */
    private static final long FRAME = 17;
    /** The app's time that the frames of animations may take while the test waits for what is due. */
    private static final long FRAMES_DUE = 1000;
    /** The longest a test waits, on the wall clock, for the app's main thread or its background work. */
    private static final long WAIT = 120000;
    /** The threads that wait for the main thread in the test's stead, so that the test can stop waiting. */
    private static final ExecutorService WAITERS = Executors.newCachedThreadPool(wait -> {
        Thread waiter = new Thread(wait, "waits for the main thread");
        waiter.setDaemon(true);
        return waiter;
    });

    public AppRunner(StubServer server) {
        this.server = server;
    }

    /** Starts the stand-in server on the address the build gave the app. */
    public static AppRunner withServer() throws IOException {
        return withServer(StubServer.loadContent());
    }

    /** The same, with the given content in place of the data files. */
    public static AppRunner withServer(JsonObject content) throws IOException {
        StubServer server = new StubServer(URI.create(BuildConfig.BASE_URL).getPort(), content);
        server.start();
        rebindRouter();
        resetClickGuards();
        // Robolectric drops a test's animations before the next only on the test's thread; the app's
        // main thread lives on, and its animations would wait on the frames of a test that has ended.
        // The reset lets go of the thread's animation handler: emptied first, it asks for no more frames,
        // where an animation it still held would end in the new handler and leave the old one framing for ever
        onMain(() -> {
            endAnimations();
            ShadowValueAnimator.reset();
        });
        reopenStudyDatabase();
        sendUrlsAsAPhone();
        decodeMediaAsAPhone();
        return new AppRunner(server);
    }

    /**
     * A phone's HttpURLConnection is OkHttp's, which sends an address in its canonical form: what
     * an address may not hold as it is (Chinese text in a query) goes out percent-encoded in UTF-8.
     * The JVM's sends such text as raw bytes; here every http address goes out in OkHttp's form,
     * through the JVM's own connection.
     */
    private static void sendUrlsAsAPhone() throws IOException {
        if (phoneUrls) {
            return;
        }
        // an address made before the factory is set keeps the JVM's handler, which the ones made from it inherit
        URL jvm = new URL("http://127.0.0.1/");
        URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return canonical(jvm, url).openConnection();
            }

            @Override
            protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
                return canonical(jvm, url).openConnection(proxy);
            }
        });
        phoneUrls = true;
    }

    private static URL canonical(URL jvm, URL url) throws IOException {
        HttpUrl parsed = HttpUrl.parse(url.toString());
        return new URL(jvm, parsed == null ? url.toString() : parsed.toString());
    }

    /**
     * Robolectric's media player plays a source once it is told the source's length: here it is
     * told what a phone's decoder finds in the source itself (the server's file, a file on the
     * phone or an asset), from the headers of a WAV, MP4 or MP3 file. A source that cannot be
     * read or is none of these does not play.
     */
    private static void decodeMediaAsAPhone() {
        Map<String, byte[]> described = new HashMap<>();
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            String key = "fd:" + fd + "@" + offset;
            // read where the descriptor's file holds the source, leaving the descriptor open for the app
            try {
                FileChannel file = new FileInputStream(fd).getChannel();
                ByteBuffer bytes = ByteBuffer.allocate((int) Math.min(Math.max(0, file.size() - offset), 1 << 22));
                file.read(bytes, offset);
                described.put(key, bytes.array());
            } catch (IOException e) {
                // an unreadable descriptor stays unknown
            }
            return key;
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                Field name = DataSource.class.getDeclaredField("dataSource");
                name.setAccessible(true);
                String address = (String) name.get(source);
                byte[] bytes = described.containsKey(address) ? described.get(address) : read(address);
                int millis = bytes == null ? -1 : mediaLength(bytes);
                return millis < 0 ? null : new ShadowMediaPlayer.MediaInfo(millis, 0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static byte[] read(String address) {
        try {
            if (address.startsWith("http://") || address.startsWith("https://")) {
                try (InputStream in = new URL(address).openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    return out.toByteArray();
                }
            }
            String path = address.startsWith("file:") ? Uri.parse(address).getPath() : address;
            return new File(path).isFile() ? Files.readAllBytes(new File(path).toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The milliseconds a WAV, MP4 or MP3 file plays, from its own headers; -1 for none of these. */
    private static int mediaLength(byte[] bytes) {
        ByteBuffer in = ByteBuffer.wrap(bytes);
        String head = new String(bytes, 0, Math.min(12, bytes.length), StandardCharsets.ISO_8859_1);
        if (head.startsWith("RIFF") && head.endsWith("WAVE")) {
            // chunks of an id and a little-endian size: "fmt " holds the bytes a second, "data" the sound
            in.order(ByteOrder.LITTLE_ENDIAN);
            long perSecond = 0;
            for (int at = 12; at + 8 <= bytes.length; at += 8 + in.getInt(at + 4)) {
                String id = new String(bytes, at, 4, StandardCharsets.ISO_8859_1);
                if (id.equals("fmt ")) {
                    perSecond = in.getInt(at + 16);
                } else if (id.equals("data") && perSecond > 0) {
                    return (int) (in.getInt(at + 4) * 1000L / perSecond);
                }
            }
            return -1;
        }
        if (head.startsWith("ftyp", 4)) {
            // the movie header box: its time scale and duration (version 1 with 64-bit times)
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            int at = text.indexOf("mvhd");
            if (at < 0) {
                return -1;
            }
            boolean wide = bytes[at + 4] == 1;
            long scale = in.getInt(at + (wide ? 24 : 16));
            long duration = wide ? in.getLong(at + 28) : in.getInt(at + 20) & 0xFFFFFFFFL;
            return (int) (duration * 1000 / scale);
        }
        return mp3Length(bytes);
    }

    /** The milliseconds of the MPEG Layer III frames that follow each other from the start. */
    private static int mp3Length(byte[] bytes) {
        int at = 0;
        if (bytes.length > 10 && bytes[0] == 'I' && bytes[1] == 'D' && bytes[2] == '3') {
            // an ID3v2 tag: its size in 7-bit bytes after the 10-byte header
            at = 10 + ((bytes[6] & 0x7F) << 21 | (bytes[7] & 0x7F) << 14 | (bytes[8] & 0x7F) << 7 | bytes[9] & 0x7F);
        }
        int[] mpeg1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
        int[] mpeg2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
        double seconds = 0;
        int frames = 0;
        while (at + 4 <= bytes.length && (bytes[at] & 0xFF) == 0xFF && (bytes[at + 1] & 0xE6) == 0xE2) {
            int version = bytes[at + 1] >> 3 & 3;
            int bitrate = bytes[at + 2] >> 4 & 15;
            int rateIndex = bytes[at + 2] >> 2 & 3;
            if (version == 1 || bitrate == 0 || bitrate == 15 || rateIndex == 3) {
                break;
            }
            int rate = new int[] {44100, 48000, 32000}[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            int samples = version == 3 ? 1152 : 576;
            int kbps = (version == 3 ? mpeg1 : mpeg2)[bitrate];
            at += samples / 8 * kbps * 1000 / rate + (bytes[at + 2] >> 1 & 1);
            seconds += (double) samples / rate;
            frames++;
        }
        return frames == 0 ? -1 : (int) Math.round(seconds * 1000);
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

    /**
     * Ends the test's screens as the end of the app's process does: each screen goes through what
     * is left of its life to onDestroy, and the message buses go with the process, with any
     * listener still on them.
     */
    public void close() {
        settle();
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            try {
                onMain(screen::close);
            } catch (RuntimeException ignored) {
                // a screen whose own end fails
            }
        }
        settle();
        server.stop();
        forgetProcessState();
    }

    /**
     * The next test's application starts as a new process does: the settings helper, a single
     * instance over the preferences of the application that first asked for it, the cached user,
     * the open database and the speech scorer are made again from that application's own storage,
     * the study module, its settings empty, is set up again, and the message buses start empty.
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
            // the prompt of an expired login, shown once a process, and the file provider's
            // folders, read once a process from the application that first asked for them
            StaticContext.setCookieIsExpire(false);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            // the notifier of reminders, made once a process on that application
            Field notifier = GeiTuiNotification.class.getDeclaredField("instance");
            notifier.setAccessible(true);
            notifier.set(null, null);
            // the analytics reporter, made once a process with that application's server client
            Field sensors = SensorsAPIImpl.class.getDeclaredField("mInstance");
            sensors.setAccessible(true);
            sensors.set(null, null);
            // the app's and the study module's message buses, made again on first use
            for (Class<?> bus : new Class<?>[] {com.cyvitec.tiku.lib.util.rxbus.RxBus.class,
                    com.garrora.qingke.sdklib.som.rxbus.RxBus.class}) {
                Field instance = bus.getDeclaredField("defaultInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until the work the app handed to its background threads (RxJava's workers, which send
     * its requests and make the SDKs' blocking calls) has ended, and what it posted to the main
     * thread has run. A phone ends them with the app's process; here they would live on into the
     * next test and post to its main thread while Robolectric makes the next application there (the
     * payment SDK's dialog, made then, waits for that application, which waits for the main thread).
     */
    private void settle() {
        long end = System.currentTimeMillis() + WAIT;
        for (List<String> busy = busyWorkers(); !busy.isEmpty(); busy = busyWorkers()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app's background work did not end in " + WAIT / 1000 + " s: " + busy);
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        idle();
    }

    /** The RxJava workers that run a task, each with where it stands; an idle one waits for its next task. */
    private static List<String> busyWorkers() {
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(thread -> thread.getKey().getName().startsWith("Rx")
                        && Arrays.stream(thread.getValue()).noneMatch(frame -> frame.getMethodName().equals("getTask")))
                .map(thread -> thread.getKey().getName() + where(thread.getValue()))
                .collect(Collectors.toList());
    }

    /** Where a thread stands: the first frames of its stack, as a stack trace shows them. */
    private static String where(StackTraceElement[] stack) {
        return Arrays.stream(stack).filter(frame -> !frame.getClassName().startsWith("java.lang.invoke")).limit(15)
                .map(frame -> "\n\tat " + frame).collect(Collectors.joining());
    }

    /** Runs a step on the app's main thread and waits for it. */
    public static void onMain(Runnable step) {
        within(() -> InstrumentationRegistry.getInstrumentation().runOnMainSync(step), "a step");
    }

    /**
     * Lets the app's clock pass on the main thread, running what falls due. Each frame an animation
     * asks for moves the app's clock on by a frame, where a phone's clock runs on its own: an
     * animation that repeats for ever would carry the clock on without end. The frames run at each
     * moment carry it on by FRAMES_DUE at most; the rest of such an animation runs as the clock passes.
     */
    public static void pass(long millis) {
        within(() -> InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
            long end = SystemClock.uptimeMillis() + millis;
            while (true) {
                while (!main.isIdle() && SystemClock.uptimeMillis() <= end + FRAMES_DUE) {
                    main.runOneTask();
                }
                long now = SystemClock.uptimeMillis();
                if (now >= end) {
                    return;
                }
                long next = main.getNextScheduledTaskTime().toMillis();
                SystemClock.setCurrentTimeMillis(next > now && next < end ? next : end);
            }
        }), "the next " + millis + " ms");
    }

    /**
     * Waits for the main thread, a bounded time: an animation that asks for frame after frame, each
     * of which moves the app's clock on, keeps the main thread from ever being idle. The test then
     * fails naming the animations, which end, and where the main thread stood.
     */
    private static void within(Runnable wait, String what) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            wait.run();
            return;
        }
        FutureTask<Void> done = new FutureTask<>(wait, null);
        WAITERS.execute(done);
        try {
            done.get(WAIT, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            FutureTask<String> ended = new FutureTask<>(AppRunner::endAnimations);
            new Handler(Looper.getMainLooper()).post(ended);
            String running;
            try {
                running = ended.get(10, TimeUnit.SECONDS);
            } catch (ExecutionException | TimeoutException | InterruptedException notEnded) {
                running = "what the main thread did not stop for";
            }
            throw new AssertionError("the app's main thread did not run " + what + " in " + WAIT / 1000 + " s; its animations: ["
                    + running + "]; it stood" + where(Looper.getMainLooper().getThread().getStackTrace()));
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** Ends the main thread's animations without a word to their listeners, as the end of the app's process does, and names each. */
    private static String endAnimations() {
        List<?> animations = ReflectionHelpers.getField(AnimationHandler.getInstance(), "mAnimationCallbacks");
        String names = animations.stream().filter(animation -> animation != null)
                .map(animation -> animation.getClass().getName() + (animation instanceof ObjectAnimator ? " of " + ((ObjectAnimator) animation).getTarget() : ""))
                .collect(Collectors.joining(", "));
        animations.clear();
        return names;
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

    /**
     * The screen on top, after the screens the app asked for have been started and the ones that
     * finished have ended (through onDestroy), as the phone ends them.
     */
    public Activity top() {
        for (int i = 0; i < screens.size(); i++) {
            ActivityController<? extends Activity> screen = screens.get(i);
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                onMain(screen::close);
            }
        }
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            // an intent by action goes to the screen the phone resolves it to, here or in another app
            if (next.getComponent() == null && next.getAction() != null) {
                ResolveInfo to = app().getPackageManager().resolveActivity(next, 0);
                if (to == null) {
                    continue;
                }
                next.setClassName(to.activityInfo.packageName, to.activityInfo.name);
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

    /**
     * WeChat stands on the phone as WeChat's own build: signed with WeChat's certificate (the SDK
     * checks it) and declaring the SDK level it serves and its payment screen.
     */
    public void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        try {
            Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            certificate.setAccessible(true);
            wechat.signatures = new Signature[] {new Signature((String) certificate.get(null))};
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(app().getPackageManager()).installPackage(wechat);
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

    /** Whether the app opened a screen of the given class, running or ended since (one that closes itself once done). */
    public boolean opened(Class<? extends Activity> cls) {
        top();
        return screens.stream().anyMatch(screen -> cls.isInstance(screen.get()));
    }

    /** The last screen of the given class that the app opened, running or ended since. */
    public <T extends Activity> T last(Class<T> cls) {
        top();
        T found = null;
        for (ActivityController<? extends Activity> screen : screens) {
            if (cls.isInstance(screen.get())) {
                found = cls.cast(screen.get());
            }
        }
        return found;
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

    /** Draws a screen once, as the phone does each frame: a page a pager slides to comes to rest. */
    public static void draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        onMain(() -> root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888))));
    }

    /** Waits until the main thread has run what is due. */
    public void idle() {
        pass(0);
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
            pass(100);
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
        T screen = waitForScreen(next, 0);
        if (screen instanceof SelectLoginActivity) {
            passGuide(screen);
        }
        return screen;
    }

    /** Pages through the guide a first start's login screen shows, as a user does, to the login choices. */
    private void passGuide(Activity login) {
        for (String step : new String[] {"下一步", "下一步", "开始学习"}) {
            if (!texts(login).contains(step)) {
                return;
            }
            waitFor(() -> false, 600);
            tapText(login, step);
        }
    }

    /**
     * Starts the app and enters as a visitor from the login screen; runs the study data upgrade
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
     * Starts the app and signs in by phone with the SMS code the server sends; runs the study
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
        onMain(() -> ((EditText) login.findViewById(R.id.etVeriCode)).setText(code));
        tick(login.findViewById(R.id.cbIsAgree));
        tapText(login, "登录");
        MainActivity main = closeUpgrade();
        // the class like manager, made once a process when a class's dynamics first show (after the
        // sign-in), takes this application's services and their signed-in cookies
        DaggerManagerComponent.builder().applicationModule(new ApplicationModule(RuntimeEnvironment.getApplication()))
                .build().inject(LikeManager.getInstance());
        // and so does the missions' manager, made once a process when a first mission is done
        DaggerMissionManagerComponent.builder().applicationModule(new ApplicationModule(RuntimeEnvironment.getApplication()))
                .build().inject(MissionManager.getInstance());
        return main;
    }

    /**
     * Waits for the study data upgrade that the server offers a user who has not had it (it comes
     * up over the main screen once the server answers), runs it as a user does (立即升级, then 好的
     * once it has succeeded) and returns the main screen.
     */
    public MainActivity closeUpgrade() {
        UpUpdateActivity upgrade = waitForScreen(UpUpdateActivity.class, 60000);
        waitFor(() -> false, 700);
        if (!tapText(upgrade, app().getString(R.string.qkup_tip_update))) {
            throw new AssertionError("no upgrade button on the study data upgrade");
        }
        String done = app().getString(R.string.update_success_button);
        if (!waitFor(() -> texts(upgrade).contains(done), 30000)) {
            throw new AssertionError("the study data upgrade did not succeed: " + texts(upgrade));
        }
        tapText(upgrade, done);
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
            if (screen.get() == activity && !activity.isDestroyed()) {
                onMain(() -> screen.pause().resume());
            }
        }
        idle();
    }

    /**
     * Leaves the app as the home button does: each screen still standing passes through onPause
     * and onStop.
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
     * Turns the phone as its user does for a screen that asks to be seen in landscape or portrait
     * (by its own request, else by its manifest): the phone's configuration turns, and the screen
     * hears of it in onConfigurationChanged where its manifest's configChanges say it handles the
     * turn itself, or is made again. Returns the screen as it stands after the turn.
     */
    public Activity turn(Activity activity) {
        int asked = activity.getRequestedOrientation();
        if (asked == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            try {
                asked = app().getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation;
            } catch (PackageManager.NameNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        String turned;
        if (asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || asked == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || asked == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE || asked == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            turned = "+land";
        } else if (asked == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || asked == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || asked == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT || asked == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            turned = "+port";
        } else {
            throw new AssertionError(activity.getClass().getSimpleName() + " asks for no orientation (" + asked + ")");
        }
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() == activity) {
                onMain(() -> {
                    RuntimeEnvironment.setQualifiers(turned);
                    screen.configurationChange(app().getResources().getConfiguration(), app().getResources().getDisplayMetrics());
                    if (screen.get() != activity) {
                        // a screen made again for the turn is shown in its window, as the phone shows it
                        screen.visible();
                    }
                });
                idle();
                return screen.get();
            }
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " is not a running screen");
    }

    /**
     * Touches the middle of a view as a finger does, through its window, so that what lies there
     * takes the touch as on a phone (a video's tap that brings up its controls).
     */
    public void touch(View view) {
        reach(view, String.valueOf(view));
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        press(view.getRootView(), rect);
        idle();
    }

    /** Puts a finger down and lifts it at the centre of a rectangle of a window; true where the window takes it. */
    static boolean press(View window, Rect rect) {
        boolean[] taken = new boolean[1];
        onMain(() -> {
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0);
            MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0);
            taken[0] = window.dispatchTouchEvent(down);
            window.dispatchTouchEvent(up);
            down.recycle();
            up.recycle();
        });
        return taken[0];
    }

    /**
     * Drags a finger from the middle of a view by dy pixels (up where negative), through its
     * window, in a few moves as a finger goes, and lifts it (a wheel turned by a row).
     */
    public void drag(View view, float dy) {
        hold(view, dy, true);
    }

    /**
     * Puts a finger down in the middle of a view and moves it by dy pixels, through its window, in
     * a few moves as a finger goes, and keeps it there (a page pulled down to refresh); the step it
     * returns lifts it.
     */
    public Runnable hold(View view, float dy) {
        return hold(view, dy, false);
    }

    private Runnable hold(View view, float dy, boolean lift) {
        reach(view, String.valueOf(view));
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        onMain(() -> {
            for (int step = 0; step <= (lift ? 6 : 5); step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(down, down + step * 16L, action,
                        rect.exactCenterX(), rect.exactCenterY() + dy * Math.min(step, 5) / 5, 0);
                window.dispatchTouchEvent(event);
                event.recycle();
            }
        });
        idle();
        return () -> {
            onMain(() -> {
                MotionEvent up = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY() + dy, 0);
                window.dispatchTouchEvent(up);
                up.recycle();
            });
            idle();
        };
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

    /**
     * Taps the visible view with the given text under a view, such as a dialog's window, as a
     * finger on the word's centre does: the touch goes through the word's window to the shown
     * control under it (a list's row gets its item click from the list); false where nothing
     * answers there.
     */
    public boolean tapText(View root, String text) {
        // The screen draws what changed (a word just shown stands where its layout puts it)
        // before a finger can see it.
        pass(FRAME);
        // the word where the screen shows it, not its copy on a pager's page beside the shown one
        View word = findShown(root, text);
        if (word == null) {
            word = find(root, text);
        }
        if (word == null) {
            return false;
        }
        reach(word, "\"" + text + "\"");
        Rect rect = new Rect();
        word.getGlobalVisibleRect(rect);
        keepGap();
        boolean taken = press(word.getRootView(), rect);
        // The click the lifted finger posts, and what it posts in turn, run in the main thread's
        // own loop, as on a phone.
        CountDownLatch ran = new CountDownLatch(1);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> main.post(() -> main.post(ran::countDown)));
        try {
            if (!ran.await(WAIT, TimeUnit.MILLISECONDS)) {
                throw new AssertionError("the main thread's loop did not run the tap's click in " + WAIT / 1000 + " s");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idle();
        // A list clicks its row once the row has shown pressed.
        pass(ViewConfiguration.getPressedStateDuration());
        idle();
        return taken;
    }

    /** Draws a window's frames, as the phone does, until no view scrolls on between two of them: a pager turned to a tab ends its scroll there. */
    public static void drawFrames(View window) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
        long[] scrolled = {scrollSum(window), 0};
        for (int frame = 0; frame < 40; frame++) {
            pass(FRAME);
            onMain(() -> window.draw(canvas));
            scrolled[1] = scrollSum(window);
            if (scrolled[1] == scrolled[0]) {
                return;
            }
            scrolled[0] = scrolled[1];
        }
    }

    /** The scroll offsets of a view and the views under it, added up. */
    private static long scrollSum(View view) {
        long sum = view.getScrollX() * 31L + view.getScrollY();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sum += scrollSum(((ViewGroup) view).getChildAt(i));
            }
        }
        return sum;
    }

    /** Taps a view as a user does: scrolled into sight first; one a user cannot reach fails. */
    public void tap(View view) {
        reach(view, String.valueOf(view));
        click(view);
    }

    /** Ticks a box as a user does, with a tap, unless it is ticked already. */
    public void tick(View box) {
        if (!((Checkable) box).isChecked()) {
            tap(box);
        }
    }

    /** Clicks a view as the phone does on a tap: a list's row without a click of its own goes to its list. */
    private void click(View view) {
        keepGap();
        if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            onMain(() -> {
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            });
        } else {
            onMain(view::performClick);
        }
        idle();
    }

    /** Lets the time since the last tap reach a user's gap between taps, and counts this tap from now. */
    private void keepGap() {
        long since = SystemClock.elapsedRealtime() - lastTap;
        if (since < TAP_GAP) {
            pass(TAP_GAP - since);
        }
        lastTap = SystemClock.elapsedRealtime();
    }

    /** Scrolls a view into sight as a user does; fails where a user still cannot reach it. */
    private void reach(View view, String name) {
        if (onScreen(view)) {
            return;
        }
        onMain(() -> view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true));
        idle();
        if (!onScreen(view)) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            throw new AssertionError(name + " is not where a user can tap it " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1] + " root " + view.getRootView().getWidth() + "x" + view.getRootView().getHeight() + " shown " + view.isShown());
        }
    }

    /** Whether a view shows on the screen with a size a finger can hit (not off the screen, not 0 px high). */
    public static boolean onScreen(View view) {
        Rect rect = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0;
    }

    /** Whether a view shows whole on the screen, none of it cut off by the screen's edges or its parents'. */
    public static boolean wholeOnScreen(View view) {
        Rect rect = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(rect) && rect.width() == view.getWidth() && rect.height() == view.getHeight();
    }

    /** The texts of a group's children that stand on the screen, in order, each followed by a space. */
    public static String shownTexts(ViewGroup group) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (onScreen(group.getChildAt(i))) {
                shown.append(((TextView) group.getChildAt(i)).getText()).append(' ');
            }
        }
        return shown.toString();
    }

    /** The row of a list under a view that shows the given text, or null. */
    public static View rowOf(View root, String text) {
        View view = find(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** Whether a view shows on the screen at least the given size in dp (a finger's is 48 each way). */
    public static boolean atLeastDp(View view, int width, int height) {
        float dp = view.getResources().getDisplayMetrics().density;
        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect) && rect.width() >= width * dp && rect.height() >= height * dp;
    }

    /** The word a wheel shows as its pick: of its rows' words, the one in the largest type. */
    public static String wheelPick(ViewGroup wheel) {
        TextView pick = null;
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View row = wheel.getChildAt(i);
            while (!(row instanceof TextView) && row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0) {
                row = ((ViewGroup) row).getChildAt(0);
            }
            if (row instanceof TextView && ((TextView) row).length() > 0
                    && (pick == null || ((TextView) row).getTextSize() > pick.getTextSize())) {
                pick = (TextView) row;
            }
        }
        return pick == null ? null : pick.getText().toString();
    }

    /** Whether the second view stands after the first on the same line of the screen. */
    public static boolean onOneLine(View first, View second) {
        Rect a = new Rect();
        Rect b = new Rect();
        return first.getGlobalVisibleRect(a) && second.getGlobalVisibleRect(b)
                && b.left >= a.right && b.top < a.bottom && b.bottom > a.top;
    }

    /** The share a progress ring (RoundRectFProgressImageView) draws, or -1 while it has no picture and so draws nothing. */
    public static int ringProgress(View ring) {
        return ((ImageView) ring).getDrawable() == null ? -1 : ReflectionHelpers.<Integer>getField(ring, "mBorderProgress");
    }

    /** The contrast of a label's text on the colour it shows on (its own background or the nearest one behind it). */
    public static double contrastOnItsColour(TextView label) {
        return ColorUtils.calculateContrast(label.getCurrentTextColor(), groundOf(label));
    }

    /** The colour a view shows on: its own background or the nearest one behind it. */
    public static int groundOf(View shown) {
        int behind = Color.WHITE;
        List<Integer> layers = new ArrayList<>();
        for (View view = shown; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            Integer colour = colourOf(view.getBackground());
            if (colour != null && Color.alpha(colour) > 0) {
                layers.add(colour);
                if (Color.alpha(colour) == 255) {
                    break;
                }
            }
        }
        // a translucent background is laid on the one under it
        for (int i = layers.size() - 1; i >= 0; i--) {
            behind = ColorUtils.compositeColors(layers.get(i), behind);
        }
        return behind;
    }

    /** The colour a background shows (a picture's at its middle), or null for one of no single colour. */
    public static Integer colourOf(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
        if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
            return ((GradientDrawable) drawable).getColor().getColorForState(drawable.getState(), 0);
        }
        if (drawable instanceof DrawableContainer) {
            return colourOf(drawable.getCurrent());
        }
        return null;
    }

    /** The visible view under a view whose text is the given one, or null. */
    public static View find(View view, String text) {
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

    /** The first view under a view that shows the given text on the screen, or null. */
    private static View findShown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return onScreen(view) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), text);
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
