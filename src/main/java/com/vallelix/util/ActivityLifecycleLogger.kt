/*
 * As Application.ActivityLifecycleCallbacks it turns each callback into one breadcrumb, "<activity
 * class name> <step>", logged under the ActivityLifecycle tag through Logger.logBreadcrumbs.
 */
package com.vallelix.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Leaves a breadcrumb for each activity lifecycle step, so crash reports show which screens the
 * user went through.
 */
class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {

    /**
     * A non-null savedInstanceState marks a recreated activity, so the line reads "<Name> onCreate
     * (restored)".
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        log(activity, if (savedInstanceState == null) "onCreate" else "onCreate (restored)")

    override fun onActivityStarted(activity: Activity) = log(activity, "onStart")

    override fun onActivityResumed(activity: Activity) = log(activity, "onResume")

    override fun onActivityPaused(activity: Activity) = log(activity, "onPause")

    override fun onActivityStopped(activity: Activity) = log(activity, "onStop")

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
        log(activity, "onSaveInstanceState")

    override fun onActivityDestroyed(activity: Activity) = log(activity, "onDestroy")

    /**
     * javaClass is the runtime class, so each activity subclass logs under its own simple name.
     */
    private fun log(activity: Activity, event: String) =
        Logger.logBreadcrumbs(TAG, "${activity.javaClass.simpleName} $event")

    companion object {
        private const val TAG = "ActivityLifecycle"
    }
}
