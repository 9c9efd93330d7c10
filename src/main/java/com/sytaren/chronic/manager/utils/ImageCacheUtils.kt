/*
 * Caches images as files under the app's external cache directory and shows them in an ImageView
 * with Glide. load first looks for a cached file with the given name. If none exists, it downloads
 * the bytes through ServerApi and writes them with bytesToImageFile on an IO thread. It then binds
 * the saved path on the main thread.
 */
package com.sytaren.chronic.manager.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sytaren.chronic.manager.BaseApplication
import com.sytaren.chronic.manager.remote.ServerApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

object ImageCacheUtils {
    /**
     * This is resolved once, when the object is first used, and the !! throws if external cache
     * storage is unavailable.
     */
    private val MAIN_PATH = BaseApplication.sInstance.externalCacheDir!!.absolutePath

    /**
     * Returns the written file's path, or null if the file cannot be opened or written; an
     * existing file with the same name is overwritten.
     */
    fun bytesToImageFile(bytes: ByteArray, fileName: String): String? {
        val path = "$MAIN_PATH/$fileName"
        var fos: FileOutputStream = try {
            FileOutputStream(File(path))
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        try {
            fos.write(bytes, 0, bytes.size)
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            try {
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return path
    }

    /**
     * Null means no cached copy exists yet, which makes load fetch the image from the network.
     */
    fun getLocalImagePath(fileName: String): String? {
        val path = "$MAIN_PATH/$fileName"
        val file = File(path)
        if (file.exists()) {
            return path
        }
        return null
    }

    fun load(fileName: String, iv: ImageView) {
        val localImagePath = getLocalImagePath(fileName)
        if (localImagePath == null || Glide.with(BaseApplication.sInstance).load(localImagePath).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(iv) == null) {
            ServerApi.obtainImg().getImage(fileName)
                .map { bytes -> bytesToImageFile(bytes, fileName) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        Glide.with(BaseApplication.sInstance).load(it).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(iv)
                    }
                }, {
                    Timber.d("加载第position个图片失败")
                })
        }
    }
}
