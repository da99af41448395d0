package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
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
            // An error status code reaches the error listener, as transport failures do.
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) successListener.onSuccess() else errorListener.onError(HttpException(response))
            }

            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                errorListener.onError(throwable)
            }
        })
    }

    /**
     * Coroutine form of execute; its result and errors are whatever reportUserCo returns or
     * throws, and an error status is thrown as an HttpException.
     */
    suspend fun executeCo(
        networkEid: String,
        userEid: String
    ) = messageService.reportUserCo(networkEid, userEid).also { if (!it.isSuccessful) throw HttpException(it) }

    fun interface SuccessListener {
        fun onSuccess()
    }

    fun interface ErrorListener {
        fun onError(throwable: Throwable)
    }
}
