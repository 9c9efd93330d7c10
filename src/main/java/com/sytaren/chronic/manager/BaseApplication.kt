/*
 * Sets up the process: publishes itself statically, installs MultiDex, starts network monitoring,
 * and offers a process exit.
 */
package com.sytaren.chronic.manager

import android.app.Application

import androidx.multidex.MultiDex

import com.sytaren.chronic.manager.utils.NetworkStatusReceiver

import kotlin.system.exitProcess

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        sInstance = this
        MultiDex.install(this)
        NetworkStatusReceiver.monitor()
    }

    companion object {
        /**
         * Assigned in onCreate; reading it before then throws.
         */
        lateinit var sInstance: BaseApplication
            private set

        fun killProcess(status: Int = 0) {
            exitProcess(status)
        }
    }
}
