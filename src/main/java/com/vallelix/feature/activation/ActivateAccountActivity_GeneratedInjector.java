/*
 * Declares one method that injects dependencies into an ActivateAccountActivity.
 */
package com.vallelix.feature.activation;

public interface ActivateAccountActivity_GeneratedInjector {
    void injectActivateAccountActivity(ActivateAccountActivity activity);
}
