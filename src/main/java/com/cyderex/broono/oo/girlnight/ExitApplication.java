/*
 * Lazily created, process-wide singleton that remembers each added activity. exit finishes them in
 * insertion order and then forgets them.
 */
package com.cyderex.broono.oo.girlnight;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 退出程序集合：每个界面启动时加入，exit() 关闭所有加入的界面。
 */
public class ExitApplication {

    private static ExitApplication instance;
    private List<Activity> activityList = new LinkedList<Activity>();

    public static ExitApplication getInstance() {
        if (instance == null) {
            instance = new ExitApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Dropping the references means a later exit does not finish these activities again.
        activityList.clear();
    }
}
