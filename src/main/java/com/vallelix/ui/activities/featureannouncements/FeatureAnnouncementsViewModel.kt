/*
 * Holds the announcement screen state. The public calls post actions to the interactor, and each
 * result is folded into the state, with loaded slides replacing the list and errors wrapped in a
 * new OneShot.
 */
package com.vallelix.ui.activities.featureannouncements

import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.RxViewModel

import io.reactivex.rxjava3.core.Scheduler

class FeatureAnnouncementsViewModel(
    interactor: FeatureAnnouncementsInteractor,
    @UiScheduler uiScheduler: Scheduler,
    @ComputationScheduler reduceScheduler: Scheduler
) : RxViewModel<FeatureAnnouncementsAction, FeatureAnnouncementsResult, FeatureAnnouncementsState>(
    interactor,
    uiScheduler,
    reduceScheduler
) {

    /**
     * Guards markAsRead, so only the first call on this view model posts an action; later calls
     * are dropped, even when they pass another networkEid.
     */
    private var isInited = false

    override fun getDefaultState(): FeatureAnnouncementsState = FeatureAnnouncementsState(emptyList(), OneShot.empty())

    override fun stateReducer():
        (FeatureAnnouncementsState, FeatureAnnouncementsResult) -> FeatureAnnouncementsState = { state, result ->
        when (result) {
            is FeatureAnnouncementsResult.DataLoaded -> state.copy(slides = result.slides)
            is FeatureAnnouncementsResult.Error -> state.copy(error = OneShot(result.error))
        }
    }

    /**
     * featureEid is needed when isNewAnnouncement is false, because the interactor requires it for
     * the lookup by eid.
     */
    fun subscribe(networkEid: String, featureEid: String? = null, isNewAnnouncement: Boolean) {
        FeatureAnnouncementsAction.Subscribe(networkEid, featureEid, isNewAnnouncement).postAction()
    }

    fun markAsRead(networkEid: String) {
        if (!isInited) {
            FeatureAnnouncementsAction.MarkAsRead(networkEid).postAction()
            isInited = true
        }
    }
}
