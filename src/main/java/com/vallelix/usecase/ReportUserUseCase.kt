package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class ReportUserUseCase @Inject constructor(private val messageService: MessageService) {

    fun execute(
        networkEid: String,
        userEid: String,
        successListener: SuccessListener,
        errorListener: ErrorListener
    ) {
        messageService.reportUser(networkEid, userEid).enqueue(object : Callback<Void> {
            // Any HTTP response, including error status codes, is reported as success; only
            // transport failures reach the error listener.
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                successListener.onSuccess()
            }

            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                errorListener.onError(throwable)
            }
        })
    }

    /**
     * Coroutine form of execute; its result and errors are whatever reportUserCo returns or
     * throws.
     */
    suspend fun executeCo(
        networkEid: String,
        userEid: String
    ) = messageService.reportUserCo(networkEid, userEid)

    fun interface SuccessListener {
        fun onSuccess()
    }

    fun interface ErrorListener {
        fun onError(throwable: Throwable)
    }
}
