package com.vallelix.feature.options.group

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallelix.viewmodel.ViewModelUiState
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Loads the options a group offers the user and maps them for the options sheet.
 */
@HiltViewModel
class GroupOptionsViewModel @Inject constructor(
    private val getGroupOptionsUseCase: GetGroupOptionsUseCase,
    private val groupOptionsMapper: GroupOptionsMapper
) : ViewModel(), ViewModelUiState<GroupOptionsState> {

    private val uiState = MutableLiveData(GroupOptionsState(emptyList(), OneShot.empty()))

    override fun observeUiState(owner: LifecycleOwner, observer: Observer<GroupOptionsState>) {
        uiState.observe(owner, observer)
    }

    /** Each load replaces the whole list; the group must be stored locally to be loaded. */
    fun loadData(groupEid: String, networkEid: String) {
        viewModelScope.launch {
            uiState.value = try {
                GroupOptionsState(
                    getGroupOptionsUseCase.execute(groupEid, networkEid).map(groupOptionsMapper::mapGroupOption),
                    OneShot.empty()
                )
            } catch (e: Exception) {
                GroupOptionsState(uiState.value?.options.orEmpty(), OneShot(e))
            }
        }
    }
}
