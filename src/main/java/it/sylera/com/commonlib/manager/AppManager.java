/*
 * A single shared registry of open activities. Activities add themselves when created and remove
 * themselves when destroyed, and the manager uses the list to find the newest one or to finish
 * activities by class.
 */
package it.sylera.com.commonlib.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The app's open activities, oldest first.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    /**
     * Activities are appended in order of creation, so the last element is the newest.
     */
    private final Stack<Activity> mActivities = new Stack<>();

    public static AppManager get() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public Activity currentActivity() {
        // Returns null when no activity is registered, rather than throwing.
        return mActivities.isEmpty() ? null : mActivities.lastElement();
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so that the stack can change while activities are being finished.
        // Every instance of the exact class is finished, while subclasses are not.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity above the newest one of the given class.
     */
    public void finishTopToActivity(Class<?> cls) {
        // Walks from newest to oldest. For a stack [Main, List, Detail] and the class List, only
        // Detail is finished. If no activity matches, every activity is finished.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (activity.getClass().equals(cls)) {
                return;
            }
            activity.finish();
        }
    }
}
