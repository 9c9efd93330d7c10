package com.sytaren.chronic.manager.ui

import com.sytaren.chronic.manager.utils.ToastUtil
import io.reactivex.functions.Consumer

/**
 * 添加失败错误回调
 */
object AddMedicalIndexAddErrorConsumer : Consumer<Throwable> {
    /**
     * Prints the stack trace and tells the user, with no reload.
     */
    override fun accept(t: Throwable) {
        t.printStackTrace()
        ToastUtil.show("添加失败")
    }
}
