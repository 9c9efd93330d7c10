/*
 * Prints the stack trace of a failed request and shows the generic add-failure toast, unless the
 * error is a CmException, which gets no toast here.
 */
package com.sytaren.chronic.manager.ui

import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.remote.CmException
import com.sytaren.chronic.manager.utils.ToastUtil
import io.reactivex.functions.Consumer

object AddPatientFailConsumer: Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        e?.printStackTrace()
        if (e !is CmException) {
            ToastUtil.show(R.string.add_fail)
        }

    }

}
