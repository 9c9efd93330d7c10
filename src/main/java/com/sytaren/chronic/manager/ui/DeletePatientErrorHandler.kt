/*
 * Error consumer for the patient delete request: it prints the stack trace, and it shows the
 * delete-failed toast only for errors that are not CmException.
 */
package com.sytaren.chronic.manager.ui

import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.remote.CmException
import com.sytaren.chronic.manager.utils.ToastUtil

import io.reactivex.functions.Consumer

object DeletePatientErrorHandler : Consumer<Throwable>{
    override fun accept(t: Throwable) {
        t.printStackTrace()
        if (t !is CmException){
            ToastUtil.show(R.string.delete_fail)
        }
    }
}
