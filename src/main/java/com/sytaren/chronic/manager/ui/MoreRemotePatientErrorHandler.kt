/*
 * Error consumer for loading further pages: after printing the stack trace, only CmException codes
 * 1005 and 2 produce a toast, and code 2 shows the exception's message when it is not null.
 */
package com.sytaren.chronic.manager.ui

import com.sytaren.chronic.manager.remote.CmException
import com.sytaren.chronic.manager.utils.ToastUtil

import io.reactivex.functions.Consumer

object MoreRemotePatientErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
        if (t is CmException){
            if (t.code == 1005){
                ToastUtil.show("姓名长度不如")
            }

            if (t.code == 2){
                t.message?.also { ToastUtil.show(it) }
            }
        }
    }
}
