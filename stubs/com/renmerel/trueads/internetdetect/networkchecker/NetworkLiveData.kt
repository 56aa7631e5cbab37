// Stand-in for the private ads library com.renmerel.trueads (not rebuilt): network state as
// LiveData, read from the system ConnectivityManager.
package com.renmerel.trueads.internetdetect.networkchecker

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class NetworkState(val isConnected: Boolean)

/**
 * One shared instance. It takes the application context from the first owner that observes it
 * (an activity or a fragment) and follows the system's network callbacks while observed.
 */
class NetworkLiveData private constructor() : LiveData<NetworkState>() {
    private var connectivityManager: ConnectivityManager? = null

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update()
        override fun onLost(network: Network) = update()
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in NetworkState>) {
        if (connectivityManager == null) {
            val context = when (owner) {
                is Context -> owner
                is Fragment -> owner.context
                else -> null
            }
            connectivityManager =
                context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        }
        super.observe(owner, observer)
    }

    override fun onActive() {
        val manager = connectivityManager ?: return
        manager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        update()
    }

    override fun onInactive() {
        try {
            connectivityManager?.unregisterNetworkCallback(callback)
        } catch (e: IllegalArgumentException) {
            // not registered
        }
    }

    @Suppress("DEPRECATION")
    private fun update() {
        val connected = connectivityManager?.activeNetworkInfo?.isConnected == true
        if (value?.isConnected != connected) postValue(NetworkState(connected))
    }

    companion object {
        private val instance by lazy { NetworkLiveData() }

        @JvmStatic
        fun get(): NetworkLiveData = instance
    }
}
