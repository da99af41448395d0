/*
 * Shows the birthdays list by hosting a user-list fragment in its own container once the view
 * model reports whether chat is enabled. State from the view model reaches onChanged through this
 * fragment acting as the observer. Each state that carries a chat flag rebuilds the child list for
 * the stored network id. Entering the screen is also logged as an analytics event.
 */
package com.vallelix.feature.birthdays

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.vallelix.feature.user.list.UserListFragment
import com.vallelix.usecase.GetUsersUseCase
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentBirthdaysBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class BirthdaysFragment : Hilt_BirthdaysFragment(), Observer<BirthdaysState> {
    private val binding by ViewBindingDelegate(FragmentBirthdaysBinding::inflate)
    private val viewModel: BirthdaysViewModel by viewModels()

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    /**
     * Read lazily on first use, after injection. The !! throws if no network id is stored when the
     * first state with a chat flag arrives.
     */
    private val networkEid: String by lazy {
        sharedStorageUtils.networkEid!!
    }

    /**
     * The root view comes from the binding delegate, so this method does no inflation of its own.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observeUiState(viewLifecycleOwner, this)
        analyticsWrapper.logEvent(Event.SimpleEvent("Enter Birthdays section"))
    }

    override fun onChanged(uiState: BirthdaysState) {
        // A null chat flag means nothing is added yet; each later non-null state replaces the list
        // fragment in the container, including one restored after a rotation.
        uiState.isChatEnabled?.let { isChatEnabled ->
            with(childFragmentManager.beginTransaction()) {
                replace(
                    R.id.fragmentContainer,
                    UserListFragment.getInstance(networkEid, GetUsersUseCase.UsersCollectionType.BIRTHDAYS, isChatEnabled)
                )
                commit()
            }
        }
    }
}
