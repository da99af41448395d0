/*
 * Turns a domain statement model into the lockout UI model.
 */
package com.vallelix.feature.activitycontrol

import android.content.Context
import com.vallelix.module.data.model.domain.ActivityControlStatementModel
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

class LockoutUiMapper @Inject constructor(private val context: Context) {

    /**
     * Keeps the statement URL and adds a fixed localized confirmation text, resolved through the
     * injected Context.
     */
    fun mapLockoutUiModel(statementModel: ActivityControlStatementModel) =
        LockoutUiModel(
            statementUrl = statementModel.url,
            statementInformationText = context.getString(R.string.ACTIVITY_CONTROL_CONFIRM_AGREE_SWITCH),
        )
}
