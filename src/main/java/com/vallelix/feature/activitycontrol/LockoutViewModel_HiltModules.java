/*
 * Holds two nested modules for LockoutViewModel. BindsModule exposes it as a ViewModel, and
 * KeyModule's provide always returns true.
 */
package com.vallelix.feature.activitycontrol;

import androidx.lifecycle.ViewModel;

public final class LockoutViewModel_HiltModules {
    private LockoutViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Abstract binding with no body, which maps LockoutViewModel to ViewModel.
         */
        public abstract ViewModel binds(LockoutViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
