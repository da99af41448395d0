/*
 * Bottom sheet that lists the actions available for a group. When its view is created, it wires a
 * recycler view to a delegate adapter and gets the view model from the injected factory. It then
 * observes the view model's state and asks it to load options for the groupEid and networkEid set
 * by newInstance. Each state replaces the list, and tapping an option tells the listener which
 * type was chosen and then closes the sheet.
 */
package com.vallelix.ui.fragments.options.group

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.module.data.model.domain.GroupOptionType
import com.vallelix.util.argument
import com.vallelix.util.UiUtils

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_options_group.*

import nl.vallelix.talpabackstage.R

class GroupOptionsFragment : BottomSheetDialogFragment(), Observer<GroupOptionsState> {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var groupEid by argument<String>()
    private var networkEid by argument<String>()
    /**
     * Cleared in onDetach, so a tap after that reaches no one.
     */
    var listener: GroupOptionsFragment.GroupOptionActionListener? = null

    private lateinit var viewModel: GroupOptionsViewModel

    private val groupOptionsAdapter = DelegatableAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_options_group, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(groupOptionsList) {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            adapter = groupOptionsAdapter
        }

        // The listener is called before dismiss, so the choice is delivered while the sheet still
        // exists. If no listener is set, the sheet just closes.
        groupOptionsAdapter.addDelegate(GroupOptionDelegate { groupOptionType ->
            listener?.applyGroupAction(groupOptionType)
            dismiss()
        })

        viewModel = ViewModelProvider(this, viewModelFactory).get(GroupOptionsViewModel::class.java)
        // Observing with viewLifecycleOwner ties state updates to the view, which groupOptionsList
        // belongs to.
        viewModel.observeUiState(viewLifecycleOwner, this)

        viewModel.loadData(groupEid, networkEid)
    }

    /**
     * Null states are ignored. A non-null state replaces all adapter items with its options.
     */
    override fun onChanged(state: GroupOptionsState?) {
        state?.let {
            showOptionList(it.options)
        }
    }

    private fun showOptionList(list: List<GroupOptionUiModel>) {
        groupOptionsAdapter.setItems(list)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before onViewCreated
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        UiUtils.expandBottomSheetFragment(view)
    }

    interface GroupOptionActionListener {
        fun applyGroupAction(type: GroupOptionType)
    }

    companion object {
        @JvmField
        val TAG: String = GroupOptionsFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            groupEid: String,
            networkEid: String
        ): GroupOptionsFragment {
            val fragment = GroupOptionsFragment()
            fragment.groupEid = groupEid
            fragment.networkEid = networkEid
            return fragment
        }
    }
}
