package com.vallelix.viewmodel.timeline

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.viewmodel.rx.Action
import java.util.Date

/**
 * Timeline requests. A null groupEid and userEid mean the network timeline.
 */
sealed class TimelineAction : Action {
    data class InitTimeline(val networkEid: String, val groupEid: String?, val userEid: String?) : TimelineAction()
    data class LoadData(val networkEid: String, val groupEid: String?, val userEid: String?) : TimelineAction()

    /** olderThan is the sorted date of the last tile shown. */
    data class LoadMore(val networkEid: String, val groupEid: String?, val userEid: String?, val olderThan: Date?) : TimelineAction()
    data class LoadComposeOptions(val networkEid: String, val groupEid: String?, val userEid: String?) : TimelineAction()
    data class OpenComposeScreen(
        val messageType: MessageModel.Type,
        val networkEid: String,
        val groupEid: String?,
        val userEid: String?,
    ) : TimelineAction()
}
