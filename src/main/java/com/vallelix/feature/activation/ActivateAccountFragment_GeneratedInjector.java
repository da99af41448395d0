/*
 * Declares one method that injects dependencies into an ActivateAccountFragment.
 */
package com.vallelix.feature.activation;

public interface ActivateAccountFragment_GeneratedInjector {
    void injectActivateAccountFragment(ActivateAccountFragment fragment);
}
