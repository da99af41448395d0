/*
 * Shows and edits a user's profile fields (first name, family name, job title, birthday, languages
 * and pronouns) and sends changes to the shared profileSettingsViewModel. Data comes in through
 * the UiState observer. Each ProfileInfo state, requested by loadProfileInfo in onStart,
 * overwrites all six fields, and InputErrorStateChanged states go to the error handler. Edits go
 * out along two paths: typed fields are stored when they lose focus, while picker fields first
 * store the typed fields and then ask the view model for their picker. The two name fields are
 * also checked on a debounce while the user types.
 */
package com.vallelix.feature.settings.profile;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallelix.ui.state.UiState;
import com.vallelix.ui.view.Debouncer;
import com.vallelix.util.DebounceTextWatcher;

import dagger.hilt.android.AndroidEntryPoint;

import nl.vallelix.talpabackstage.R;

@AndroidEntryPoint(ProfileSettingsFragment.class)
public class ProfileInfoFragment extends Hilt_ProfileInfoFragment {

    /**
     * Layouts kept in fields for the name checks and for the birthday clear icon; the other
     * layouts are looked up only to colour them.
     */
    private TextInputLayout firstNameTextInputLayout;
    private TextInputLayout familyNameTextInputLayout;
    private TextInputLayout birthdayTextInputLayout;

    /**
     * These are all assigned in onViewCreated, so they stay null until the view exists.
     */
    private TextInputEditText jobTitleTextInputEditText;
    private TextInputEditText firstNameTextInputEditText;
    private TextInputEditText familyNameTextInputEditText;
    private TextInputEditText birthdayTextInputEditText;
    private TextInputEditText languagesTextInputEditText;
    private TextInputEditText pronounsTextInputEditText;

    /**
     * When the debouncer activates, the check is given the first-name layout; the CharSequence
     * passed in is not used.
     */
    private DebounceTextWatcher firstNameWatcher = new DebounceTextWatcher(new Debouncer<CharSequence>() {
        @Override
        public void onActivated(CharSequence charSequence) {
            checkInputHasValidValue(firstNameTextInputLayout);
        }
    });

    /**
     * Works like firstNameWatcher, for the family-name layout.
     */
    private DebounceTextWatcher familyNameWatcher = new DebounceTextWatcher(new Debouncer<CharSequence>() {
        @Override
        public void onActivated(CharSequence charSequence) {
            checkInputHasValidValue(familyNameTextInputLayout);
        }
    });

    /**
     * Returns a new fragment with no arguments bundle; its data comes later from the view model.
     */
    public static ProfileInfoFragment getInstance() {
        return new ProfileInfoFragment();
    }

    @Override
    public int provideLayout() {
        return R.layout.fragment_settings_profile;
    }

    @Override
    public Observer<UiState> provideUiStateObserver() {
        // States of any other type are ignored by this fragment.
        return uiState -> {
            if (uiState instanceof ProfileSettingsUiState.ProfileInfo) {
                handleProfileInfoUiState((ProfileSettingsUiState.ProfileInfo) uiState);
            }
            else if (uiState instanceof ProfileSettingsUiState.InputErrorStateChanged) {
                handleInputErrorUiState((ProfileSettingsUiState.InputErrorStateChanged) uiState);
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        firstNameTextInputLayout = view.findViewById(R.id.firstNameTextInputLayout);
        firstNameTextInputEditText = view.findViewById(R.id.firstNameTextInputEditText);
        // The text watcher drives the debounced check, while the fragment, set as focus listener,
        // stores the values when the field loses focus.
        firstNameTextInputEditText.addTextChangedListener(firstNameWatcher);
        firstNameTextInputEditText.setOnFocusChangeListener(this);

        familyNameTextInputLayout = view.findViewById(R.id.familyNameTextInputLayout);
        familyNameTextInputEditText = view.findViewById(R.id.familyNameTextInputEditText);
        familyNameTextInputEditText.addTextChangedListener(familyNameWatcher);
        familyNameTextInputEditText.setOnFocusChangeListener(this);

        jobTitleTextInputEditText = view.findViewById(R.id.jobTitleTextInputEditText);
        jobTitleTextInputEditText.setOnFocusChangeListener(this);

        birthdayTextInputLayout = view.findViewById(R.id.birthdayTextInputLayout);
        // The end icon clears the birthday through the view model, not by editing the field
        // directly.
        birthdayTextInputLayout.setEndIconOnClickListener(v -> profileSettingsViewModel.onBirthdayCleared());

        birthdayTextInputEditText = view.findViewById(R.id.birthdayTextInputEditText);
        // Birthday, languages and pronouns react to clicks rather than focus loss, since they open pickers
        // instead of being typed into.
        birthdayTextInputEditText.setOnClickListener(this);

        languagesTextInputEditText = view.findViewById(R.id.languagesTextInputEditText);
        languagesTextInputEditText.setOnClickListener(this);

        pronounsTextInputEditText = view.findViewById(R.id.pronounsTextInputEditText);
        pronounsTextInputEditText.setOnClickListener(this);

        // Must run after the name layouts are assigned, because initInputColor reads those fields.
        initInputColor(view);

        // The debouncers are added as observers of the fragment's lifecycle, so they receive its
        // lifecycle events.
        getLifecycle().addObserver(familyNameWatcher.getDebouncer());
        getLifecycle().addObserver(firstNameWatcher.getDebouncer());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests profile info on every start, so the fields are rewritten from the next
        // ProfileInfo state, including values stored before leaving.
        profileSettingsViewModel.loadProfileInfo();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.birthdayTextInputEditText:
                // Typed values are stored first, so edits in a field that still has focus reach
                // the view model before the picker call; all three cases keep this order.
                storeTextfieldValues();
                profileSettingsViewModel.onBirthdayClicked();
                break;
            case R.id.languagesTextInputEditText:
                storeTextfieldValues();
                profileSettingsViewModel.onLanguagesClicked();
                break;
            case R.id.pronounsTextInputEditText:
                storeTextfieldValues();
                profileSettingsViewModel.onPronounsClicked();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Only losing focus stores values; gaining focus does nothing.
        if (hasFocus) return;

        switch (v.getId()) {
            case R.id.firstNameTextInputEditText:
            case R.id.familyNameTextInputEditText:
            case R.id.jobTitleTextInputEditText:
                // Both names and the job title are stored together, whichever field lost focus.
                storeTextfieldValues();
                break;
        }
    }

    private void handleProfileInfoUiState(ProfileSettingsUiState.ProfileInfo uiState) {

        // Every field is overwritten on each ProfileInfo state, so text that was typed but not yet
        // stored is replaced by the state's value.
        updateValue(firstNameTextInputEditText, uiState.getFirstName());
        updateValue(familyNameTextInputEditText, uiState.getFamilyName());
        updateValue(jobTitleTextInputEditText, uiState.getJobTitle());
        updateValue(birthdayTextInputEditText, uiState.getBirthday());
        updateValue(languagesTextInputEditText, uiState.getLanguages());
        updateValue(pronounsTextInputEditText, uiState.getPronouns());
    }

    private void storeTextfieldValues() {
        // First and family name go to the view model in one call, so both are sent even if only
        // one changed.
        profileSettingsViewModel.setUserName(getInputLayoutText(firstNameTextInputEditText), getInputLayoutText(familyNameTextInputEditText));
        profileSettingsViewModel.setUserJobTitle(getInputLayoutText(jobTitleTextInputEditText));
    }

    /**
     * The name layouts come from fields; the job title, birthday and languages layouts are looked
     * up by id in the given view.
     */
    private void initInputColor(View view) {
        setInputColor(firstNameTextInputLayout);
        setInputColor(familyNameTextInputLayout);
        setInputColor(view.findViewById(R.id.jobTitleTextInputLayout));
        setInputColor(view.findViewById(R.id.birthdayTextInputLayout));
        setInputColor(view.findViewById(R.id.languagesTextInputLayout));
    }
}
