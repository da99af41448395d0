/*
 * Loads a paged list of users. init stores the query filters and fetches the first page, and later
 * calls fetch more pages at an offset equal to the number of users already held. Each fetch first
 * sets Loading. The use case's listener then turns the reply into Success, Empty, AllUsersLoaded,
 * Error or DisplayTerms on uiState. A generation counter drops replies from requests that a newer
 * request has replaced. Taps become navigation events on eventsState. init must run before any
 * fetch or click handler, because networkEid and collectionType are lateinit.
 */
package com.vallelix.feature.user.list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.ui.event.Event
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.event.user.UserListEvents
import com.vallelix.ui.state.UiState
import com.vallelix.usecase.GetUsersUseCase
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import com.vallelix.usecase.StringProvider
import com.vallelix.viewmodel.ViewModelUiEvents
import com.vallelix.viewmodel.ViewModelUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UserListViewModel @Inject constructor(
    private val fetchUsersUseCase: GetUsersUseCase,
    private val stringProvider: StringProvider
) : ViewModel(), ViewModelUiState<UiState>, ViewModelUiEvents<UserListEvents> {

    companion object {
        /**
         * This is the page size sent as the limit of every fetch.
         */
        private const val LOADING_COUNT = 20
    }

    private lateinit var collectionType: UsersCollectionType

    private lateinit var networkEid: String
    private var groupId: String? = null
    private var parentId: String? = null
    private var rsvpFilter: MessageResponse.RsvpStatus? = null
    private var searchTerm: String? = null

    private val uiState = MutableLiveData<UiState>()
    val eventsState = MutableLiveData<Event<UserListEvents>>()

    /**
     * The list's size is the offset of the next request, so every fetch that should start from the
     * first page clears it first.
     */
    private val usersList = mutableListOf<UserResponse>()
    /**
     * This counter rises on every fetch, and a reply whose captured generation no longer matches
     * it is ignored.
     */
    private var requestGeneration = 0

    fun init(
        collectionType: UsersCollectionType,
        networkEid: String,
        groupId: String?,
        parentId: String?,
        rsvpFilter: MessageResponse.RsvpStatus?
    ) {
        this.networkEid = networkEid
        this.groupId = groupId
        this.parentId = parentId
        this.rsvpFilter = rsvpFilter
        this.collectionType = collectionType

        // Clearing the list makes the first fetch start at offset 0, even when init runs again on
        // the same instance.
        usersList.clear()

        getUsers()
    }

    override fun observeUiState(owner: LifecycleOwner, observer: Observer<UiState>) {
        uiState.observe(owner) {
            observer.onChanged(it)
        }
    }

    override fun observeEvents(owner: LifecycleOwner, observer: EventObserver<UserListEvents>) {
        eventsState.observe(owner) {
            observer.onChanged(it)
        }
    }

    fun onResume() {
        // The list reloads from the start only if the last result was a terms prompt, so returning
        // to the screen retries the request that unaccepted terms blocked.
        if (uiState.value is UserListUiState.DisplayTerms) {
            usersList.clear()
            getUsers()
        }
    }

    fun onSwipeToRefresh() {
        usersList.clear()
        getUsers()
    }

    fun onLazyLoadTriggered() {
        // Paging is skipped while a request is in flight, after the end is reached, or before any
        // first page exists.
        if (uiState.value is UserListUiState.Loading) return
        if (uiState.value is UserListUiState.AllUsersLoaded) return
        if (usersList.isEmpty()) return
        getUsers()
    }

    fun onUserClicked(user: UserResponse) {
        val userModel = user.toModel()
        if (userModel.userState == UserModel.UserState.ANONYMIZED) {
            eventsState.value = Event(UserListEvents.BlockNavigateToAnonymizedUser)
        } else {
            eventsState.value = Event(UserListEvents.NavigateToUserDetail(networkEid, userModel.eid))
        }
    }

    fun onChatClicked(user: UserResponse) {
        val userModel = user.toModel()
        eventsState.value = Event(UserListEvents.NavigateToConversation(networkEid, userModel.eid))
    }

    fun search(searchTerm: String) {
        fetchSearch(searchTerm)
    }

    fun clearSearch() {
        fetchSearch(null)
    }

    private fun fetchSearch(searchTerm: String?) {
        // Searching for the current term again, or clearing when no term is set, does nothing, so
        // no reload is triggered.
        if (searchTerm == this.searchTerm) {
            return
        }

        this.searchTerm = searchTerm
        usersList.clear()
        getUsers(forceRefresh = true)
    }

    private fun getUsers(forceRefresh: Boolean? = false) {
        uiState.value = UserListUiState.Loading
        // For example, a search made while page 2 is loading raises the counter from 2 to 3, so
        // the reply for page 2, which captured 2, is discarded.
        val generation = ++requestGeneration

        // With 40 users already held, this requests users 40 to 59.
        fetchUsersUseCase.getUsers(networkEid, groupId, parentId, rsvpFilter, searchTerm, collectionType, usersList.size, LOADING_COUNT, object : GetUsersUseCase.Listener {
            override fun onSuccess(users: List<UserResponse>, total: Int) {
                if (generation != requestGeneration) return

                if (forceRefresh == true) {
                    usersList.clear()
                }

                if (users.isNotEmpty()) {
                    usersList.addAll(users)

                    // The state receives the live list itself, so later pages are appended to the
                    // same instance.
                    uiState.value = UserListUiState.Success(usersList, total)
                } else {
                    // nothing is retrieved
                    if (usersList.isEmpty()) {
                        // TASK_COMPLETED gets the completed-by-nobody label and TASK_NOT_COMPLETED
                        // gets the completed-by-everybody label; other types pass null.
                        val descriptionOverride = when (collectionType) {
                            UsersCollectionType.TASK_COMPLETED -> stringProvider.getTaskCompletedByNobodyLabel()
                            UsersCollectionType.TASK_NOT_COMPLETED -> stringProvider.getTaskCompletedByEverybodyLabel()
                            else -> null
                        }

                        uiState.value = UserListUiState.Empty(descriptionOverride)
                    } else if (users.size < LOADING_COUNT) {
                        // An empty page after earlier pages ends lazy loading until another fetch
                        // replaces this state.
                        uiState.value = UserListUiState.AllUsersLoaded
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                if (generation != requestGeneration) return
                // Only unaccepted terms get their own state, which onResume later retries; any
                // other failure becomes Error.
                if (throwable is ApiError && throwable.code == ApiError.Code.TOS_NOT_ACCEPTED) {
                    uiState.value = UserListUiState.DisplayTerms(throwable)
                } else {
                    uiState.value = UserListUiState.Error(throwable)
                }
            }
        })
    }
}
