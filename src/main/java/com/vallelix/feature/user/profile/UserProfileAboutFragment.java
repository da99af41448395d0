/*
 * Shows the "about" part of a user profile: birthday, spoken languages, phone numbers, email
 * addresses and a postal address, with the section titles, separator and empty state switched on
 * or off by which fields have content. The host hands in a UserResponse through updateUserProfile,
 * which formats each field with the private format helpers and then sets visibility bottom-up from
 * the individual views to the whole content area. initViews must have bound the views before
 * updateUserProfile touches them, which onViewCreated ensures, and the last profile is kept as
 * Gson JSON in the saved state so a recreated fragment redraws without a new load. Phone and email
 * lines become tappable links, while taps on the birthday and address open a calendar event and a
 * map query.
 */
package com.vallelix.feature.user.profile;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.util.LinkifyCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.vallelix.extensions.ContextExtensionsKt;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.util.NavigationUtils;
import com.vallelix.util.NetworkColorUtils;
import com.vallelix.util.StringUtils;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nl.vallelix.talpabackstage.R;

public class UserProfileAboutFragment extends Fragment {

    public static final String TAG = UserProfileAboutFragment.class.getSimpleName();
    private static final String USER_PROFILE = "user_profile";

    private PhoneNumberUtil phoneNumberUtil;

    /**
     * Implemented by the hosting activity. It is asked only once, in initViews, for the first
     * progress bar state, and later changes must come through setProgressViewVisibility.
     */
    public interface LoadingState {
        boolean isLoading();
    }

    // masthead

    private ProgressBar loadingTopProgressView;

    // content

    private View contentLayout;
    private View emptyLayout;
    private TextView aboutText;

    private TextView contactInfoText;
    private View contactSectionSeparator;

    private View addressContainer;
    private View phoneContainer;
    private View emailContainer;

    private TextView birthdayText;
    private TextView languagesText;

    private TextView phoneText;
    private ImageView phoneIcon;
    private TextView emailText;
    private ImageView emailIcon;
    private TextView addressText;
    private ImageView addressIcon;

    /**
     * Latest profile handed in. It may be null, and the click listeners, the saved state and the
     * restore path all read it.
     */
    private UserResponse userProfile;

    /**
     * Both ids go into the arguments under the keys that onCreateView reads back. onCreateView
     * only logs an error when either is empty.
     */
    public static UserProfileAboutFragment getInstance(String networkEid, String userEid) {
        Bundle args = new Bundle();
        args.putString("NETWORK_EID", networkEid);
        args.putString("USER_EID", userEid);

        UserProfileAboutFragment fragment = new UserProfileAboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_profile_about, container, false);
        rootView.setTag(TAG);

        Bundle data = getArguments();
        String networkEid = data.getString("NETWORK_EID");
        String userEid = data.getString("USER_EID");

        // Created here, so formatTelephoneNumbers works only after the view has been created.
        phoneNumberUtil = PhoneNumberUtil.createInstance(container.getContext());

        if (TextUtils.isEmpty(networkEid) || TextUtils.isEmpty(userEid)) {
            Log.e(TAG, "UserProfileAboutFragment.onCreateView() - empty networkEid/userEid");
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        // onSaveInstanceState always writes the key, even with no profile, and Gson writes a null
        // profile as the JSON "null". That parses back to null, and updateUserProfile then stops
        // at its null check.
        if (savedInstanceState != null && savedInstanceState.containsKey(USER_PROFILE)) {
            userProfile = new Gson().fromJson(savedInstanceState.getString(USER_PROFILE), UserResponse.class);
            updateUserProfile(userProfile);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(USER_PROFILE, new Gson().toJson(userProfile));
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    private void initViews(View view) {
        contentLayout = view.findViewById(R.id.contentContainer);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        aboutText = view.findViewById(R.id.aboutText);
        contactInfoText = view.findViewById(R.id.contactInfoText);
        addressContainer = view.findViewById(R.id.addressContainer);
        phoneContainer = view.findViewById(R.id.phoneContainer);
        emailContainer = view.findViewById(R.id.emailContainer);
        birthdayText = view.findViewById(R.id.birthdayText);
        languagesText = view.findViewById(R.id.languagesText);
        phoneText = view.findViewById(R.id.phoneText);
        phoneIcon = view.findViewById(R.id.phoneIcon);
        emailText = view.findViewById(R.id.emailText);
        emailIcon = view.findViewById(R.id.emailIcon);
        addressText = view.findViewById(R.id.addressText);
        addressIcon = view.findViewById(R.id.addressIcon);
        contactSectionSeparator = view.findViewById(R.id.contactSectionSeparator);

        // A 1.5 line multiplier spaces out the several entries that phones and emails can hold,
        // one per line.
        phoneText.setLineSpacing(0, 1.5f);
        emailText.setLineSpacing(0, 1.5f);

        birthdayText.setOnClickListener(v -> {
            if (userProfile != null) {
                // The title fills the full name into the localized birthday string's format
                // placeholder.
                String title = String.format(getString(R.string.USER_PROFILE_THEIR_BIRTHDAY), userProfile.getFullName());
                // Birthday is parsed as ISO yyyy-MM-dd here. An unparseable value, which
                // updateUserProfile shows raw, opens no event.
                LocalDate birthday;
                try {
                    birthday = LocalDate.parse(userProfile.getBirthday());
                } catch (DateTimeParseException e) {
                    return;
                }
                NavigationUtils.launchExternalNewEvent(getActivity(), birthday,
                        title, getString(R.string.PROFILE_EDIT_BIRTH_DATE));
            }
        });

        addressText.setOnClickListener(v -> {
            // Passing true adds commas at line ends, so the query reads as one comma-separated
            // address for the map app. The result is appended to the geo URI unencoded.
            String contactAddress = formatAddress(userProfile.getAddress(), true);
            Intent geoIntent = new Intent(Intent.ACTION_VIEW);
            geoIntent.setData(Uri.parse("geo:0,0?q=" + contactAddress));
            geoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextExtensionsKt.startActivityOrInform(requireContext(), geoIntent);
        });

        // masthead

        loadingTopProgressView = view.findViewById(R.id.horizontalProgressBar);
        NetworkColorUtils.setDefaultProgressBarColor(loadingTopProgressView);
        // The bar starts visible only when the host implements LoadingState and reports that it is
        // loading. Any other host starts with it hidden.
        setProgressViewVisibility(getActivity() instanceof LoadingState && ((LoadingState) getActivity()).isLoading());

        // init

        contentLayout.setVisibility(View.GONE);
    }

    public void setProgressViewVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        loadingTopProgressView.setVisibility(visibility);
    }

    public void updateUserProfile(UserResponse userResponse) {
        // Stored before the checks, so a profile that arrives while the fragment is detached is
        // still saved and shown by the restore path.
        userProfile = userResponse;

        if (getActivity() == null || userProfile == null) return;

        // Without a name object the title gets an empty first name rather than failing.
        String firstname = "";
        if (userProfile.getName() != null) {
            firstname = userProfile.getName().getFirstName();
        }
        aboutText.setText(String.format(getString(R.string.ACCOUNT_ABOUT_SECTION_TITLE), firstname));

        String birthday = userProfile.getBirthday();
        // An ISO date such as 1990-03-07 is shown in the device locale's long form, for example
        // "March 7, 1990" in English. Any other non-empty text is shown unchanged.
        if (!TextUtils.isEmpty(birthday)) {
            try {
                LocalDate birthdayDate = LocalDate.parse(birthday);
                Locale locale = Locale.getDefault();
                birthday = birthdayDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(locale));
            } catch (DateTimeParseException e) {
                // do nothing, leave the initial value
            }
        }
        setTextToView(birthday, birthdayText);

        setTextToView(formatLanguages(userProfile.getLanguages()), languagesText);

        // Has to run after both setTextToView calls above, because it reads the visibility those
        // calls just set. The about title hides when neither field has content.
        if (birthdayText.getVisibility() != View.VISIBLE && languagesText.getVisibility() != View.VISIBLE) {
            aboutText.setVisibility(View.GONE);
        } else {
            aboutText.setVisibility(View.VISIBLE);
        }

        // Phone number fields

        CharSequence phones = formatTelephoneNumbers(userProfile.getTelephoneNumbers());
        // The container is shown or hidden from the spanned text. Links are then added to the text
        // the view now holds, so this order is required.
        updateMultilineField(phones, phoneText, phoneIcon, phoneContainer);
        if (!TextUtils.isEmpty(phones)) {
            // Adds tel: links to every run that matches the platform phone pattern. The grey label
            // spans from formatTelephoneNumbers are already in the text.
            LinkifyCompat.addLinks(phoneText, Patterns.PHONE, "tel:");
            StringUtils.removeUnderlines(phoneText.getText());
        }

        // Email fields

        CharSequence emails = formatEmails(userProfile.getEmailAddresses());
        updateMultilineField(emails, emailText, emailIcon, emailContainer);
        if (!TextUtils.isEmpty(emails)) {
            // An empty list gives "" here and the container is hidden, so no links are added.
            LinkifyCompat.addLinks(emailText, Linkify.EMAIL_ADDRESSES);
            StringUtils.removeUnderlines(emailText.getText());
        }

        // Address field

        updateMultilineField(formatAddress(userProfile.getAddress(), false), addressText, addressIcon, addressContainer);

        // Contact info

        if (phoneContainer.getVisibility() != View.VISIBLE && emailContainer.getVisibility() != View.VISIBLE && addressContainer.getVisibility() != View.VISIBLE) {
            contactInfoText.setVisibility(View.GONE);
            contactSectionSeparator.setVisibility(View.GONE);
        } else {
            contactInfoText.setVisibility(View.VISIBLE);
            contactSectionSeparator.setVisibility(View.VISIBLE);
        }

        // Empty view
        if (aboutText.getVisibility() == View.VISIBLE || contactInfoText.getVisibility() == View.VISIBLE) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hidden entries are skipped. A primary address is inserted at the front, so with several
     * primaries the last one processed comes first. A null list or an all-hidden list gives "".
     */
    private String formatEmails(List<UserResponse.EmailAddress> emails) {
        if (emails == null) {
            return "";
        }

        ArrayList<String> emailValues = new ArrayList<>();

        for (UserResponse.EmailAddress emailAddress : emails) {
            if (emailAddress.isHiddenSafe()) {
                continue;
            }

            String emailValue = emailAddress.getValue();
            if (emailAddress.isPrimary()) {
                emailValues.add(0, emailValue);
            } else {
                emailValues.add(emailValue);
            }

        }

        return TextUtils.join("\n", emailValues);
    }

    /**
     * Shows the container only for non-empty data. The icon's top padding centers it on the first
     * text line; for example a line height of 24px and a 16px icon give a padding of (24 - 16) / 2
     * = 4. The image must already have a drawable.
     */
    private void updateMultilineField(CharSequence data, TextView textView, ImageView image, View container) {
        if (!TextUtils.isEmpty(data)) {

            Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
            // Line height is taken from the paint's font metrics: bottom minus top plus leading.
            int textHeight = (int) (fm.bottom - fm.top + fm.leading);
            int iconTopPadding = (textHeight - image.getDrawable().getIntrinsicHeight()) / 2;

            image.setPadding(0, iconTopPadding, 0, 0);

            textView.setText(data);
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty data hides the view instead of showing a blank line. Underlines are removed
     * only when the set text is spannable.
     */
    private void setTextToView(CharSequence data, TextView textView) {
        if (!TextUtils.isEmpty(data)) {
            textView.setText(data);
            textView.setVisibility(View.VISIBLE);
            if (textView.getText() instanceof Spannable) {
                StringUtils.removeUnderlines(textView.getText());
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Each entry is treated as a language code and shown by name in the default locale, so ["en",
     * "de"] becomes "English, German" on an English device. A null list gives null and an empty
     * list gives "", and both hide the languages view.
     */
    private String formatLanguages(List<String> languages) {
        if (languages == null) {
            return null;
        }

        StringBuilder languagesStringBuilder = new StringBuilder();
        for (int i = 0; i < languages.size(); i++) {
            languagesStringBuilder.append(new Locale(languages.get(i)).getDisplayLanguage());
            if (i < languages.size() - 1) {
                languagesStringBuilder.append(", ");
            }
        }
        return languagesStringBuilder.toString();
    }

    /**
     * Builds one line per number, with a newline added before every number except the first. A
     * null list returns null and an empty list returns an empty builder, and either one hides the
     * phone container.
     */
    private Spannable formatTelephoneNumbers(List<UserResponse.TelephoneNumber> numbers) {
        if (numbers == null) {
            return null;
        }

        SpannableStringBuilder numbersStringBuilder = new SpannableStringBuilder();
        for (UserResponse.TelephoneNumber phone : numbers) {
            if (numbersStringBuilder.length() > 0) {
                numbersStringBuilder.append("\n");
            }

            String formattedNumber;
            // With an IDD code, "+" + code + value is parsed without a default region, which works
            // because of the leading plus. The number is then written in international format. If
            // parsing fails, or there is no code, the raw value is shown.
            if (!TextUtils.isEmpty(phone.getIddCode())) {
                try {
                    String stringNumber = "+" + phone.getIddCode() + phone.getValue();
                    Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(stringNumber, null);
                    formattedNumber = phoneNumberUtil.format(phoneNumber,
                            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                } catch (NumberParseException e) {
                    formattedNumber = phone.getValue();
                }
            } else {
                formattedNumber = phone.getValue();
            }

            if (phone.getLabel() != null) {
                // The span starts one character after the number, which is where "(" sits. For
                // example, "123" with label Work gives "123 (Work)", and the span runs from 4 to
                // 10, so only "(Work)" is grey.
                String stringWithLabel = formattedNumber + " (" + getStringForLabel(phone.getLabel()) + ")";
                SpannableString spannable = new SpannableString(stringWithLabel);

                int color = ContextCompat.getColor(getContext(), R.color.grey_500);
                spannable.setSpan(new ForegroundColorSpan(color), formattedNumber.length() + 1,
                        stringWithLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                numbersStringBuilder.append(spannable);
            } else {
                numbersStringBuilder.append(formattedNumber);
            }
        }

        return numbersStringBuilder;
    }

    /**
     * Any label other than WORK, HOME or PRIVATE falls back to the internal label string. The
     * caller passes only non-null labels.
     */
    private String getStringForLabel(UserResponse.ContactLabel label) {
        switch (label) {
            case WORK:
                return getString(R.string.PROFILE_EDIT_LABEL_WORK);
            case HOME:
                return getString(R.string.PROFILE_EDIT_LABEL_HOME);
            case PRIVATE:
                return getString(R.string.PROFILE_EDIT_LABEL_PRIVATE);
            default:
                return getString(R.string.PROFILE_EDIT_LABEL_INTERNAL);
        }
    }

    /**
     * Lines come first, then postal code and city on one line, then the country. With isForMap
     * true, line ends and the city get a trailing comma for the geo query. A null address returns
     * null, and the field is hidden.
     */
    private String formatAddress(UserResponse.Address address, boolean isForMap) {
        if (address == null) {
            return null;
        }

        StringBuilder addressStringBuilder = new StringBuilder();

        if (address.getLines() != null && address.getLines().size() > 0) {
            String separator = isForMap ? ",\n" : "\n";
            addressStringBuilder.append(TextUtils.join(separator, address.getLines()));
            // A separator is also added after the last address line, so the postal code or city
            // starts on a new line.
            addressStringBuilder.append(separator);
        }

        if (!TextUtils.isEmpty(address.getPostalCode())) {
            // Splits wherever a digit meets a non-digit, so "1234AB" is shown as "1234 AB". A code
            // with no such boundary stays one piece.
            String[] splitArray = address.getPostalCode().split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");
            if (splitArray.length > 0) {
                addressStringBuilder.append(TextUtils.join(" ", splitArray));
            }
        }
        if (!TextUtils.isEmpty(address.getCity())) {
            if (!TextUtils.isEmpty(address.getPostalCode())) {
                addressStringBuilder.append(" ");
            }
            addressStringBuilder.append(address.getCity());
            if (isForMap) {
                addressStringBuilder.append(",");
            }
        }

        if (!TextUtils.isEmpty(address.getCountry())) {
            if (!TextUtils.isEmpty(address.getPostalCode()) || !TextUtils.isEmpty(address.getCity())) {
                addressStringBuilder.append("\n");
            }
            // The country value is treated as a region code and shown by name in the default
            // locale, so "DE" gives "Germany" on an English device.
            addressStringBuilder.append(new Locale("", address.getCountry()).getDisplayCountry());
        }

        return addressStringBuilder.toString();
    }

}
