/*
 * This is the RxJava form of the network repository. It re-reads the active network from the DB on
 * each Network update trigger and pushes its features to both the Rx and the coroutine feature
 * toggle repositories. It also wraps Retrofit's callback-based network request in a Single.
 */
package com.vallelix.storage.repository.network

import com.gojuno.koptional.None
import com.gojuno.koptional.rxjava3.filterSome
import com.gojuno.koptional.toOptional
import com.vallelix.api.webservice.VallelixService
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.util.SharedStorageUtils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkRepositoryRx @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    private val sharedStorageUtils: SharedStorageUtils,
    private val featureToggleRepository: FeatureToggleRepository,
    @IoScheduler private val scheduler: Scheduler,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
    private val api: VallelixService,
) {

    /**
     * observeOn comes before switchMap so the blocking DB read in fromCallable runs on the IO
     * scheduler. switchMap disposes a pending read when a newer trigger arrives.
     */
    fun observeActiveNetwork(): Observable<NetworkResponse> = dbUpdateTrigger.observe(DBUpdateTriggerIndex.Network)
        .observeOn(scheduler)
        .switchMap {
            Observable.fromCallable {
                val networkEid = sharedStorageUtils.getNetworkEid()
                // A null eid and a missing row both yield None, which filterSome removes.
                networkEid?.let { dbHandler.getNetwork(it).toOptional() } ?: None
            }
        }.filterSome()
        .doOnNext {
            // Both repositories get the same features so Rx and coroutine consumers see matching
            // toggles. This runs before distinctUntilChanged, so repeats re-save them.
            it.features?.run {
                featureToggleRepository.saveNetworkToggles(this)
                featureToggleRepositoryCo.saveNetworkToggles(this)
            }
        }
        .distinctUntilChanged()

    /**
     * Retrofit runs the request asynchronously through enqueue. observeOn only moves delivery of
     * the result or error onto the IO scheduler.
     */
    fun getNetwork(networkEid: String): Single<NetworkResponse> = Single.create<NetworkResponse> { emitter ->
        api.getNetwork(networkEid).enqueue(object : Callback<NetworkResponse?> {
            override fun onResponse(call: Call<NetworkResponse?>, response: Response<NetworkResponse?>) {
                // Retrofit gives a null body for non-2xx responses, so such a reply becomes an
                // error rather than a success.
                response.body()?.let {
                    emitter.onSuccess(it)
                } ?: apply {
                    emitter.tryOnError(RuntimeException("Unable to get network response"))
                }
            }

            override fun onFailure(call: Call<NetworkResponse?>, t: Throwable) {
                // If the Single is already disposed, tryOnError drops the error instead of passing
                // it to the global RxJava error handler.
                emitter.tryOnError(t)
            }
        })
    }.observeOn(scheduler)
}
