/*
 * Runs a runtime permission request in two steps that share only the request code. request() finds
 * the missing permissions and either reports success at once or asks the system. The static
 * onRequestPermissionsResult later turns the system's answer into one callback. Callbacks are
 * found by reflection among the activity's declared methods, matched by annotation type and
 * request code, and called with no arguments. Configure the request with with(), setRequestCode()
 * and permissions() before calling request().
 */
package com.cyvitec.neteaseim.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyvitec.neteaseim.permission.annotation.OnMPermissionDenied;
import com.cyvitec.neteaseim.permission.annotation.OnMPermissionGranted;
import com.cyvitec.neteaseim.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to the activity's methods annotated with
 * the same request code (@OnMPermissionGranted, @OnMPermissionDenied,
 * @OnMPermissionNeverAskAgain). The activity hands its onRequestPermissionsResult on to
 * {@link #onRequestPermissionsResult}.
 */
public class MPermission {

    private final Activity activity;
    /**
     * Defaults to 0 when setRequestCode is never called, so callbacks annotated with 0 are the
     * ones matched.
     */
    private int requestCode;
    /**
     * Starts empty, so request() with no permissions set reports granted straight away.
     */
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Asks only for the permissions not held yet; when all are held, the granted method runs at
     * once.
     */
    public void request() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        boolean neverAskAgain = false;
        // An empty result counts as denied, so granted is never reported without an answer for
        // each permission.
        boolean denied = grantResults.length == 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                // A refused permission for which the system shows no rationale is taken as never
                // ask again. One such permission among several is enough.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAskAgain = true;
                }
            }
        }
        if (!denied) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else if (neverAskAgain && invoke(activity, OnMPermissionNeverAskAgain.class, requestCode)) {
            return;
        } else {
            invoke(activity, OnMPermissionDenied.class, requestCode);
        }
    }

    /**
     * Calls the first method of the activity's class annotated with the given annotation and
     * request code; false when there is none.
     */
    private static boolean invoke(Object target, Class<? extends Annotation> type, int requestCode) {
        // getDeclaredMethods sees only methods declared on the activity's own class, not inherited
        // ones. Its order is not fixed, so with several matching methods, which one runs is not
        // defined.
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation != null && value(annotation) == requestCode) {
                try {
                    // This lets private annotated methods be called too.
                    method.setAccessible(true);
                    method.invoke(target);
                    return true;
                } catch (Exception e) {
                    // Anything the callback throws comes out of request() or
                    // onRequestPermissionsResult as an unchecked exception.
                    throw new RuntimeException(e);
                }
            }
        }
        return false;
    }

    private static int value(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) annotation).value();
        } else if (annotation instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) annotation).value();
        }
        // Any annotation that is neither granted nor denied is cast as never-ask-again. invoke is
        // only given these three types.
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }
}
