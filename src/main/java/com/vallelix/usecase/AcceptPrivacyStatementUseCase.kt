/*
 * Accepts a privacy statement version on the server through the network repository and, on
 * success, saves the active profile user with privacyStatementAccepted set. If there is no active
 * profile user, the database is left as it is.
 */
package com.vallelix.usecase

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
        networkRepository.acceptPrivacyStatement(
            networkEid = networkEid,
            privacyStatementVersion = privacyStatementVersion,
            onSuccess = {
                dbHandler.getActiveProfileUser()?.let { user ->
                    val updatedUser = user.copy(privacyStatementAccepted = true)
                    dbHandler.replaceUser(updatedUser, isActiveProfile = true)
                }
            },
            onError = { }
        )
        // Runs as soon as acceptPrivacyStatement returns, without waiting for onSuccess. Because
        // onError does nothing, the version is saved locally even when the remote call fails.
        sharedStorageUtils.saveLocallyAcceptedPrivacyStatementVersion(privacyStatementVersion)
    }
}
