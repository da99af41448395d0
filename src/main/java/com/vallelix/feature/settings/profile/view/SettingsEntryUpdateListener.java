package com.vallelix.feature.settings.profile.view;

/**
 * Receives the edits of one profile contact row: E is the entry it shows, V the row's view.
 */
public interface SettingsEntryUpdateListener<E, V> {

    void onEntryEditStart(V view, E entry);

    void onEntryEditEnd(V view);

    void onEntryCleared(V view, E entry);
}
