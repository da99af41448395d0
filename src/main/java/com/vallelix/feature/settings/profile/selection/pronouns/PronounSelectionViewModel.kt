package com.vallelix.feature.settings.profile.selection.pronouns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallelix.module.data.model.api.response.UserResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Lists "no pronoun", the network's predefined pronouns and a custom entry, with the user's
 * current choice selected until another row is tapped.
 */
@HiltViewModel
class PronounSelectionViewModel @Inject constructor(
    private val pronounsRepository: PronounsRepository,
    private val pronounsMapper: PronounsMapper,
) : ViewModel() {

    private val _items = MutableLiveData<List<PronounItemUiModel>>()
    val items: LiveData<List<PronounItemUiModel>> = _items

    private val custom = PronounItemUiModel.Custom(customText = "")
    private var predefined: List<PronounItemUiModel.Predefined> = emptyList()
    private var selectedItem: PronounItemUiModel = PronounItemUiModel.None
    private var isLoaded = false

    /**
     * Starts listening to the network's pronoun list; later calls (after a rotation) do nothing.
     */
    fun load(currentPronouns: UserResponse.UserPronouns?) {
        if (isLoaded) return
        isLoaded = true
        selectedItem = when (val current = pronounsMapper.userPronounsToPronounItem(currentPronouns)) {
            is PronounItemUiModel.Custom -> custom.also { it.customText = current.customText }
            else -> current
        }
        publish()
        viewModelScope.launch {
            pronounsRepository.getPronounsListFlow(Locale.getDefault().language).collect { options ->
                predefined = options.map { pronounsMapper.pronounResponseToUiModel(it) as PronounItemUiModel.Predefined }
                // The user's predefined pronoun is stored by code only; pick up its text here.
                (selectedItem as? PronounItemUiModel.Predefined)?.let { selected ->
                    selectedItem = predefined.firstOrNull { it.code == selected.code } ?: selected
                }
                publish()
            }
        }
    }

    fun select(item: PronounItemUiModel) {
        selectedItem = item
        publish()
    }

    fun getSelectedItem(): PronounItemUiModel = selectedItem

    private fun publish() {
        val list = listOf(PronounItemUiModel.None) + predefined + custom
        list.forEach { it.isSelected = it == selectedItem }
        _items.value = list
    }
}
