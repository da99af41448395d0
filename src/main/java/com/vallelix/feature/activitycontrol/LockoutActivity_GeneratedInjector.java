/*
 * Declares one method that injects dependencies into a LockoutActivity.
 */
package com.vallelix.feature.activitycontrol;

public interface LockoutActivity_GeneratedInjector {
    void injectLockoutActivity(LockoutActivity activity);
}
