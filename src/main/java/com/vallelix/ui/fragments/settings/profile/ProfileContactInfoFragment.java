/*
 * Shows and edits the user's contact details inside the profile settings screen: a postal address,
 * a variable list of email addresses and a variable list of phone numbers. Loading starts in
 * onStart through profileSettingsViewModel, and the resulting ContactInfo state reaches
 * handleContactInfoUiState through the observer, which fills the address fields and rebuilds the
 * phone and email rows. Edits flow back the other way. The address fields push all five values on
 * focus changes, while each phone or email row reports through its listener, after which the whole
 * list is re-read from the rows and sent to the view model. Picking a dialling code goes out to
 * PhoneIddSelectionActivity and comes back through onActivityResult, where it is matched to a row
 * by its tag.
 */
package com.vallelix.ui.fragments.settings.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallelix.module.data.model.api.response.UserResponse.EmailAddress;
import com.vallelix.module.data.model.api.response.UserResponse.TelephoneNumber;
import com.vallelix.ui.activities.settings.PhoneIddSelectionActivity;
import com.vallelix.ui.state.UiState;
import com.vallelix.ui.view.EmailInputView;
import com.vallelix.ui.view.SectionView;
import com.vallelix.ui.view.SettingsEntryUpdateListener;
import com.vallelix.ui.view.SettingsInputView;
import com.vallelix.ui.view.TelephoneInputView;
import com.vallelix.util.UiUtils;
import com.vallelix.viewmodel.user.ProfileSettingsUiState;

import java.util.ArrayList;
import java.util.List;

import nl.vallelix.talpabackstage.R;

public class ProfileContactInfoFragment extends ProfileSettingsFragment implements TelephoneInputView.PhoneDataRequestedListener {


    private TextInputEditText addressTextInputEditText;
    private TextInputEditText addressOptionalTextInputEditText;
    private TextInputEditText zipCodeTextInputEditText;
    private TextInputEditText cityTextInputEditText;
    private TextInputEditText countryTextInputEditText;
    private SectionView phoneSectionView;
    private SectionView emailSectionView;

    /**
     * The network id travels in the arguments bundle under the key NETWORK_EID, so it survives
     * fragment re-creation; any reader must use exactly the same key.
     */
    public static ProfileContactInfoFragment getInstance(String networkEid) {
        Bundle bundle = new Bundle();
        bundle.putString("NETWORK_EID", networkEid);
        ProfileContactInfoFragment profileContactInfoFragment = new ProfileContactInfoFragment();
        profileContactInfoFragment.setArguments(bundle);

        return profileContactInfoFragment;
    }

    @Override
    public Observer<UiState> provideUiStateObserver() {
        // States of other types are ignored, so this fragment reacts only to ContactInfo even if
        // the view model emits other profile states.
        return state -> {
            if (state instanceof ProfileSettingsUiState.ContactInfo)
                handleContactInfoUiState((ProfileSettingsUiState.ContactInfo) state);
        };
    }

    @Override
    public int provideLayout() {
        return R.layout.fragment_settings_profile_contact;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addressTextInputEditText = view.findViewById(R.id.addressTextInputEditText);
        // The fragment itself is the focus listener; onFocusChange below turns focus changes on
        // these four fields into a single address update.
        addressTextInputEditText.setOnFocusChangeListener(this);

        addressOptionalTextInputEditText = view.findViewById(R.id.addressOptionalTextInputEditText);
        addressOptionalTextInputEditText.setOnFocusChangeListener(this);

        zipCodeTextInputEditText = view.findViewById(R.id.zipCodeTextInputEditText);
        zipCodeTextInputEditText.setOnFocusChangeListener(this);

        cityTextInputEditText = view.findViewById(R.id.cityTextInputEditText);
        cityTextInputEditText.setOnFocusChangeListener(this);

        countryTextInputEditText = view.findViewById(R.id.countryTextInputEditText);
        // Country is wired for clicks, not focus. It is handled by onClick and routed to the view
        // model's onCountryClicked instead of being saved when focus moves.
        countryTextInputEditText.setOnClickListener(this);

        phoneSectionView = view.findViewById(R.id.phoneSectionView);
        emailSectionView = view.findViewById(R.id.emailSectionView);

        initInputColor(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, not only the first, so returning to the fragment refreshes the
        // contact rows from whatever state the view model emits.
        profileSettingsViewModel.loadProfileContact();
    }

    private void initInputColor(View view) {
        setInputColor((TextInputLayout) view.findViewById(R.id.addressTextInputLayout));
        setInputColor((TextInputLayout) view.findViewById(R.id.addressOptionalTextInputLayout));
        setInputColor((TextInputLayout) view.findViewById(R.id.zipCodeTextInputLayout));
        setInputColor((TextInputLayout) view.findViewById(R.id.cityTextInputLayout));
        setInputColor((TextInputLayout) view.findViewById(R.id.countryTextInputLayout));
    }

    private void handleContactInfoUiState(ProfileSettingsUiState.ContactInfo state) {
        displayAddress(state.getAddress());
        displayEmailAddress(state.getEmailAddresses());
        displayPhoneNumbers(state.getTelephoneNumbers());
    }

    /**
     * Edit start is ignored. On edit end, the full list is rebuilt from every row instead of
     * patching one entry, so the view model receives the numbers in on-screen order.
     */
    private SettingsEntryUpdateListener<TelephoneNumber, SettingsInputView> phoneListener = new SettingsEntryUpdateListener<TelephoneNumber, SettingsInputView>() {
        @Override
        public void onEntryCleared(SettingsInputView view, TelephoneNumber entry) {
            profileSettingsViewModel.onPhoneClearedClicked(entry);
        }

        @Override
        public void onEntryEditStart(SettingsInputView view, TelephoneNumber entry) { }

        @Override
        public void onEntryEditEnd(SettingsInputView view) {
            profileSettingsViewModel.setUserPhones(getTelephoneNumbers());
        }
    };
    /**
     * Mirrors phoneListener for email rows: clears go to onEmailCleared, and finished edits send
     * the whole re-read email list.
     */
    private SettingsEntryUpdateListener<EmailAddress, SettingsInputView> emailListener = new SettingsEntryUpdateListener<EmailAddress, SettingsInputView>() {
        @Override
        public void onEntryCleared(SettingsInputView view, EmailAddress entry) {
            profileSettingsViewModel.onEmailCleared(entry);
        }

        @Override
        public void onEntryEditStart(SettingsInputView view, EmailAddress entry) { }

        @Override
        public void onEntryEditEnd(SettingsInputView view) {
            profileSettingsViewModel.setUserEmails(getEmailAddresses());
        }
    };

    /**
     * Assumes every child of phoneSectionView is a TelephoneInputView, which holds while
     * displayPhoneNumbers is the only code here adding children. The list is presized to the child
     * count.
     */
    private ArrayList<TelephoneNumber> getTelephoneNumbers() {
        ArrayList<TelephoneNumber> telephoneNumbers = new ArrayList<>(phoneSectionView.getChildCount());
        for (int i = 0; i < phoneSectionView.getChildCount(); i++) {
            TelephoneInputView telephoneInputView = (TelephoneInputView) phoneSectionView.getChildAt(i);
            telephoneNumbers.add(telephoneInputView.getEntry());
        }

        return telephoneNumbers;
    }

    private ArrayList<EmailAddress> getEmailAddresses(){
        // Same pattern for emails: one entry per EmailInputView child, in view order.
        ArrayList<EmailAddress> emailAddresses = new ArrayList<>(emailSectionView.getChildCount());
        for (int i = 0; i < emailSectionView.getChildCount(); i++) {
            EmailInputView emailInputView = (EmailInputView) emailSectionView.getChildAt(i);
            emailAddresses.add(emailInputView.getEntry());
        }

        return emailAddresses;
    }

    private void displayPhoneNumbers(@Nullable List<TelephoneNumber> entries) {

        // A null list clears every row at once. An empty list instead reaches the trimming step
        // below and removes the rows one by one from the end.
        if (entries == null) {
            phoneSectionView.removeAllViews();
            return;
        }
        // The child count is captured before any rows are added, so the trim check below compares
        // against the count the method started with.
        int currentNumberOfChildren = phoneSectionView.getChildCount();

        for (int i = 0; i < entries.size(); i++) {
            // Existing rows are reused and only missing ones are created. For example, with 1 row
            // and 3 entries, indices 1 and 2 get new views, each with a 16 dp bottom margin.
            if (i >= currentNumberOfChildren) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, UiUtils.convertDpsToPixels(getResources(), 16));

                TelephoneInputView telephoneInputView = new TelephoneInputView(getContext());
                telephoneInputView.setLayoutParams(layoutParams);
                phoneSectionView.addView(telephoneInputView);
            }

            TelephoneInputView telephoneInputView = (TelephoneInputView) phoneSectionView.getChildAt(i);
            telephoneInputView.update(entries.get(i));
            // Listeners are set on reused rows too, so every row, old or new, reports to this
            // fragment after an update.
            telephoneInputView.setUpdateListener(phoneListener);
            telephoneInputView.setPhoneDataRequestedListener(this);
        }

        // Example: with 3 rows and 1 entry, indices 2 and then 1 are removed, leaving row 0
        // holding the updated entry.
        if (entries.size() < currentNumberOfChildren) {
            // Remove from the end so the remaining indices stay valid
            for (int i = currentNumberOfChildren - 1; i >= entries.size(); i--) {
                phoneSectionView.removeViewAt(i);
            }
        }
    }

    /**
     * Requires a non-null address; each of the five values is applied through the inherited
     * updateValue.
     */
    private void displayAddress(ProfileSettingsUiState.ContactInfo.AddressInfo address) {
        updateValue(addressTextInputEditText, address.getAddress());
        updateValue(addressOptionalTextInputEditText, address.getOptionalAddress());
        updateValue(zipCodeTextInputEditText, address.getPostalCode());
        updateValue(cityTextInputEditText, address.getCity());
        updateValue(countryTextInputEditText, address.getCountry());
    }

    /**
     * Same reuse, create and trim logic as displayPhoneNumbers, but email rows get no dial-code
     * listener.
     */
    private void displayEmailAddress(@Nullable List<EmailAddress> emailAddresses){

        if (emailAddresses == null) {
            emailSectionView.removeAllViews();
            return;
        }
        int currentNumberOfChildren = emailSectionView.getChildCount();

        for (int i = 0; i < emailAddresses.size(); i++) {
            if (i >= currentNumberOfChildren) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, UiUtils.convertDpsToPixels(getResources(), 16));

                EmailInputView emailInputView = new EmailInputView(getContext());
                emailInputView.setLayoutParams(layoutParams);
                emailSectionView.addView(emailInputView);
            }

            EmailInputView emailInputView = (EmailInputView) emailSectionView.getChildAt(i);
            emailInputView.update(emailAddresses.get(i));
            emailInputView.setUpdateListener(emailListener);
        }

        if (emailAddresses.size() < currentNumberOfChildren) {
            // Remove from the end so the remaining indices stay valid
            for (int i = currentNumberOfChildren - 1; i >= emailAddresses.size(); i--) {
                emailSectionView.removeViewAt(i);
            }
        }
    }

    @Override
    public void onIddCodeRequested(int identifier, String previousIddCode) {
        Intent intent = PhoneIddSelectionActivity.getStartIntent(getContext(), identifier, previousIddCode);
        // Request code 37 must match the case in onActivityResult. The identifier is passed out so
        // the result can be routed back to the row that asked for it.
        startActivityForResult(intent, 37);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves all rows unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 37:
                // The identifier comes back under calling_view_id, or -1 if absent. The int is
                // boxed before equals, so a row matches only if its tag equals it as an Integer,
                // and only the first match receives the code.
                int identifier = data.getIntExtra("calling_view_id", -1);
                String iddCode = data.getStringExtra("selected_country");
                for (int i = 0; i < phoneSectionView.getChildCount(); i++) {
                    View childAt = phoneSectionView.getChildAt(i);
                    if (childAt.getTag() != null && childAt.getTag().equals(identifier)) {
                        ((TelephoneInputView) childAt).onIddReceived(iddCode);
                        break;
                    }
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // Only the country field is handled; other clicks fall through silently.
        switch (v.getId()) {
            case R.id.countryTextInputEditText:
                profileSettingsViewModel.onCountryClicked();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is not checked, so the address is sent both when one of the four fields gains
        // focus and when it loses it. All five values go together, country included, read as
        // currently shown.
        switch (v.getId()) {
            case R.id.addressTextInputEditText:
            case R.id.addressOptionalTextInputEditText:
            case R.id.zipCodeTextInputEditText:
            case R.id.cityTextInputEditText:
                profileSettingsViewModel.setUserAddress(
                        getInputLayoutText(addressTextInputEditText),
                        getInputLayoutText(addressOptionalTextInputEditText),
                        getInputLayoutText(zipCodeTextInputEditText),
                        getInputLayoutText(cityTextInputEditText),
                        getInputLayoutText(countryTextInputEditText)
                );
                break;
        }
    }
}
