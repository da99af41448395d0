/*
 * Backs a profile settings screen by keeping an editable copy of the signed-in user, publishing
 * screen state through uiState and one-shot events through eventsState, and saving the edited user
 * through the update use case. Setter methods replace activeUser with modified copies. The load
 * methods turn it into ProfileInfo or ContactInfo for display. updateUser validates and sends it.
 * A JSON snapshot taken at start and after each successful save lets hasUserInfoChanged detect
 * unsaved edits. init(networkEid) must be called before updateUser, or saving silently does
 * nothing.
 */
package com.vallelix.viewmodel.user

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.vallelix.dagger.UiScheduler
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.ui.event.Event
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.state.UiState
import com.vallelix.usecase.GetUserUseCase
import com.vallelix.usecase.UpdateUserProfileUseCase
import com.vallelix.util.Logger
import com.vallelix.viewmodel.ViewModelUiEvents
import com.vallelix.viewmodel.ViewModelUiState
import com.vallelix.viewmodel.user.ProfileSettingsUiState.ContactInfo
import com.vallelix.viewmodel.user.ProfileSettingsUiState.ProfileInfo
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.reactivex.rxjava3.core.Scheduler
import java.util.Locale
import java.util.regex.Pattern
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * getUserUseCase is not kept as a property; it is used only in the init block to fetch the
 * starting user.
 */
class ProfileSettingsViewModel(
        getUserUseCase: GetUserUseCase,
        private val updateUserProfileUseCase: UpdateUserProfileUseCase,
        private val phoneNumberUtil: PhoneNumberUtil,
        private val emailPattern: Pattern,
        private val locale: Locale,
        private val gson: Gson,
        @UiScheduler private val uiScheduler: Scheduler
) : ViewModel(), ViewModelUiState<UiState>, ViewModelUiEvents<ProfileEvent> {

    val uiState: MutableLiveData<UiState> = MutableLiveData()
    val eventsState: MutableLiveData<Event<ProfileEvent>> = MutableLiveData()

    /**
     * Holds ids of fields reported blank by onCheckInputHasValidValue; updateUser refuses to save
     * while it is non-empty, and being a set means repeated reports of one field count once.
     */
    private val invalidFieldsSet: MutableSet<Int> = mutableSetOf()

    // user object which is initialized on start and updated on every change
    private var activeUser: UserResponse? = null

    /**
     * Storage format of the user's birthday, for example "1990-03-07"; both parsing and writing
     * the stored value go through it.
     */
    private val dateInputFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    /**
     * Display format for the birthday, localized with the device default locale rather than the
     * injected locale.
     */
    private val dateOutputFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(Locale.getDefault())

    /**
     * Maps lowercased country display names to ISO codes; stays null until getCodeForCountry first
     * needs it.
     */
    private var countryCodeMap: MutableMap<String, String>? = null

    /**
     * Snapshot as JSON, so later copies assigned to activeUser can never alter it;
     * getInitialUserState rebuilds a fresh object from it.
     */
    private var _initialUserState: String? = null

    /**
     * updateUser returns without saving while this is null.
     */
    private var networkEid: String? = null

    /**
     * With no active user, an Error event is posted and activeUser stays null, so every method
     * that needs the user returns early and hasUserInfoChanged reports false.
     */
    init {
        val user = getUserUseCase.getActiveUser()
        user?.let {
            this.activeUser = user
            setInitialUserState(user)
        } ?: eventsState.setValue(Event(ProfileEvent.Error(Throwable("activeUser is null"), true)))
    }

    private fun setInitialUserState(user: UserResponse) {
        _initialUserState = gson.toJson(user)
    }

    private fun getInitialUserState(): UserResponse {
        // Only reached after activeUser was found non-null, which implies the snapshot was written
        // in the init block.
        return gson.fromJson(_initialUserState, UserResponse::class.java)
    }

    fun init(networkEid: String) {
        this.networkEid = networkEid
    }

    override fun observeUiState(owner: LifecycleOwner, observer: Observer<UiState>) {
        uiState.observe(owner, observer)
    }

    override fun observeEvents(owner: LifecycleOwner, observer: EventObserver<ProfileEvent>) {
        eventsState.observe(owner, observer)
    }

    fun loadProfileInfo() {
        val user = activeUser ?: return
        // Called again after birthday and language edits so their formatted text refreshes.
        uiState.setValue(getProfileInfoFromUser(user))
    }

    /**
     * The blank trailing email and phone rows are added only to the published ContactInfo, not to
     * activeUser.
     */
    fun loadProfileContact() {
        val user = activeUser ?: return

        val contactInfo = getProfileContactFromUser(user).apply {
            emailAddresses = addNextEmailAddress(emailAddresses)
            telephoneNumbers = addNextTelephoneNumber(telephoneNumbers, user.address?.country)
        }

        uiState.setValue(contactInfo)
    }

    fun updateUser() {
        val user = activeUser ?: return
        val networkEid = this.networkEid ?: return
        // Checks run in order: missing user or networkEid, blank required fields (reported as a
        // count), then malformed emails.
        if (invalidFieldsSet.isNotEmpty()) {
            eventsState.setValue(Event(ProfileEvent.InvalidFieldsMessage(invalidFieldsSet.count())))
            return
        }

        val validEmails = getValidEmails(user.emailAddresses)

        // check if there is some input which doesn't match email pattern properly
        val gotExactEmailsAmount = validEmails.size == user.emailAddresses?.size
        if (!gotExactEmailsAmount) {
            val invalidEmail = user.emailAddresses
                    ?.firstOrNull { it.value.isNotEmpty() && !validEmails.contains(it) }
            invalidEmail?.let { // show error if we find an invalid email
                eventsState.setValue(Event(ProfileEvent.InvalidEmailMessage(it.value)))
                return
            }
        }

        // activeUser keeps the filtered lists even if the request later fails.
        val updatedUser = user.copy(
                emailAddresses = validEmails,
                telephoneNumbers = getNonEmptyPhones(user.telephoneNumbers)
        )
        this.activeUser = updatedUser

        uiState.setValue(ProfileSettingsUiState.Loading(true))
        activeUser?.let {
            // Results are moved onto uiScheduler before any LiveData is set.
            updateUserProfileUseCase.execute(networkEid, it)
                    .observeOn(uiScheduler)
                    .subscribe({
                        // The server's user becomes both the working copy and the new snapshot, so
                        // hasUserInfoChanged reports false right after a save;
                        // NoConnectionMessage(false) clears any offline notice.
                        this.activeUser = it
                        setInitialUserState(it)
                        eventsState.setValue(Event(ProfileEvent.NoConnectionMessage(false)))
                        uiState.setValue(ProfileSettingsUiState.Loading(false))
                        uiState.setValue(ProfileSettingsUiState.Updated)
                    }, {
                        uiState.setValue(ProfileSettingsUiState.Loading(false))
                        // A no-connection ApiError only shows the offline message; any other error
                        // clears it and posts a general Error.
                        if (it is ApiError && it.code == ApiError.Code.NO_CONNECTION) {
                            eventsState.setValue(Event(ProfileEvent.NoConnectionMessage(true)))
                        } else {
                            eventsState.setValue(Event(ProfileEvent.NoConnectionMessage(false)))
                            eventsState.setValue(Event(ProfileEvent.Error(it)))
                        }
                    })
        }
    }

    fun onRetryClicked() {
        // Retrying repeats all validation before sending again.
        updateUser()
    }

    /**
     * Name and job title edits replace activeUser without republishing state.
     */
    fun setUserJobTitle(jobTitle: String?) {
        activeUser = activeUser?.copy(jobTitle = jobTitle)
    }

    fun setUserName(firstName: String, familyName: String) {
        activeUser = activeUser?.copy(name = UserResponse.Name(firstName, familyName))
    }

    /**
     * monthOfYear goes straight to LocalDate.of, which expects 1 to 12 and throws outside that
     * range; (1990, 3, 7) is stored as "1990-03-07".
     */
    fun setUserBirthday(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        activeUser = activeUser?.copy(birthday = LocalDate.of(year, monthOfYear, dayOfMonth).format(dateInputFormat))
        loadProfileInfo()
    }

    fun onBirthdayCleared() {
        activeUser = activeUser?.copy(birthday = null)
        loadProfileInfo()
    }

    fun setUserLanguages(languages: List<String>) {
        activeUser = activeUser?.copy(languages = languages)
        loadProfileInfo()
    }

    fun onBirthdayClicked() {
        val user = activeUser ?: return
        // A stored birthday preselects the picker; a null or empty one opens it without a date. A
        // stored value not in yyyy-MM-dd makes parse throw.
        eventsState.setValue(user.birthday?.takeIf { it.isNotEmpty() }?.let {
            Event(ProfileEvent.BirthdayPicker(LocalDate.parse(it, dateInputFormat)))
        } ?: Event(ProfileEvent.BirthdayPicker()))
    }

    fun onLanguagesClicked() {
        val user = activeUser ?: return
        eventsState.setValue(Event(ProfileEvent.LanguagePicker(user.languages)))
    }

    fun onCountryClicked() {
        val user = activeUser ?: return
        // Passes the stored country code, which may be null.
        eventsState.setValue(Event(ProfileEvent.CountryPicker(user.address?.country)))
    }

    fun onPhoneClearedClicked(clearedPhone: UserResponse.TelephoneNumber) {
        val user = activeUser ?: return
        // minus removes the first element equal to clearedPhone; republishing then recomputes the
        // trailing blank row.
        this.activeUser = user.copy(telephoneNumbers = user.telephoneNumbers?.minus(clearedPhone))

        loadProfileContact()
    }

    fun setUserPhones(telephoneNumbers: ArrayList<UserResponse.TelephoneNumber>) {
        val user = activeUser ?: return
        // Stores the list exactly as given, blank rows included; updateUser filters those out
        // before saving.
        this.activeUser = user.copy(telephoneNumbers = telephoneNumbers)
    }

    fun onEmailCleared(emailAddress: UserResponse.EmailAddress) {
        val user = activeUser ?: return
        this.activeUser = user.copy(emailAddresses = user.emailAddresses?.minus(emailAddress))

        loadProfileContact()
    }

    fun setUserEmails(emailAddresses: ArrayList<UserResponse.EmailAddress>) {
        val user = activeUser ?: return
        this.activeUser = user.copy(emailAddresses = emailAddresses)
    }

    /**
     * Here country is a region code, as it is passed to getCountryCodeForRegion; a missing address
     * is created with empty city, lines and postal code.
     */
    fun setUserCountry(country: String?) {
        if (country == null) return
        activeUser = activeUser?.let {
            val address = it.address?.copy(country = country)
                    ?: UserResponse.Address("", country, ArrayList(), "")
            activeUser?.copy(address = address)
        }
        // once a new country is chosen, the phone placeholder value should be in the new country format
        activeUser = activeUser?.let { getUserWithUpdatedPhonePlaceholderWithCountry(it, country) }
        loadProfileContact()
    }

    /**
     * Whitespace-only input counts as blank, so "  " marks the field invalid; the field's error
     * state is published on every call.
     */
    fun onCheckInputHasValidValue(fieldId: Int, inputValue: String) {
        val hasValue = inputValue.isNotBlank()
        if (!hasValue) {
            invalidFieldsSet.add(fieldId)
        } else {
            invalidFieldsSet.remove(fieldId)
        }

        uiState.setValue(ProfileSettingsUiState.InputErrorStateChanged(fieldId, hasValue))
    }

    /**
     * Here country is a display name converted to an ISO code. The stored lines are the main
     * address followed by the optional lines, so a blank address string is still kept as the first
     * line.
     */
    fun setUserAddress(address: String, optionalAddress: String, postalCode: String, city: String, country: String) {
        val user = activeUser ?: return
        val fullAddress = mutableListOf(address)
        var code = getCodeForCountry(user, country)
        fullAddress.addAll(optionalAddressAsList(optionalAddress))
        this.activeUser = user.copy(address = UserResponse.Address(city, code, fullAddress, postalCode))
    }

    /**
     * Compares the display models rather than the raw users, so only fields they expose count, and
     * birthdays are compared as formatted text.
     */
    fun hasUserInfoChanged(): Boolean {
        val user = activeUser ?: return false
        val initialUserState = getInitialUserState()

        // Check user profile
        val userProfile = getProfileInfoFromUser(user)
        val initialUserProfile = getProfileInfoFromUser(initialUserState)

        if (userProfile != initialUserProfile) {
            return true
        }

        // Check user contact info
        val userContactInfo = getProfileContactFromUser(user)
        val initialUserContactInfo = getProfileContactFromUser(initialUserState)

        if (userContactInfo.address != initialUserContactInfo.address)
            return true

        // Size checks come first as a cheap way to find a difference before serializing both
        // lists.
        if (userContactInfo.telephoneNumbers?.size != initialUserContactInfo.telephoneNumbers?.size)
            return true

        if (userContactInfo.emailAddresses?.size != initialUserContactInfo.emailAddresses?.size)
            return true

        // checking if the elements of the list are equal isn't trivial, so do it by converting it to Json first
        if (gson.toJson(userContactInfo.telephoneNumbers) != gson.toJson(initialUserContactInfo.telephoneNumbers))
            return true

        if (gson.toJson(userContactInfo.emailAddresses) != gson.toJson(initialUserContactInfo.emailAddresses))
            return true

        return false
    }

    /**
     * A missing name gives an empty first name but a null family name.
     */
    private fun getProfileInfoFromUser(user: UserResponse): ProfileInfo {
        val birthday = getBirthday(user)
        val languages = getLanguages(user)
        return with(user) {
            ProfileInfo(
                    name?.firstName ?: "",
                    name?.familyName,
                    jobTitle,
                    birthday,
                    languages
            )
        }
    }

    /**
     * Uses the stored lists as they are, without the trailing blank rows loadProfileContact adds.
     */
    private fun getProfileContactFromUser(user: UserResponse): ContactInfo {
        val addressInfo = getAddressInfo(user)
        return ContactInfo(
                addressInfo,
                user.telephoneNumbers,
                user.emailAddresses
        )
    }

    // In order to have the country normalised we need to ensure we store a ISO 3166 alpha-2 in the user profile
    private fun getCodeForCountry(user: UserResponse, country: String): String {
        if (countryCodeMap == null) {
            createCountryCodeMap()
        }

        // Both keys and lookup are lowercased with Locale.US, so "GERMANY" and "germany" find the
        // same entry. Unknown names fall back to the current stored code, then "".
        return countryCodeMap?.get(country.lowercase(Locale.US))
                ?: user.address?.country
                ?: ""
    }

    private fun createCountryCodeMap() {
        countryCodeMap = HashMap()
        Locale.getISOCountries().forEach {
            // Keys are display names in the JVM default locale, so only names in that language are
            // found.
            countryCodeMap?.put(Locale("", it).displayCountry.lowercase(Locale.US), it)
        }
    }

    // once a new country is chosen, the phone placeholder value should be in the new country format
    private fun getUserWithUpdatedPhonePlaceholderWithCountry(user: UserResponse, country: String): UserResponse {
        // libphonenumber returns 0 for a region it does not know, so the placeholder would get
        // calling code "0".
        val countryCode = phoneNumberUtil.getCountryCodeForRegion(country)
        val telephoneNumbers = user.telephoneNumbers
        // Only a blank last number gets the new country's calling code. That is the trailing blank row
        // added by addNextTelephoneNumber. Numbers the user already entered keep their own code.
        val updatedTelephoneNumbers = telephoneNumbers?.mapIndexed { index, number ->
            if (index == telephoneNumbers.size - 1 && number.value.isEmpty()) {
                number.copy(countryCode = countryCode.toString())
            } else number
        }
        return user.copy(telephoneNumbers = updatedTelephoneNumbers)
    }

    /**
     * An empty stored birthday is treated as absent; a value not in yyyy-MM-dd makes parse throw.
     */
    private fun getBirthday(user: UserResponse): String? = user.birthday?.takeIf { it.isNotEmpty() }?.let {
        val date = LocalDate.parse(it, dateInputFormat)
        date.format(dateOutputFormat)
    }

    /**
     * Codes become names in the default locale, for example ["en", "fr"] gives "English, French"
     * on an English device; a null list gives null and an empty one gives "".
     */
    private fun getLanguages(user: UserResponse): String? = user.languages?.joinToString(", ") {
        Locale(it).displayLanguage
    }

    private fun addNextEmailAddress(emailAddresses: List<UserResponse.EmailAddress>?): MutableList<UserResponse.EmailAddress> {
        val updatedEmails = mutableListOf<UserResponse.EmailAddress>()
        emailAddresses?.let {
            updatedEmails.addAll(it)
        }
        // A blank row is added only when the list is empty or its last entry is filled, so [a]
        // becomes [a, blank] while [a, blank] stays unchanged.
        if (updatedEmails.isEmpty() || updatedEmails[updatedEmails.size - 1].value.isNotEmpty()) {
            updatedEmails.add(UserResponse.EmailAddress(UserResponse.ContactLabel.HOME, ""))
        }
        // The sort is stable, so primary emails move to the front and all others keep their
        // relative order.
        updatedEmails.sortWith { email, otherEmail ->
            when {
                email.isPrimary && !otherEmail.isPrimary -> -1
                !email.isPrimary && otherEmail.isPrimary -> 1
                else -> 0
            }
        }
        return updatedEmails
    }

    private fun addNextTelephoneNumber(phones: List<UserResponse.TelephoneNumber>?, country: String?): MutableList<UserResponse.TelephoneNumber> {
        val updatedPhones = mutableListOf<UserResponse.TelephoneNumber>()
        phones?.let {
            updatedPhones.addAll(it)
        }
        if (updatedPhones.isEmpty() || updatedPhones[updatedPhones.size - 1].value.isNotEmpty()) {
            // The blank phone row gets the calling code of the user's country, or of the injected
            // locale's country when that is null or empty.
            val countryCode = phoneNumberUtil.getCountryCodeForRegion(country?.takeIf { it.isNotEmpty() }
                    ?: locale.country)
            updatedPhones.add(UserResponse.TelephoneNumber(UserResponse.ContactLabel.HOME, countryCode.toString(), ""))
        }
        return updatedPhones
    }

    private fun getAddressInfo(user: UserResponse): ContactInfo.AddressInfo {
        val postalCode = user.address?.postalCode
        val city = user.address?.city

        // Lines such as ["Main St 1", "Apt 4", "Floor 2"] give first "Main St 1" and second "Apt
        // 4\nFloor 2"; a single line leaves second null.
        val first = user.address?.lines?.let {
            it.getOrNull(0)
        }
        val second = user.address?.lines?.let {
            if (it.size > 1) {
                val stringBuilder = StringBuilder()
                it.subList(1, it.size).forEach { line ->
                    stringBuilder.append(line).append("\n")
                }
                stringBuilder.toString().trim()
            } else null
        }

        // If the name comes back empty, a warning is logged and the empty name is still shown;
        // only a missing or empty code falls back to the injected locale's country name.
        val country = user.address?.country?.takeIf { it.isNotEmpty() }?.let {
            Locale("", it).getDisplayCountry(Locale.getDefault()).also { country ->
                if (country.isEmpty()) {
                    Logger.reportWarning(tag = "CONTACT_INFO", message = "Displaying empty country for code $it")
                }
            }
        } ?: locale.displayCountry
        return ContactInfo.AddressInfo(country, city, postalCode, first, second)
    }

    private fun getValidEmails(emails: List<UserResponse.EmailAddress>?): List<UserResponse.EmailAddress> {
        val result = mutableListOf<UserResponse.EmailAddress>()
        emails?.forEach {
            // matches() requires the whole value to fit the pattern; the order of the input is
            // kept.
            if (it.value.isNotEmpty() && emailPattern.matcher(it.value).matches()) {
                result.add(it)
            }
        }
        return result
    }

    private fun getNonEmptyPhones(phones: List<UserResponse.TelephoneNumber>?): List<UserResponse.TelephoneNumber> {
        val result = mutableListOf<UserResponse.TelephoneNumber>()
        phones?.forEach {
            // Only empty values are dropped, so a whitespace-only number is kept.
            if (it.value.isNotEmpty()) {
                result.add(it)
            }
        }
        return result
    }

    // splits the text into lines, dropping trailing empty ones
    private fun optionalAddressAsList(optionalAddress: String): List<String> {
        // "Apt 4\n\nFloor 2\n" gives ["Apt 4", "", "Floor 2"], keeping inner blank lines, while ""
        // gives an empty list.
        val lines = optionalAddress.split("\n".toRegex()).dropLastWhile { it.isEmpty() }

        return listOf(*lines.toTypedArray())
    }
}
