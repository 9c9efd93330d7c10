package com.sytaren.chronic.manager.ui

import io.reactivex.functions.Consumer

/**
 * 添加失败错误回调
 */
object AddMedicalIndexAddErrorConsumer : Consumer<Throwable> {
    /**
     * Only prints the stack trace, with no toast and no reload.
     */
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
