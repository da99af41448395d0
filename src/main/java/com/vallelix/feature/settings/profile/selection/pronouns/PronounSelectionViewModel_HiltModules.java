/*
 * Holds two nested, non-instantiable holders. BindsModule declares an abstract binding that
 * exposes PronounSelectionViewModel as a ViewModel. KeyModule's provide always returns true.
 */
package com.vallelix.feature.settings.profile.selection.pronouns;

import androidx.lifecycle.ViewModel;

public final class PronounSelectionViewModel_HiltModules {

    /**
     * The private constructor stops the outer holder from being instantiated.
     */
    private PronounSelectionViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(PronounSelectionViewModel pronounSelectionViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

}
