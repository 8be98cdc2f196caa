/*
 * Base activity for video player screens, with helpers for measuring and hiding system bars. A
 * system property is read once at class load to refine whether an on-screen navigation bar exists.
 * Other helpers give the navigation bar size, the horizontal space left beside a 16:9 picture, the
 * action bar height, and whether the display is in reverse landscape. hideSystemBars uses the
 * insets controller when one exists, or legacy flags otherwise. The protected immersive flag,
 * which subclasses set, changes only the legacy path.
 */
package com.lannovo.videoplayer;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.lang.reflect.Method;

@SuppressLint("Registered")
public class BaseVideoPlayerActivity extends AppCompatActivity {

    /**
     * hasOnScreenNavigationBar treats "1" as no on-screen bar and "0" as forcing one. Any other
     * value, including null, leaves the platform resource's answer.
     */
    private static String hardwareKeysProperty;

    static {
        // SystemProperties is a hidden platform class reached by reflection. Any failure, caught
        // as Throwable, leaves the property null.
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
            hardwareKeysProperty = (String) get.invoke(c, "qemu.hw.mainkeys");
        } catch (Throwable ignored) {
            hardwareKeysProperty = null;
        }
    }

    protected boolean fullscreen;

    protected boolean immersive;

    protected int getNavigationBarHeight() {
        int orientation = getResources().getConfiguration().orientation;
        int resourceId;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        } else {
            // In landscape, the navigation bar's width dimension is used instead of its height.
            resourceId = getResources().getIdentifier("navigation_bar_width", "dimen", "android");
        }
        int flags = getWindow().getAttributes().flags;

        // The &= narrows flags to the FLAG_FULLSCREEN bit, so a size is returned only when the
        // window is fullscreen, such as after the legacy path of hideSystemBars; otherwise the
        // result is 0.
        if ((resourceId > 0) && ((flags &= WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0)) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public int getSideInsetWidth() {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // On a 2400x1080 screen, 1080*16/9 = 1920, so 480 is returned. On 1920x1200, 1200*16/9 =
        // 2133 exceeds the width, so the result is clamped to 0.
        int widthForSixteenNine = (int) (metrics.heightPixels * (16F / 9F));
        return metrics.widthPixels - widthForSixteenNine < 0 ? 0 : metrics.widthPixels - widthForSixteenNine;
    }

    protected int getActionBarHeight() {
        return getSupportActionBar() == null ? 0 : getSupportActionBar().getHeight();
    }

    protected boolean hasOnScreenNavigationBar() {
        boolean hasNavigationBar = false;
        Resources resources = getResources();

        // When the platform bool resource is absent, a device without a permanent menu key is
        // assumed to have an on-screen bar.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            hasNavigationBar = resources.getBoolean(id);

            if ("1".equals(hardwareKeysProperty)) {
                hasNavigationBar = false;
            } else if ("0".equals(hardwareKeysProperty)) {
                hasNavigationBar = true;
            }
        } else {
            hasNavigationBar = !ViewConfiguration.get(this).hasPermanentMenuKey();
        }
        return hasNavigationBar;

    }

    protected boolean isRotatedReverseLandscape() {
        int currentRotation = getWindowManager().getDefaultDisplay().getRotation();

        // True only for 270° rotation on API 25 (N_MR1) or later, and always false on older
        // versions.
        return currentRotation == Surface.ROTATION_270 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }

    public void hideSystemBars() {
        WindowInsetsControllerCompat windowInsetsController =
                ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        // The legacy path always sets FLAG_FULLSCREEN. When immersive is true it also hides the
        // navigation bar; otherwise it hides only the status bar while laying content out behind
        // the navigation bar. The controller path ignores immersive and hides both bars.
        if (windowInsetsController == null) {
            int uiOptions = immersive ? (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN)
                    : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Configure the behavior of the hidden system bars.
            windowInsetsController.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            );
            // Hide both the status bar and the navigation bar.
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
