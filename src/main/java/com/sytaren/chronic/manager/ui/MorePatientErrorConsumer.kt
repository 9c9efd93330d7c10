/*
 * Handles a failed next-page load by printing the stack trace. For a CmException only, it shows a
 * fixed toast on code 1005 or the exception's message on code 2; other errors show nothing.
 */
package com.sytaren.chronic.manager.ui

import com.sytaren.chronic.manager.remote.CmException
import com.sytaren.chronic.manager.utils.ToastUtil
import io.reactivex.functions.Consumer

object MorePatientErrorConsumer: Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        e?.printStackTrace()
        if (e is CmException) {
            if (e.code == 1005) {
                ToastUtil.show("姓名长度不如")
            }
            if (e.code == 2) {
                e.message?.let {
                    ToastUtil.show(it)
                }
            }
        }

    }

}
