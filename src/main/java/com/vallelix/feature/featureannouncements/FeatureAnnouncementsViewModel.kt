/*
 * Turns screen calls into actions for the interactor handed to the CoViewModel base, and folds
 * results back into a state of slides plus a one-shot error. subscribe posts on every call, while
 * markAsRead posts at most once per ViewModel instance. The reducer replaces only the field each
 * result touches.
 */
package com.vallelix.feature.featureannouncements

import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FeatureAnnouncementsViewModel @Inject constructor(
    interactor: FeatureAnnouncementsInteractor
) : CoViewModel<FeatureAnnouncementsAction, FeatureAnnouncementsResult, FeatureAnnouncementsState>(interactor) {

    /**
     * Never reset, so only the first markAsRead call on this instance posts an action; later calls
     * do nothing.
     */
    private var isInited: Boolean = false

    fun subscribe(networkEid: String, featureEid: String? = null, isNewAnnouncement: Boolean) {
        postAction(FeatureAnnouncementsAction.Subscribe(networkEid, featureEid, isNewAnnouncement))
    }

    fun markAsRead(networkEid: String) {
        if (!isInited) {
            postAction(FeatureAnnouncementsAction.MarkAsRead(networkEid))
            isInited = true
        }
    }

    override fun getDefaultState(): FeatureAnnouncementsState = FeatureAnnouncementsState(
            emptyList(),
            OneShot.empty()
        )

    /**
     * DataLoaded swaps the slides and keeps any pending error, while Error wraps the error in a
     * fresh OneShot and keeps the current slides.
     */
    override fun stateReducer() = { prevState: FeatureAnnouncementsState, result: FeatureAnnouncementsResult ->
        when (result) {
            is FeatureAnnouncementsResult.DataLoaded -> prevState.copy(
                slides = result.slides
            )
            is FeatureAnnouncementsResult.Error -> prevState.copy(
                error = OneShot(result.error)
            )
        }
    }
}
