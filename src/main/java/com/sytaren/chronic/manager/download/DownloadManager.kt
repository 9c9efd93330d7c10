/*
 * Downloads one URL to a file through a shared OkHttpClient and reports progress as DownloadTask
 * values. download builds an Observable that does nothing until subscribed. Its body runs the
 * blocking request and the copy loop on the io scheduler, and observeOn moves every event to the
 * main thread for the observer. The single instance is created lazily in the companion and reused,
 * so every download shares one client.
 */
package com.sytaren.chronic.manager.download

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadManager private constructor() {

    companion object {
        /**
         * Created on the first getInstance call. lazy's default mode is synchronized, so
         * concurrent first calls still get one instance.
         */
        private val sInstance by lazy { DownloadManager() }

        fun getInstance(): DownloadManager = sInstance
    }

    private val client = OkHttpClient()

    /**
     * Streams url to directory/fileName on the io scheduler. The observer gets a DownloadTask each
     * time the percentage changes (ending with 100), then onComplete, or onError; all on the main
     * thread.
     */
    fun download(url: String, directory: String, fileName: String, observer: DownLoadObserver) {
        // Any exception thrown in this block, such as the IOException for a failed response,
        // reaches the observer as onError.
        Observable.create<DownloadTask> { emitter ->
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code()}")
                // contentLength is -1 when the size is unknown, which the percent formula below
                // turns into 0.
                val total = body.contentLength()
                var read = 0L
                // Starts at -1 so the first computed percent, even 0, is emitted.
                var last = -1
                body.byteStream().use { input ->
                    FileOutputStream(File(directory, fileName)).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val count = input.read(buffer)
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            read += count
                            // Integer percent, truncated. With total 20000, reads of 8192 bytes
                            // give 40, then 81, then 100 at 20000. Only changes are emitted, so an
                            // unknown size emits a single 0 here.
                            val progress = if (total > 0) (read * 100 / total).toInt() else 0
                            if (progress != last) {
                                last = progress
                                emitter.onNext(DownloadTask(progress))
                            }
                        }
                    }
                }
                // Adds a final 100 when the loop did not reach it, for example when the size was
                // unknown. When the loop already emitted 100, nothing is repeated.
                if (last != 100) emitter.onNext(DownloadTask(100))
            }
            // Runs after use has closed both streams and the response, so the file is fully
            // written when onComplete arrives.
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
