package com.talrivel.saas.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Starts a course page as a device does, where the server's first answers arrive after the page's
 * first frame: the stand-in on this machine answers within the page's start under Robolectric,
 * before its pager is laid out. Answers to requests made while starting are held until it is up.
 */
final class CoursePages {

    private CoursePages() {
    }

    static Activity launchAfterFirstFrame(Intent intent) throws ClassNotFoundException {
        Handler main = new Handler(Looper.getMainLooper());
        List<Runnable> held = new ArrayList<>();
        boolean[] open = {false};
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.from(task -> {
            synchronized (held) {
                if (!open[0]) {
                    held.add(task);
                    return;
                }
            }
            main.post(task);
        }));
        Activity activity;
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
        } finally {
            RxAndroidPlugins.reset();
        }
        synchronized (held) {
            open[0] = true;
            for (Runnable task : held) {
                main.post(task);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
