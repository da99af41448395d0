/*
 * Keeps an editable copy of the signed-in user's profile and lets screen callbacks change it one
 * field at a time. It pushes ProfileInfo or ContactInfo states to the screen through uiState, and
 * sends one-shot picker and message events through eventsState. The user is read once at
 * construction, and a JSON snapshot is kept so hasUserInfoChanged can compare the edited copy with
 * the last saved one. init(networkEid) must run before updateUser, which checks the fields, drops
 * blank emails and phones, and sends the user to the update use case. On success it replaces both
 * the working copy and the snapshot.
 */
package com.vallelix.feature.settings.profile

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.vallelix.dagger.UiScheduler
import com.vallelix.feature.settings.profile.selection.pronouns.PronounItemUiModel
import com.vallelix.feature.settings.profile.selection.pronouns.PronounsMapper
import com.vallelix.feature.settings.profile.selection.pronouns.PronounsRepository
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.ui.event.Event
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.state.UiState
import com.vallelix.usecase.GetUserUseCase
import com.vallelix.usecase.StringProvider
import com.vallelix.usecase.UpdateUserProfileUseCase
import com.vallelix.util.Logger
import com.vallelix.viewmodel.ViewModelUiEvents
import com.vallelix.viewmodel.ViewModelUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.reactivex.rxjava3.core.Scheduler
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

@HiltViewModel
class ProfileSettingsViewModel @Inject constructor(
    getUserUseCase: GetUserUseCase,
    private val pronounsRepository: PronounsRepository,
    private val pronounsMapper: PronounsMapper,
    private val stringProvider: StringProvider,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val emailPattern: Pattern,
    private val locale: Locale,
    private val gson: Gson,
    @UiScheduler
    private val uiScheduler: Scheduler
) : ViewModel(),
    ViewModelUiState<UiState>,
    ViewModelUiEvents<ProfileEvent> {

    // ui state
    val uiState = MutableLiveData<UiState>()

    // ui events
    val eventsState = MutableLiveData<Event<ProfileEvent>>()

    /**
     * The working copy that every edit replaces through copy(). It stays null only when no active
     * user existed at construction, and then every public method returns early.
     */
    private var activeUser: UserResponse? = null

    /**
     * Set only by init(networkEid). updateUser silently does nothing while this is null.
     */
    private var networkEid: String? = null

    /**
     * Maps a lowercased country display name to its ISO code. It is built on the first call to
     * getCodeForCountry using the default locale of that moment, and it is not rebuilt afterwards.
     */
    private var countryCodeMap: MutableMap<String, String>? = null

    /**
     * Holds the indexes of inputs last reported blank by onCheckInputHasValidValue. While it is
     * non-empty, updateUser refuses to save.
     */
    private val invalidFieldsSet = mutableSetOf<Int>()

    /**
     * The pronoun label put into ProfileInfo. It is not derived from activeUser when rendering, so
     * setUserPronoun has to refresh it.
     */
    private var pronounDisplayText: String? = null

    /**
     * The snapshot is stored as JSON, so each read of initialUserState parses a fresh, independent
     * UserResponse that later edits to activeUser's lists cannot reach. It is set in init when a
     * user exists and again after each successful save.
     */
    private var _initialUserState: String? = null
    private var initialUserState: UserResponse
        get() = gson.fromJson(_initialUserState, UserResponse::class.java)
        set(value) {
            _initialUserState = gson.toJson(value)
        }

    /**
     * The stored birthday format, for example "1990-03-05", is used both to parse and to write.
     */
    private val dateInputFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    /**
     * The long localized display form, for example "March 5, 1990" under a US English default
     * locale.
     */
    private val dateOutputFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        .withLocale(Locale.getDefault())

    /**
     * With no active user, only an Error event is emitted, with true as its second argument, and
     * all fields stay null.
     */
    init {
        getUserUseCase.getActiveUser()?.let { user ->
            activeUser = user
            initialUserState = user
            pronounDisplayText = pronounsRepository.getPronounDisplayText(pronounsMapper.userPronounsToPronounItem(user.pronouns))
        } ?: run {
            eventsState.value = Event(ProfileEvent.Error(Throwable("activeUser is null"), true))
        }
    }

    fun init(networkEid: String) {
        this.networkEid = networkEid
    }

    override fun observeUiState(owner: LifecycleOwner, observer: Observer<UiState>) {
        uiState.observe(owner) { newData -> observer.onChanged(newData) }
    }

    override fun observeEvents(owner: LifecycleOwner, observer: EventObserver<ProfileEvent>) {
        eventsState.observe(owner) { event -> observer.onChanged(event) }
    }

    /**
     * Rebuilds the info state from the working copy. The birthday, languages and pronoun setters
     * call this so the screen redraws.
     */
    fun loadProfileInfo() {
        val user = activeUser ?: return
        val profileSettingsInfo = getUserProfileInfoFromUser(user)

        uiState.value = profileSettingsInfo
    }

    /**
     * The trailing blank entries and the filled-in calling codes are added to fresh lists that
     * exist only in the UI state, so activeUser itself keeps its lists unchanged.
     */
    fun loadProfileContact() {
        val user = activeUser ?: return

        val profileSettingsContact = getUserProfileContactFromUser(user).also { contactInfo ->
            contactInfo.emailAddresses = addNextEmailAddress(contactInfo.emailAddresses)
            contactInfo.telephoneNumbers =
                addNextTelephoneNumber(contactInfo.telephoneNumbers, user.address?.country)
        }

        uiState.value = profileSettingsContact
    }

    fun updateUser() {
        val user = activeUser ?: return
        val eid = networkEid ?: return

        // A single blank required field blocks the save, and the event carries how many fields are
        // blank.
        if (invalidFieldsSet.size > 0) {
            eventsState.value = Event(ProfileEvent.InvalidFieldsMessage(invalidFieldsSet.size))

            return
        }

        val emailAddresses = getValidEmails(user.emailAddresses)

        if (emailAddresses.size != user.emailAddresses?.size) {
            user.emailAddresses?.firstOrNull {
                it.value.isNotEmpty() && !emailAddresses.contains(it)
            }?.let {
                eventsState.value = Event(ProfileEvent.InvalidEmailMessage(it.value))

                return
            }
        }

        // Numbers labelled INTERNAL are sent without a calling code, then blank numbers are
        // removed. A null phone list becomes an empty list.
        val phoneNumbers =
            user.telephoneNumbers?.map {
                if (it.label == UserResponse.ContactLabel.INTERNAL) {
                    it.copy(iddCode = null)
                } else it
            }.let { getNonEmptyPhones(it) }

        // The cleaned lists are kept in activeUser before the request, so a retry after a failure
        // resends the same data.
        activeUser = user.copy(
            emailAddresses = emailAddresses,
            telephoneNumbers = phoneNumbers
        )

        // The result is observed on the UI scheduler because the LiveData values in the callbacks
        // are set directly.
        uiState.value = ProfileSettingsUiState.Loading(true)
        updateUserProfileUseCase.execute(eid, activeUser!!)
            .observeOn(uiScheduler)
            .subscribe({ updatedUser ->
                activeUser = updatedUser
                // Resetting the snapshot makes hasUserInfoChanged report false until the next
                // edit. The two uiState values are set one after the other, so observers receive
                // Loading(false) and then Updated.
                initialUserState = updatedUser
                eventsState.value = Event(ProfileEvent.NoConnectionMessage(false))

                uiState.value = ProfileSettingsUiState.Loading(false)
                uiState.value = ProfileSettingsUiState.Updated
            }, { throwable ->
                uiState.value = ProfileSettingsUiState.Loading(false)
                // A lost connection sends only NoConnectionMessage(true). Any other failure first
                // sends NoConnectionMessage(false) and then the Error event.
                if (throwable is ApiError && throwable.code == ApiError.Code.NO_CONNECTION) {
                    eventsState.value = Event(ProfileEvent.NoConnectionMessage(true))
                } else {
                    eventsState.value = Event(ProfileEvent.NoConnectionMessage(false))
                    eventsState.value = Event(ProfileEvent.Error(throwable))
                }
            })
    }

    /**
     * A retry runs the whole validation again against the current working copy.
     */
    fun onRetryClicked() = updateUser()

    fun setUserJobTitle(jobTitle: String?) {
        // Like the name, phone and email setters, this one does not reload the UI state; it only
        // records the value the screen already shows.
        activeUser = activeUser?.copy(jobTitle = jobTitle) ?: return
    }

    fun setUserName(firstName: String, familyName: String) {
        activeUser = activeUser?.copy(name = UserResponse.Name(firstName, familyName)) ?: return
    }

    /**
     * LocalDate.of throws for an impossible date such as month 13. setUserBirthday(1990, 3, 5)
     * stores "1990-03-05".
     */
    fun setUserBirthday(year: Int, month: Int, day: Int) {
        activeUser ?: return

        val localDate = LocalDate.of(year, month, day)

        activeUser = activeUser?.copy(birthday = localDate.format(dateInputFormat))

        loadProfileInfo()
    }

    fun onBirthdayCleared() {
        activeUser = activeUser?.copy(birthday = null) ?: return

        loadProfileInfo()
    }

    fun setUserLanguages(languages: List<String>) {
        activeUser = activeUser?.copy(languages = languages) ?: return

        loadProfileInfo()
    }

    /**
     * The stored pronouns come from the mapper, while the label is chosen by UI model type, with
     * None using a string resource.
     */
    fun setUserPronoun(pronoun: PronounItemUiModel) {
        activeUser = activeUser?.copy(pronouns = pronounsMapper.uiModelToUserPronouns(pronoun)) ?: return

        val pronounText = when (pronoun) {
            is PronounItemUiModel.None -> stringProvider.getStringById(R.string.PRONOUNS_DISPLAY_NO_PRONOUN)
            is PronounItemUiModel.Predefined -> pronoun.text
            is PronounItemUiModel.Custom -> pronoun.customText
        }
        pronounDisplayText = pronounText

        loadProfileInfo()
    }

    fun onBirthdayClicked() {
        val user = activeUser ?: return

        if (!user.birthday.isNullOrEmpty()) {
            // The stored birthday must be in yyyy-MM-dd format, otherwise parsing throws; an empty
            // one counts as no birthday.
            val birthday = LocalDate.parse(user.birthday, dateInputFormat)

            // The picker opens on the stored date, or with no date when none is set.
            eventsState.value = Event(ProfileEvent.BirthdayPicker(birthday))
        } else {
            eventsState.value = Event(ProfileEvent.BirthdayPicker())
        }
    }

    fun onLanguagesClicked() {
        val user = activeUser ?: return

        eventsState.value = Event(ProfileEvent.LanguagePicker(user.languages))
    }

    fun onPronounsClicked() {
        val user = activeUser ?: return

        eventsState.value = Event(ProfileEvent.PronounPicker(user.pronouns))
    }

    fun onCountryClicked() {
        val user = activeUser ?: return

        eventsState.value = Event(ProfileEvent.CountryPicker(user.address?.country))
    }

    fun onPhoneClearedClicked(clearedPhone: UserResponse.TelephoneNumber) {
        val user = activeUser ?: return

        // minus removes the first entry equal to the cleared one. Reloading the contact state then
        // brings back the trailing blank entry.
        activeUser = user.copy(telephoneNumbers = user.telephoneNumbers?.minus(clearedPhone))

        loadProfileContact()
    }

    /**
     * Stores the lists exactly as given, including any blank trailing entry the screen sends back.
     */
    fun setUserPhones(telephoneNumbers: ArrayList<UserResponse.TelephoneNumber>) {
        activeUser = activeUser?.copy(telephoneNumbers = telephoneNumbers) ?: return
    }

    fun onEmailCleared(emailAddress: UserResponse.EmailAddress) {
        val user = activeUser ?: return

        activeUser = user.copy(emailAddresses = user.emailAddresses?.minus(emailAddress))

        loadProfileContact()
    }

    fun setUserEmails(emailAddresses: ArrayList<UserResponse.EmailAddress>) {
        activeUser = activeUser?.copy(emailAddresses = emailAddresses) ?: return
    }

    /**
     * A null country is ignored. With no existing address, one is created with an empty city, no
     * lines and an empty postal code.
     */
    fun setUserCountry(country: String?) {
        val user = activeUser ?: return

        if (country == null) return

        // The country is stored as given and is later passed to getCountryCodeForRegion as a
        // region code.
        val address = user.address?.copy(country = country)
            ?: UserResponse.Address("", country, mutableListOf(), "")
        activeUser = user.copy(address = address)

        loadProfileContact()

        // Only a blank last phone entry gets the new country's calling code; entered numbers keep
        // theirs.
        activeUser = getUserWithUpdatedPhonePlaceholderWithCountry(activeUser!!, country)
    }

    fun setUserAddress(
        address: String,
        optionalAddress: String,
        postalCode: String,
        city: String,
        country: String
    ) {
        // The country here arrives as a display name and is turned into an ISO code by
        // getCodeForCountry, unlike setUserCountry.
        val user = activeUser ?: return

        val newAddressLines = mutableListOf<String>()
        newAddressLines.add(address)
        // The first address line is kept as typed, even when it is empty; only the optional part
        // is split.
        newAddressLines.addAll(optionalAddressAsList(optionalAddress))

        val countryCode = getCodeForCountry(user, country)

        activeUser = user.copy(
            address = UserResponse.Address(
                city = city,
                country = countryCode,
                lines = newAddressLines,
                postalCode = postalCode
            )
        )
    }

    /**
     * The index identifies the input on screen. Text made only of whitespace counts as blank.
     */
    fun onCheckInputHasValidValue(index: Int, inputValue: String) {
        val isValid = inputValue.isNotBlank()

        if (isValid) {
            invalidFieldsSet.remove(index)
        } else {
            invalidFieldsSet.add(index)
        }

        uiState.value = ProfileSettingsUiState.InputErrorStateChanged(index, isValid)
    }

    /**
     * Trailing empty pieces are dropped but empty pieces in the middle are kept. "Flat 2\nFloor
     * 3\n" becomes ["Flat 2", "Floor 3"], and "" becomes an empty list.
     */
    private fun optionalAddressAsList(optionalAddress: String): List<String> =
        optionalAddress.split(Regex("\n"))
            .dropLastWhile { it.isEmpty() }

    /**
     * Compares the working copy with the snapshot in stages and returns at the first difference:
     * the rendered info state, the stored pronouns, the contact address, the list sizes, and
     * finally the lists serialised to JSON. The contact lists compared here come straight from the
     * users, without the blank entries loadProfileContact adds.
     */
    fun hasUserInfoChanged(): Boolean {
        val user = activeUser ?: return false

        val profileSettingsUiState = getUserProfileInfoFromUser(user)
        val initialProfileSettingsUiState = getUserProfileInfoFromUser(initialUserState)
        if (profileSettingsUiState != initialProfileSettingsUiState) {
            return true
        }
        // The shown pronoun text is shared by both states, so the stored pronouns are compared directly.
        if (gson.toJson(user.pronouns) != gson.toJson(initialUserState.pronouns)) {
            return true
        }

        val profileContactSettingsUiState = getUserProfileContactFromUser(user)
        val initialProfileContactSettingsUiState = getUserProfileContactFromUser(initialUserState)
        if (profileContactSettingsUiState.address != initialProfileContactSettingsUiState.address) {
            return true
        }
        // The size checks give a quick answer before the lists are serialised.
        if (profileContactSettingsUiState.telephoneNumbers?.size != initialProfileContactSettingsUiState.telephoneNumbers?.size) {
            return true
        }
        if (profileContactSettingsUiState.emailAddresses?.size != initialProfileContactSettingsUiState.emailAddresses?.size) {
            return true
        }

        if (gson.toJson(profileContactSettingsUiState.telephoneNumbers) != gson.toJson(initialProfileContactSettingsUiState.telephoneNumbers)) {
            return true
        }
        if (gson.toJson(profileContactSettingsUiState.emailAddresses) != gson.toJson(initialProfileContactSettingsUiState.emailAddresses)) {
            return true
        }

        return false
    }

    private fun getUserProfileContactFromUser(user: UserResponse) =
        ProfileSettingsUiState.ContactInfo(
            address = getAddressInfo(user),
            telephoneNumbers = user.telephoneNumbers,
            emailAddresses = user.emailAddresses
        )

    /**
     * A missing name shows as an empty first name and a null family name.
     */
    private fun getUserProfileInfoFromUser(user: UserResponse) =
        ProfileSettingsUiState.ProfileInfo(
            firstName = user.name?.firstName ?: "",
            familyName = user.name?.familyName,
            jobTitle = user.jobTitle,
            birthday = getBirthday(user),
            languages = getLanguages(user),
            pronouns = pronounDisplayText
        )

    /**
     * The name is lowercased before lookup. An unknown name falls back to the user's current
     * country code, and then to "".
     */
    private fun getCodeForCountry(user: UserResponse, countryName: String): String {
        if (countryCodeMap == null) {
            createCountryCodeMap()
        }

        return countryCodeMap?.get(countryName.lowercase(Locale.US))
            ?: user.address?.country
            ?: ""
    }

    /**
     * With an English default locale, "Netherlands" becomes the key "netherlands" with the value
     * "NL".
     */
    private fun createCountryCodeMap() {
        countryCodeMap = HashMap()
        Locale.getISOCountries().forEach { countryCode ->
            val countryName = Locale("", countryCode).displayCountry.lowercase(Locale.US)
            countryCodeMap!![countryName] = countryCode
        }
    }

    private fun getUserWithUpdatedPhonePlaceholderWithCountry(
        user: UserResponse,
        countryCode: String
    ): UserResponse {
        // libphonenumber returns the calling code for the region, for example 31 for "NL", or 0
        // for a region it does not know.
        val newIddCode = phoneNumberUtil.getCountryCodeForRegion(countryCode)

        return user.copy(
            telephoneNumbers = user.telephoneNumbers
                ?.mapIndexed { index, telephoneNumber ->
                    if (index == user.telephoneNumbers?.size?.minus(1) && telephoneNumber.value.isEmpty()) {
                        telephoneNumber.copy(iddCode = newIddCode.toString())
                    } else {
                        telephoneNumber
                    }
                }
        )
    }

    /**
     * An empty birthday shows as no birthday. Any stored value not in yyyy-MM-dd format makes
     * parsing throw.
     */
    private fun getBirthday(user: UserResponse): String? =
        user.birthday?.takeIf { it.isNotEmpty() }?.let {
            LocalDate.parse(it, dateInputFormat)
        }?.let {
            dateOutputFormat.format(it)
        }

    /**
     * Language codes are turned into display names in the default locale and joined. ["en", "nl"]
     * becomes "English, Dutch" under English; an empty list gives "" and a null list gives null.
     */
    private fun getLanguages(user: UserResponse): String? = user.languages?.let {
        StringBuilder().apply {
            it.forEachIndexed { index, lang ->
                if (index > 0) append(", ")
                append(Locale(lang).displayLanguage)
            }
        }.toString()
    }

    private fun addNextEmailAddress(emails: List<UserResponse.EmailAddress>?): MutableList<UserResponse.EmailAddress> {
        val newList = mutableListOf<UserResponse.EmailAddress>().also { list ->
            emails?.let { list.addAll(it) }
        }

        // A blank entry is added only when the list is empty or its last entry is filled, so
        // repeated reloads add no more than one. The sort is stable: primary addresses move to the
        // front and the rest keep their order.
        if (newList.isEmpty() || newList.last().value.isNotEmpty()) {
            newList.add(UserResponse.EmailAddress(UserResponse.ContactLabel.HOME, ""))
        }

        newList.sortWith { email1, email2 ->
            when {
                email1.isPrimary && !email2.isPrimary -> -1
                !email1.isPrimary && email2.isPrimary -> 1
                else -> 0
            }
        }

        return newList
    }

    private fun addNextTelephoneNumber(
        telephoneNumbers: List<UserResponse.TelephoneNumber>?,
        country: String?
    ): MutableList<UserResponse.TelephoneNumber> {

        // A missing calling code is filled from the user's country or from the injected locale.
        // Existing codes are left as they are.
        val newList = mutableListOf<UserResponse.TelephoneNumber>().also { list ->
            telephoneNumbers?.forEach { number ->
                // We only want to fill the country code if it does not exist
                if (number.iddCode == null) {
                    list.add(number.copy(iddCode = getDefaultIddCode(country)))
                } else {
                    list.add(number)
                }
            }
        }

        if (newList.isEmpty() || newList.last().value.isNotEmpty()) {
            val iddCode = getDefaultIddCode(country)
            newList.add(UserResponse.TelephoneNumber(UserResponse.ContactLabel.HOME, iddCode, ""))
        }

        return newList
    }

    /**
     * A null or empty country falls back to the injected locale's country. The code is returned as
     * text, for example "31", or "0" when libphonenumber does not know the region.
     */
    private fun getDefaultIddCode(inputCountryCode: String?): String? {
        val countryCode = if (inputCountryCode.isNullOrEmpty()) {
            locale.country
        } else {
            inputCountryCode
        }
        return phoneNumberUtil.getCountryCodeForRegion(countryCode).toString()
    }

    /**
     * The first address line is shown on its own, and any further lines are joined with newlines
     * and trimmed into the second field.
     */
    private fun getAddressInfo(user: UserResponse): ProfileSettingsUiState.ContactInfo.AddressInfo {
        val postalCode = user.address?.postalCode
        val city = user.address?.city
        val addressLine1 = user.address?.lines?.getOrNull(0)
        var addressLine2: String? = null
        user.address?.lines?.let {
            if (it.size > 1) {
                val addressLines = StringBuilder()
                it.subList(1, it.size).forEach { line ->
                    addressLines.append(line).append("\n")
                }
                addressLine2 = addressLines.toString().trim()
            }
        }
        // An empty stored country code is treated like a missing one, so the injected locale's
        // country is shown instead.
        val countryCode = user.address?.country?.let { countryCode ->
            countryCode.ifEmpty { null }
        }
        val country = if (countryCode != null) {
            // The display name follows the default locale. An empty result is logged as a warning
            // and still shown.
            val tempOne = Locale("", countryCode).getDisplayCountry(Locale.getDefault())
            if (tempOne.isEmpty()) {
                Logger.reportWarning("CONTACT_INFO", "Displaying empty country for code $countryCode")
            }
            tempOne
        } else {
            locale.displayCountry
        }
        return ProfileSettingsUiState.ContactInfo.AddressInfo(
            country,
            city,
            postalCode,
            addressLine1,
            addressLine2
        )
    }

    private fun getValidEmails(emails: List<UserResponse.EmailAddress>?): List<UserResponse.EmailAddress> {
        val result = mutableListOf<UserResponse.EmailAddress>()

        emails?.forEach { email ->
            val emailString = email.value

            // An email must be non-empty and match the injected pattern as a whole to be kept.
            if (emailString.isNotEmpty() && emailPattern.matcher(emailString).matches()) {
                result.add(email)
            }
        }

        return result
    }

    private fun getNonEmptyPhones(phones: List<UserResponse.TelephoneNumber>?): List<UserResponse.TelephoneNumber> {
        val result = mutableListOf<UserResponse.TelephoneNumber>()

        phones?.forEach { number ->
            if (number.value.isNotEmpty()) {
                result.add(number)
            }
        }

        return result
    }
}
