/*
 * Keeps process-wide mutable state in public static fields: a shared list of LockScreenActivity
 * instances and an int counter.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

import step.counter.gps.tracker.walking.pedometer.activity.LockScreenActivity;

public class ActivityRegistry {
    // LockScreenActivity 实例列表
    public static final List<LockScreenActivity> lockScreenActivities = new ArrayList<>();

    public static int activityCount = 0;
}
