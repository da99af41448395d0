/*
 * Declares the one method that injects dependencies into a PronounSelectionActivity.
 */
package com.vallelix.feature.settings.profile.selection.pronouns;

public interface PronounSelectionActivity_GeneratedInjector {
    void injectPronounSelectionActivity(PronounSelectionActivity pronounSelectionActivity);
}
