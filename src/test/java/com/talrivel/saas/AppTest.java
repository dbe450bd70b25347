package com.talrivel.saas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in, which each test starts on a free
 * port of this machine; helpers drive activities the way the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    protected BackendServer server;
    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        enableClicks();
        server = new BackendServer(0, new File("stubs/server/data"));
        Address.HOST = server.url();
    }

    /**
     * ButterKnife lets one click through and turns clicks back on by a post to the clicked view; a
     * test that ends right after a click, or whose view left its window, would leave clicks off for
     * every later test. Each test starts with them on, as a fresh process does.
     */
    private static void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Closes the screens a test opened, as leaving the app would, so none stays subscribed to the
     * event bus for the next test; idling lets ButterKnife's click guard re-enable itself.
     */
    @After
    public void stopBackend() {
        for (ActivityController<? extends Activity> controller : launched) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen already finished or destroyed by the test
            }
        }
        launched.clear();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Whether a shown TextView under the root reads the text. */
    protected static boolean shows(View root, String text) {
        if (root == null || !root.isShown()) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits for the activity to start another one, and starts that one as the system would. */
    protected static Activity follow(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        idleUntil("an activity started from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return launch(next[0]);
    }

    /** Follows the activities each one starts until one starts none within two seconds. */
    protected static Activity settle(Activity screen) throws Exception {
        while (true) {
            long deadline = System.currentTimeMillis() + 2_000;
            Intent next;
            while ((next = shadowOf(screen).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (next == null) {
                return screen;
            }
            screen = launch(next);
        }
    }

    protected static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        launched.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** As a later process start finds them: a school chosen before, restored by the Application. */
    protected static void restartWithSchool(long shopId, String shopKey, String shopName) {
        PreferencesUtils.putBoolean(app(), Constant.SELECTED, true);
        PreferencesUtils.putString(app(), Constant.SHOP_KEY, shopKey);
        PreferencesUtils.putLong(app(), Constant.SHOP_ID, shopId);
        PreferencesUtils.putString(app(), Constant.SHOP_NAME, shopName);
        PreferencesUtils.putString(app(), Constant.H5URL, Address.HOST + "h5/");
        app().onCreate();
    }

    /** As a later start finds a user who logged in before (user 1001 of the stand-in's data). */
    protected static void restartLoggedIn() {
        PreferencesUtils.putLong(app(), Constant.USERIDKEY, 1001);
        PreferencesUtils.putString(app(), Constant.USER_LOGIN_TOKEN, "session-1001");
        restartWithSchool(1, "demo-shop-key", "演示网校");
    }

    /** From the launcher to MainActivity with the stand-in's demo school chosen before. */
    protected static MainActivity startAtMain() throws Exception {
        if (PreferencesUtils.getString(app(), Constant.SHOP_KEY).isEmpty()) {
            restartWithSchool(1, "demo-shop-key", "演示网校");
        }
        return (MainActivity) settle(launchApp());
    }

    /** The launcher, as the home screen starts it. */
    protected static Activity launchApp() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        String name = app().getPackageManager().resolveActivity(main, 0).activityInfo.name;
        return launch(new Intent(main).setClassName(app(), name));
    }
}
