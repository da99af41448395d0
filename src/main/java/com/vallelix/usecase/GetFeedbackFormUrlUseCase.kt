/*
 * Builds an HTTPS feedback-form URL from a form token, the active network's eid and, unless left
 * out, the active user's eid. An RxJava Single entry point and a coroutine Flow entry point both
 * take the first active network and the first present user, then call the shared private builder.
 */
package com.vallelix.usecase

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.extensions.filterSome
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryRx

import io.reactivex.rxjava3.core.Single

import java.net.URL

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

import okhttp3.HttpUrl
import javax.inject.Inject

class GetFeedbackFormUrlUseCase @Inject constructor(
    private val networkRepositoryRx: NetworkRepositoryRx,
    private val networkRepositoryCo: NetworkRepositoryCo,
    private val userRepository: UserRepository
) {
    /**
     * Waits for the first network, then for the first user that is present; firstOrError fails the
     * Single if either stream completes without emitting.
     */
    fun execute(typeformToken: String): Single<URL> =
        networkRepositoryRx.observeActiveNetwork()
            .firstOrError()
            .flatMap { network ->
                userRepository.observeActiveUser()
                    .filterSome()
                    .firstOrError()
                    .map { user ->
                        buildFeedbackUrl(typeformToken, network.eid, user.eid)
                    }
            }

    /**
     * Emits at most one URL, since take(1) limits both flows to their first value, so
     * transformLatest only ever handles one network.
     */
    fun executeCo(typeformToken: String, isAnonymous: Boolean = false) =
        networkRepositoryCo.getActiveNetworkFlow()
            .take(1)
            .transformLatest { response ->
                emitAll(
                    userRepository.getActiveUserFlow()
                        .filterSome()
                        .take(1)
                        .map { user ->
                            // Anonymous feedback leaves out the user's eid
                            val userEid = if (isAnonymous) null else user.eid
                            buildFeedbackUrl(typeformToken, response.eid, userEid)
                        }
                )
            }

    /**
     * Parameters are added in a fixed order; useragent comes from the http.agent system property,
     * and usereid is appended only when userEid is non-null.
     */
    private fun buildFeedbackUrl(typeformToken: String, networkEid: String, userEid: String?): URL =
        HttpUrl.Builder()
            .scheme("https").host("feedback-forms.example").addPathSegment("to")
            .addPathSegment(typeformToken)
            .addQueryParameter("networkeid", networkEid)
            .addQueryParameter("appversion", "9.0.10-1")
            .addQueryParameter("useragent", System.getProperty("http.agent"))
            .apply { userEid?.let { addQueryParameter("usereid", it) } }
            .build().toUrl()
}
