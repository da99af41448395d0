/*
 * Reads pronoun options and their labels from the local database, scoped to the network id held in
 * shared storage. The list is exposed as a flow that re-queries whenever the Pronouns update
 * trigger emits. The other methods resolve a single display string synchronously on the caller's
 * thread.
 */
package com.vallelix.feature.settings.profile.selection.pronouns

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.domain.PronounsModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import com.vallelix.usecase.StringProvider
import com.vallelix.util.SharedStorageUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import nl.vallelix.talpabackstage.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PronounsRepository @Inject constructor(
    private val sharedStorageUtils: SharedStorageUtils,
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    private val stringProvider: StringProvider,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Read once on first use and then cached for the singleton's lifetime, including a null
     * result, so later changes in shared storage are not seen.
     */
    private val networkEid by lazy {
        sharedStorageUtils.networkEid
    }

    fun getPronounsListFlow(locale: String?): Flow<List<PronounsResponse.Options>> {
        // Each trigger emission re-runs the query. Emissions are dropped while the network id is
        // null, identical consecutive lists are suppressed, and the database work runs on the IO
        // dispatcher.
        return dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.Pronouns)
            .mapNotNull {
                networkEid?.let { dbHandler.getPronounsList(it, locale) }
            }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
    }

    fun getPronounDisplayText(pronounItem: PronounItemUiModel): String? {
        return when (pronounItem) {
            is PronounItemUiModel.Predefined -> {
                // Returns null when there is no network id.
                networkEid?.let { dbHandler.getPronounText(it, pronounItem.code) }
            }
            is PronounItemUiModel.Custom -> {
                pronounItem.customText
            }
            is PronounItemUiModel.None -> {
                stringProvider.getStringById(R.string.PRONOUNS_DISPLAY_NO_PRONOUN)
            }
        }
    }

    /**
     * Prefers a non-empty custom text and otherwise falls back to the database label for the code,
     * treating a null code as "". For example, custom "" with code "he" yields the stored text for
     * "he", and "" if nothing resolves.
     */
    fun getPronounTextFromModel(pronounsModel: PronounsModel): String {
        return pronounsModel.custom.takeIf { !it.isNullOrEmpty() }
            ?: networkEid?.let { dbHandler.getPronounText(it, pronounsModel.code ?: "") }
            ?: ""
    }
}
