/*
 * Records acceptance of a privacy statement version. The repository request runs first, and its
 * success callback sets hasAcceptedPrivacy on a copy of the active profile user, which then
 * replaces the stored user. The version is saved to shared storage afterwards, whether the success
 * or the error callback fires.
 */
package com.vallelix.feature.legaldocuments.usecase

import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.network.NetworkRepository
import com.vallelix.util.SharedStorageUtils
import javax.inject.Inject

class AcceptPrivacyStatementUseCase @Inject constructor(
    private val networkRepository: NetworkRepository,
    private val dbHandler: IDBHandler,
    private val sharedStorageUtils: SharedStorageUtils
) {
    fun acceptPrivacyStatement(networkEid: String, privacyStatementVersion: String) {
        // If there is no active profile user, the success path writes nothing, and the empty
        // onError drops any failure.
        networkRepository.acceptPrivacyStatement(
            networkEid = networkEid,
            version = privacyStatementVersion,
            onSuccess = {
                dbHandler.getActiveProfileUser()?.let { user ->
                    user.copy(hasAcceptedPrivacy = true)
                }?.also { updatedUser ->
                    dbHandler.replaceUser(updatedUser, true)
                }
            },
            onError = {}
        )

        sharedStorageUtils.saveLocallyAcceptedPrivacyStatementVersion(privacyStatementVersion)
    }
}
