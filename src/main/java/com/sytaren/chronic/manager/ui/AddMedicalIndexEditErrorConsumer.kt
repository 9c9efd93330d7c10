/*
 * Handles a failed edit request by toasting the edit_fail string and printing the stack trace.
 */
package com.sytaren.chronic.manager.ui

import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.utils.ToastUtil
import io.reactivex.functions.Consumer

/**
 * 编辑错误回调
 */
object AddMedicalIndexEditErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ToastUtil.show(R.string.edit_fail)
        t.printStackTrace()
    }
}
