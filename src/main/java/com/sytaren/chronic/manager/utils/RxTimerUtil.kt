package com.sytaren.chronic.manager.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object RxTimerUtil {

    private var disposable: Disposable? = null

    fun interface IRxNext {
        fun doNext(number: Long)
    }

    /**
     * Calls next on the main thread every milliseconds, with the tick count from 0, until cancel.
     * A new interval replaces the running one.
     */
    fun interval(milliseconds: Long, next: IRxNext) {
        cancel()
        disposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { next.doNext(it) }
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
    }
}
