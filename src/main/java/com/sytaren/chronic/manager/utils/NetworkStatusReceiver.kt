/*
 * Tracks the device's connectivity as a Status value and publishes changes through statusLiveData.
 * Three callers run updateState: CONNECTIVITY_ACTION broadcasts once registerReceiver is called,
 * the NetworkCallback installed by monitor for internet-capable Wi-Fi or cellular networks, and
 * registerReceiver itself. updateState reads the active network and assigns status, whose setter
 * publishes only real changes, so observers see each transition once.
 */
package com.sytaren.chronic.manager.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.sytaren.chronic.manager.BaseApplication
import timber.log.Timber

object NetworkStatusReceiver : BroadcastReceiver() {

    enum class Status {
        NO,
        WIFI,
        MOBILE,
        UNKNOWN,
    }

    /**
     * postValue lets updates come from callback or receiver threads and still reach observers on
     * the main thread.
     */
    val statusLiveData: MutableLiveData<Status> = MutableLiveData()
    var status: Status = Status.NO
        /**
         * Identical assignments are ignored, so two onAvailable callbacks that both resolve to
         * WIFI produce a single emission.
         */
        private set(value) {
            if (field != value) {
                field = value
                statusLiveData.postValue(value)
                Timber.d("status changed: $value")
            }
        }

    /**
     * Seeds the LiveData with NO so observers get a value before the first check runs.
     */
    init {
        statusLiveData.postValue(status)
    }

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {}

    override fun onReceive(context: Context?, intent: Intent?) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
            updateState()
        }
    }

    fun monitor() {
        val connectivityManager = BaseApplication.sInstance.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Returns without registering when the service is missing or the API level is below
        // Lollipop, which leaves broadcasts as the only update source.
        if (connectivityManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    updateState()
                }

                override fun onLost(network: Network) {
                    updateState()
                }
            })
    }

    internal fun updateState() {
        val connectivityManager = BaseApplication.sInstance.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager == null) return
        val info = connectivityManager.activeNetworkInfo
        // A connected network of any type other than Wi-Fi or mobile maps to UNKNOWN, and no
        // active or connected network maps to NO.
        val status = if (info != null && info.isConnected)
            when (info.type) {
                ConnectivityManager.TYPE_WIFI -> Status.WIFI
                ConnectivityManager.TYPE_MOBILE -> Status.MOBILE
                else -> Status.UNKNOWN
            } else Status.NO
        if (NetworkStatusReceiver.status != status) {
            NetworkStatusReceiver.status = status
        }
    }

    fun isInWiFiNetwork() = status == Status.WIFI
    fun isInMobileNetwork() = status == Status.MOBILE
    fun isNetworkConnected() = status != Status.NO

    @JvmStatic
    fun registerReceiver(context: Context) {
        // Refreshes status immediately so callers see the current state before the first broadcast
        // arrives.
        updateState()
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(this, filter)
    }

    @JvmStatic
    fun unregisterReceiver(context: Context) {
        context.unregisterReceiver(this)
    }

}
