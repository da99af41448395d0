/*
 * Bottom sheet that lists the options for one group. newInstance stores the group and network ids.
 * onViewCreated sets up the list and adds a delegate whose click passes the option type to
 * listener and then closes the sheet. It then observes the view model and asks it to load data for
 * the two ids. Each state replaces the whole list, and an error read from the state goes to
 * ErrorHandler. The host sets listener, and it is cleared on detach.
 */
package com.vallelix.feature.options.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.module.data.model.domain.GroupOptionType
import com.vallelix.util.UiUtils
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentOptionsGroupBinding

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class GroupOptionsFragment : Hilt_GroupOptionsFragment(), Observer<GroupOptionsState> {

	companion object {
		@JvmField
		val TAG: String = GroupOptionsFragment::class.java.simpleName

		@JvmStatic
		fun newInstance(groupEid: String, networkEid: String) = GroupOptionsFragment().apply {
			// The ids are stored through the argument delegate and read back in onViewCreated, so
			// they must be set before the view is created.
			this.groupEid = groupEid
			this.networkEid = networkEid
		}
	}

	/**
	 * Set by the host and cleared in onDetach, so a click after detach reaches no listener.
	 */
	var listener: GroupOptionActionListener? = null

	private var groupEid by argument<String>()
	private var networkEid by argument<String>()

	private val viewModel: GroupOptionsViewModel by viewModels()
	private val groupOptionsAdapter = DelegatableAdapter()
	private val binding by ViewBindingDelegate(FragmentOptionsGroupBinding::inflate)

	override fun onChanged(state: GroupOptionsState) {
		showOptionList(state.options)

		// The error is read with state.error.get(state), and it is shown only when the result is
		// non-null.
		state.error.get(state)?.let {
			ErrorHandler.handleError(requireActivity(), it)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		with(binding.groupOptionsList) {
			layoutManager = LinearLayoutManager(requireContext())
			itemAnimator = DefaultItemAnimator()
			setHasFixedSize(true)
			adapter = groupOptionsAdapter
		}

		groupOptionsAdapter.apply {
			// The listener is called before dismiss, so the host gets the chosen type even though
			// the sheet closes straight after.
			addDelegate(GroupOptionDelegate { type ->
				listener?.applyGroupAction(type)
				dismiss()
			})
		}

		viewModel.observeUiState(viewLifecycleOwner, this)
		// Loading runs each time the view is created, using the ids stored by newInstance.
		viewModel.loadData(groupEid, networkEid)
	}

	private fun showOptionList(list: List<GroupOptionUiModel>) {
		groupOptionsAdapter.setItems(list)
	}

	override fun onDetach() {
		listener = null
		super.onDetach()
	}

	override fun onStart() {
		super.onStart()
		// Runs on every start, once the dialog is shown, so the sheet opens fully expanded.
		UiUtils.expandBottomSheetFragment(view)
	}

	interface GroupOptionActionListener {
		fun applyGroupAction(type: GroupOptionType)
	}
}
