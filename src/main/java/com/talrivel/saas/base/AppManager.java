package com.talrivel.saas.base;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * The stack of live activities: BaseActivity adds itself on create and removes itself on destroy.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Only drops the activity from the stack (on destroy, which may be a recreate). */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Removes the activity from the stack and finishes it if it is not finishing already. */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    /** Finishes every activity; with isBackground false the process is ended as well. */
    public void AppExit(Context context, boolean isBackground) {
        finishAllActivity();
        if (!isBackground) {
            System.exit(0);
        }
    }
}
