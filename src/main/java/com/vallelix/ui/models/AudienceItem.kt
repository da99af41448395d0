/*
 * An audience entry is either a counter, or a user with nullable avatar and event response.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.HasEventModel

sealed class AudienceItem() {
    data class Counter(val count: Int) : AudienceItem()
    data class User(val avatar: String?, val status: HasEventModel.EventResponse?) : AudienceItem()
}
