/*
 * Holds the featured screen's state. Public methods post actions to the interactor, and each
 * result that comes back is folded into FeaturedState by the reducer. The network id is read once
 * from shared storage and sent with every load and download. The loading and error flags follow
 * start, finish and failure results, while one-shot fields carry the events for opening a url,
 * rejecting one, or a failed download.
 */
package com.vallelix.viewmodel.featured

import com.vallelix.dagger.SingleThreadScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.ui.models.FileUiModel
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.featured.FeaturedAction.DownloadFile
import com.vallelix.viewmodel.featured.FeaturedAction.LoadData
import com.vallelix.viewmodel.featured.FeaturedAction.OpenLink
import com.vallelix.viewmodel.featured.FeaturedResult.FileDownloadFailed
import com.vallelix.viewmodel.featured.FeaturedResult.LoadingFailed
import com.vallelix.viewmodel.featured.FeaturedResult.LoadingFinished
import com.vallelix.viewmodel.featured.FeaturedResult.LoadingStarted
import com.vallelix.viewmodel.featured.FeaturedResult.LoadingSucceed
import com.vallelix.viewmodel.featured.FeaturedResult.NotValidUrl
import com.vallelix.viewmodel.featured.FeaturedResult.OpenUrl
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.RxViewModel
import io.reactivex.rxjava3.core.Scheduler
import java.text.DateFormat
import java.text.SimpleDateFormat

class FeaturedViewModel(
    interactor: FeaturedInteractor,
    sharedStorageUtils: SharedStorageUtils,
    @UiScheduler uiScheduler: Scheduler,
    @SingleThreadScheduler reduceScheduler: Scheduler
) : RxViewModel<FeaturedAction, FeaturedResult, FeaturedState>(interactor, uiScheduler, reduceScheduler) {

    companion object {
        /**
         * Uses a long date style and a short time style in the default locale.
         */
        val formatter: DateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT)
    }

    /**
     * Read once at construction; the non-null assertion throws here if shared storage holds no
     * network id.
     */
    private var networkEid = sharedStorageUtils.networkEid!!
    private var isInited = false

    /**
     * Only the first call loads; later calls are ignored, so loadData is the way to reload.
     */
    fun initFeatured(groupEid: String?) {
        if (!isInited) {
            loadData(groupEid)
        }
        isInited = true
    }

    fun loadData(groupEid: String?) {
        postAction(LoadData(networkEid, groupEid))
    }

    fun openLink(link: LinkUiModel) {
        postAction(OpenLink(link.url))
    }

    fun downloadFile(file: FileUiModel) {
        postAction(DownloadFile(file.url, file.title, file.mimeType, networkEid))
    }

    /**
     * isLoading starts true, so the screen shows loading before LoadingStarted arrives.
     */
    override fun getDefaultState() = FeaturedState(
        isLoading = true,
        links = emptyList(),
        files = emptyList(),
        isError = false,
        openUrl = OneShot.empty(),
        notValidUrl = OneShot.empty(),
        fileDownloadFailed = OneShot.empty()
    )

    /**
     * LoadingSucceed replaces the lists without touching isLoading, which only start, finish and
     * failure change; LoadingStarted also clears an earlier error.
     */
    override fun stateReducer(): (FeaturedState, FeaturedResult) -> FeaturedState = { state, result ->
        when (result) {
            LoadingStarted -> state.copy(isLoading = true, isError = false)
            LoadingFinished -> state.copy(isLoading = false)
            is LoadingFailed -> state.copy(isLoading = false, isError = true)
            is LoadingSucceed -> state.copy(links = result.collectLinks(), files = result.collectFiles())
            is OpenUrl -> state.copy(openUrl = OneShot(result.uri))
            is NotValidUrl -> state.copy(notValidUrl = OneShot(result.uri))
            is FileDownloadFailed -> state.copy(fileDownloadFailed = OneShot(Unit))
        }
    }
}
