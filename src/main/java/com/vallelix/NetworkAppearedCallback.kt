/*
 * Reconnects the emitter socket each time the system reports an available network, posting the
 * connect to an injected handler so it runs on that handler's thread.
 */
package com.vallelix

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import com.vallelix.dagger.MainThreadHandler
import com.vallelix.service.emitter.EmitterSocket
import javax.inject.Inject

class NetworkAppearedCallback @Inject constructor(
    private val emitterSocket: EmitterSocket,
    @MainThreadHandler private val handler: Handler
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        handler.post {
            emitterSocket.connect()
        }
    }
}
