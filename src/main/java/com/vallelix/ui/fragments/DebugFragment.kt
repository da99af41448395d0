/*
 * Builds a debug screen. onViewCreated reads the locally kept toggles once and adds one switch for
 * each of three of them. The apply button saves a model built from the switches' current states
 * and shows a toast. A coroutine tied to the view's lifecycle collects the combined toggles and,
 * on each emission, rebuilds a text list of every primitive boolean field of the toggle object,
 * found by reflection and sorted by name.
 */
package com.vallelix.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleModel
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepositoryCo
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.vallelix.vallelix.databinding.FragmentDebugMenuBinding
import nl.vallelix.talpabackstage.R

/**
 * Debug menu: switches for the toggles kept on the device, saved with apply, and a read-only list
 * of the toggles the network currently has.
 */
@AndroidEntryPoint(Fragment::class)
class DebugFragment : Hilt_DebugFragment() {

    @Inject
    lateinit var localFeatureToggleRepositoryCo: LocalFeatureToggleRepositoryCo

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    private val binding by ViewBindingDelegate(FragmentDebugMenuBinding::inflate)

    /**
     * Created in onViewCreated; the apply listener reads their isChecked values when the button is
     * tapped.
     */
    private lateinit var cachedDatabaseSwitch: SwitchCompat
    private lateinit var postableOptionsSwitch: SwitchCompat
    private lateinit var taskAssigneesFilterSwitch: SwitchCompat

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read with a blocking call while the view is created; the switches start from these
        // values.
        val local = localFeatureToggleRepositoryCo.blockingGet()
        // The names are only labels. The save below assigns each switch to its model field by
        // name, so label order doesn't matter.
        cachedDatabaseSwitch = addSwitch("cachedDatabase", local.cachedDatabase)
        postableOptionsSwitch = addSwitch("postableOptionsEndpoint", local.postableOptionsEndpoint)
        taskAssigneesFilterSwitch = addSwitch("taskAssigneesFilter", local.taskAssigneesFilter)

        binding.applyButtonLocal.setOnClickListener {
            localFeatureToggleRepositoryCo.save(
                LocalFeatureToggleModel(
                    cachedDatabase = cachedDatabaseSwitch.isChecked,
                    postableOptionsEndpoint = postableOptionsSwitch.isChecked,
                    taskAssigneesFilter = taskAssigneesFilterSwitch.isChecked,
                ),
            )
            Toast.makeText(requireContext(), R.string.DEBUG_TOGGLES_SAVED, Toast.LENGTH_SHORT).show()
        }

        // Collection runs in the view lifecycle's scope and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Clears the list first, so each emission replaces the shown values instead of adding
            // to them.
            featureToggleRepositoryCo.combinedTogglesFlow.collect { toggles ->
                binding.networkTogglesLinearLayout.removeAllViews()
                // Every boolean toggle of the combined model, by field name.
                toggles.javaClass.declaredFields
                    .filter { it.type == Boolean::class.javaPrimitiveType }
                    .sortedBy { it.name }
                    .forEach { field ->
                        field.isAccessible = true
                        // Fields are made accessible before they are read. For example, a boolean
                        // field "a" that is true shows as "a: true".
                        binding.networkTogglesLinearLayout.addView(
                            TextView(requireContext()).apply { text = "${field.name}: ${field.getBoolean(toggles)}" },
                        )
                    }
            }
        }
    }

    /**
     * Each switch is appended to the toggles layout, so the switches appear in the order
     * onViewCreated adds them.
     */
    private fun addSwitch(name: String, isChecked: Boolean): SwitchCompat =
        SwitchCompat(requireContext()).also {
            it.text = name
            it.isChecked = isChecked
            binding.togglesLayout.addView(it)
        }
}
