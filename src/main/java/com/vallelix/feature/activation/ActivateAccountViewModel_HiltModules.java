/*
 * Holds two nested modules for ActivateAccountViewModel. BindsModule exposes the view model as a
 * ViewModel, and KeyModule's provide always returns true.
 */
package com.vallelix.feature.activation;

import androidx.lifecycle.ViewModel;

public final class ActivateAccountViewModel_HiltModules {
    private ActivateAccountViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Abstract binding with no body, which maps ActivateAccountViewModel to its ViewModel
         * supertype.
         */
        public abstract ViewModel binds(ActivateAccountViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
