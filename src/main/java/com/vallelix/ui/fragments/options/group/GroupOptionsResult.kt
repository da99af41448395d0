/*
 * Carries results back into the group options view model; a successful load carries the fetched
 * option list.
 */
package com.vallelix.ui.fragments.options.group

import com.vallelix.module.data.model.domain.GroupOptionModel

sealed class GroupOptionsResult {
    data class LoadSucceed(
        val groupOptions: List<GroupOptionModel>,
    ) : GroupOptionsResult()
}
