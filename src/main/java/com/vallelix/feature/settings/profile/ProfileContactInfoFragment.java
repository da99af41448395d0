/*
 * Shows and edits a user's contact details: five address fields, a list of telephone numbers and a
 * list of email addresses. Every edit is pushed to profileSettingsViewModel. onViewCreated finds
 * the views and routes focus and click callbacks to this fragment, and onStart asks the view model
 * to load the contact data. The observer from provideUiStateObserver passes only ContactInfo
 * states to handleContactInfoUiState, which redraws all three parts. Phone and email rows are
 * reused across redraws, and at the end of an edit each row sends the whole current list back. IDD
 * codes are picked in a separate activity and routed back to a row by its view tag.
 */
package com.vallelix.feature.settings.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.vallelix.feature.settings.profile.selection.PhoneIddSelectionActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.vallelix.feature.settings.profile.view.EmailInputView;
import com.vallelix.feature.settings.profile.view.SettingsEntryUpdateListener;
import com.vallelix.feature.settings.profile.view.SettingsInputView;
import com.vallelix.feature.settings.profile.view.TelephoneInputView;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.ui.state.UiState;
import com.vallelix.ui.view.SectionView;
import com.vallelix.util.UiUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import nl.vallelix.talpabackstage.R;

@AndroidEntryPoint(ProfileSettingsFragment.class)
public class ProfileContactInfoFragment extends Hilt_ProfileContactInfoFragment implements TelephoneInputView.PhoneDataRequestedListener {

    /**
     * Bundle key under which getInstance stores the network eid it is given.
     */
    private static final String NETWORK_EID_ARG_NAME = "NETWORK_EID";
    /**
     * Request code for the IDD selection activity; onActivityResult acts only on results that
     * carry this code.
     */
    private static final int REQUEST_IDD = 37;
    private TextInputEditText addressTextInputEditText;
    private TextInputEditText addressOptionalTextInputEditText;
    private TextInputEditText zipCodeTextInputEditText;
    private TextInputEditText cityTextInputEditText;
    /**
     * Unlike the other four address fields, country is handled by click, not focus; onFocusChange
     * only reads it as the fifth address value.
     */
    private TextInputEditText countryTextInputEditText;

    /**
     * The children of these sections are cast to TelephoneInputView and EmailInputView, so adding
     * any other view type would make the casts throw.
     */
    private SectionView phoneSectionView;
    private SectionView emailSectionView;

    /**
     * When an edit ends, the view model's phone list is replaced with the entries of all rows, not
     * just the edited one. Clearing a row reports only that row's number.
     */
    private final SettingsEntryUpdateListener<UserResponse.TelephoneNumber, SettingsInputView> phoneListener = new SettingsEntryUpdateListener<UserResponse.TelephoneNumber, SettingsInputView>() {

        @Override
        public void onEntryEditStart(SettingsInputView view, UserResponse.TelephoneNumber telephoneNumber) {
            /* unused */
        }

        @Override
        public void onEntryEditEnd(SettingsInputView view) {
            profileSettingsViewModel.setUserPhones(getTelephoneNumbers());
        }

        @Override
        public void onEntryCleared(SettingsInputView view, UserResponse.TelephoneNumber telephoneNumber) {
            profileSettingsViewModel.onPhoneClearedClicked(telephoneNumber);
        }
    };

    /**
     * Mirrors phoneListener for email rows: when an edit ends, the full list of addresses is sent;
     * when a row is cleared, only that entry is sent.
     */
    private final SettingsEntryUpdateListener<UserResponse.EmailAddress, SettingsInputView> emailListener = new SettingsEntryUpdateListener<UserResponse.EmailAddress, SettingsInputView>() {

        @Override
        public void onEntryEditStart(SettingsInputView view, UserResponse.EmailAddress emailAddress) {
            /* unused */
        }

        @Override
        public void onEntryEditEnd(SettingsInputView view) {
            profileSettingsViewModel.setUserEmails(getEmailAddresses());
        }

        @Override
        public void onEntryCleared(SettingsInputView view, UserResponse.EmailAddress emailEntry) {
            profileSettingsViewModel.onEmailCleared(emailEntry);
        }
    };

    /**
     * The eid travels in the arguments bundle, which the platform restores when it recreates the
     * fragment.
     */
    public static ProfileContactInfoFragment getInstance(String networkEid) {
        Bundle bundle = new Bundle();
        bundle.putString(NETWORK_EID_ARG_NAME, networkEid);

        ProfileContactInfoFragment result = new ProfileContactInfoFragment();
        result.setArguments(bundle);
        return result;
    }

    @Override
    public int provideLayout() {
        return R.layout.fragment_settings_profile_contact;
    }

    @NonNull
    @Override
    public Observer<UiState> provideUiStateObserver() {
        return uiState -> {
            // States of any other type fall through and change nothing on this screen.
            if (uiState instanceof ProfileSettingsUiState.ContactInfo) {
                handleContactInfoUiState((ProfileSettingsUiState.ContactInfo) uiState);
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addressTextInputEditText = view.findViewById(R.id.addressTextInputEditText);
        // Each of the four text fields saves on focus change; onFocusChange picks out these ids
        // and ignores any others.
        addressTextInputEditText.setOnFocusChangeListener(this);

        addressOptionalTextInputEditText = view.findViewById(R.id.addressOptionalTextInputEditText);
        addressOptionalTextInputEditText.setOnFocusChangeListener(this);

        zipCodeTextInputEditText = view.findViewById(R.id.zipCodeTextInputEditText);
        zipCodeTextInputEditText.setOnFocusChangeListener(this);

        cityTextInputEditText = view.findViewById(R.id.cityTextInputEditText);
        cityTextInputEditText.setOnFocusChangeListener(this);

        countryTextInputEditText = view.findViewById(R.id.countryTextInputEditText);
        // A click on the country field asks the view model to handle the choice instead of
        // allowing typed input.
        countryTextInputEditText.setOnClickListener(this);

        phoneSectionView = view.findViewById(R.id.phoneSectionView);
        emailSectionView = view.findViewById(R.id.emailSectionView);
        initInputColor(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including the return from PhoneIddSelectionActivity, so the load is
        // repeated each time the fragment becomes visible.
        profileSettingsViewModel.loadProfileContact();
    }

    private ArrayList<UserResponse.TelephoneNumber> getTelephoneNumbers() {
        // Entries are added in on-screen order, one per row; for example, three rows give a list
        // of three numbers.
        ArrayList<UserResponse.TelephoneNumber> numbers = new ArrayList<>(phoneSectionView
            .getChildCount());
        for (int i = 0; i < phoneSectionView.getChildCount(); i++) {
            TelephoneInputView inputView = (TelephoneInputView) phoneSectionView
                .getChildAt(i);
            numbers.add(inputView.getEntry());
        }
        return numbers;
    }

    private ArrayList<UserResponse.EmailAddress> getEmailAddresses() {
        ArrayList<UserResponse.EmailAddress> emailAddresses = new ArrayList<>(emailSectionView
            .getChildCount());
        for (int i = 0; i < emailSectionView.getChildCount(); i++) {
            EmailInputView inputView = (EmailInputView) emailSectionView
                .getChildAt(i);
            emailAddresses.add(inputView.getEntry());
        }

        return emailAddresses;
    }

    /**
     * Shows one TelephoneInputView per phone number, reusing existing views and removing surplus ones.
     */
    private void displayPhoneNumbers(List<UserResponse.TelephoneNumber> phoneNumbers) {
        // A null list removes all rows. An empty list gives the same result through the trim loop
        // below.
        if (phoneNumbers == null) {
            //no phoneNumbers
            phoneSectionView.removeAllViews();
        } else {
            // Taken before any rows are added, so the trim check below compares against the old
            // row count.
            int sectionViewsCount = phoneSectionView.getChildCount();

            for (int i = 0; i < phoneNumbers.size(); i++) {
                // Only indexes past the existing rows get a new row, with a 16 dp bottom margin.
                // For example, 2 existing rows and 4 numbers add rows at indexes 2 and 3.
                if (i >= sectionViewsCount) {
                    //add phone field
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                    params.setMargins(0, 0, 0, UiUtils.convertDpsToPixels(getResources(), 16.0F));
                    TelephoneInputView telephoneInputView = new TelephoneInputView(getContext());
                    telephoneInputView.setLayoutParams(params);
                    phoneSectionView.addView(telephoneInputView);

                }
                TelephoneInputView inputView = (TelephoneInputView) phoneSectionView
                    .getChildAt(i);
                inputView.update(phoneNumbers.get(i));
                // Listeners are set again on reused rows as well, so every row reports to this
                // fragment.
                inputView.setUpdateListener(phoneListener);
                inputView.setPhoneDataRequestedListener(this);
            }

            // Surplus rows are removed from the end backwards so the indexes still to be removed
            // stay valid. For example, 5 old rows and 2 numbers remove indexes 4, 3 and 2.
            if (phoneNumbers.size() < sectionViewsCount) {
                //clean rest of phone entries
                for (int i = sectionViewsCount - 1; i >= phoneNumbers.size(); i--) {
                    phoneSectionView.removeViewAt(i);
                }
            }
        }
    }

    private void displayAddress(ProfileSettingsUiState.ContactInfo.AddressInfo address) {
        // Each field is written through updateValue in the same order as the address parts.
        updateValue(addressTextInputEditText, address.getAddress());
        updateValue(addressOptionalTextInputEditText, address.getOptionalAddress());
        updateValue(zipCodeTextInputEditText, address.getPostalCode());
        updateValue(cityTextInputEditText, address.getCity());
        updateValue(countryTextInputEditText, address.getCountry());
    }

    /**
     * Shows one EmailInputView per email address, reusing existing views and removing surplus ones.
     */
    private void displayEmailAddress(List<UserResponse.EmailAddress> emailAddressList) {
        if (emailAddressList == null) {
            //no email
            emailSectionView.removeAllViews();
        } else {
            // Row count before additions, used by the trim step in the same way as for phones.
            int sectionViewsCount = emailSectionView.getChildCount();

            for (int i = 0; i < emailAddressList.size(); i++) {
                // A new email row is added only when the index passes the existing rows, again
                // with a 16 dp bottom margin.
                if (i >= sectionViewsCount) {
                    //add email field
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                    params.setMargins(0, 0, 0, UiUtils.convertDpsToPixels(getResources(), 16.0F));
                    EmailInputView emailInputView = new EmailInputView(getContext());
                    emailInputView.setLayoutParams(params);
                    emailSectionView.addView(emailInputView);
                }
                EmailInputView inputView = (EmailInputView) emailSectionView
                    .getChildAt(i);
                inputView.update(emailAddressList.get(i));
                inputView.setUpdateListener(emailListener);
            }

            // Extra email rows are dropped from the last index down so that removal does not shift
            // indexes still to be visited.
            if (emailAddressList.size() < sectionViewsCount) {
                //clean rest of email entries
                for (int i = sectionViewsCount - 1; i >= emailAddressList.size(); i--) {
                    emailSectionView.removeViewAt(i);
                }
            }
        }
    }

    @Override
    public void onIddCodeRequested(int callingViewId, String selectedCountry) {
        // The calling view id travels with the intent so that the result can be routed back to the
        // same row.
        Intent intent = PhoneIddSelectionActivity.getStartIntent(getContext(), callingViewId, selectedCountry);
        startActivityForResult(intent, REQUEST_IDD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK is dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_IDD) {
            // If the extra is absent, -1 is used and matches only a row whose tag is -1.
            int viewId = data.getIntExtra("calling_view_id", -1);
            String iddCode = data.getStringExtra("selected_country");
            for (int i = 0; i < phoneSectionView.getChildCount(); i++) {
                View inputView = phoneSectionView.getChildAt(i);
                // viewId is boxed to an Integer for equals, so only a row whose tag is an Integer
                // of the same value matches. The first match gets the code, and the loop stops
                // there.
                if (inputView.getTag() != null && inputView.getTag().equals(viewId)) {
                    ((TelephoneInputView) inputView).onIddReceived(iddCode);
                    return;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        //this holds only for country clicks at the moment
        if (v.getId() == R.id.countryTextInputEditText) {
            profileSettingsViewModel.onCountryClicked();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int viewId = v.getId();
        // Fires whether focus is gained or lost. Each time, all five address values, country
        // included, are sent together, so the view model always receives a full address.
        if (viewId == R.id.addressTextInputEditText ||
            viewId == R.id.addressOptionalTextInputEditText ||
            viewId == R.id.zipCodeTextInputEditText ||
            viewId == R.id.cityTextInputEditText) {
            //Only entries which are part of the Address UiState
            profileSettingsViewModel.setUserAddress(getInputLayoutText(addressTextInputEditText), getInputLayoutText(addressOptionalTextInputEditText),
                getInputLayoutText(zipCodeTextInputEditText), getInputLayoutText(cityTextInputEditText), getInputLayoutText(countryTextInputEditText));
        }
    }

    private void handleContactInfoUiState(ProfileSettingsUiState.ContactInfo contactInfoUiState) {
        // The address is drawn first, then emails, then phones, all from the same state object.
        displayAddress(contactInfoUiState.getAddress());
        displayEmailAddress(contactInfoUiState.getEmailAddresses());
        displayPhoneNumbers(contactInfoUiState.getTelephoneNumbers());
    }

    private void initInputColor(View view) {
        // setInputColor is applied to the layout around each of the five address fields.
        setInputColor(view.findViewById(R.id.addressTextInputLayout));
        setInputColor(view.findViewById(R.id.addressOptionalTextInputLayout));
        setInputColor(view.findViewById(R.id.zipCodeTextInputLayout));
        setInputColor(view.findViewById(R.id.cityTextInputLayout));
        setInputColor(view.findViewById(R.id.countryTextInputLayout));
    }
}
