/*
 * Forwards image requests by id to ApiImgService, returning its Single of bytes unchanged.
 */
package com.sytaren.chronic.manager.remote

import io.reactivex.Single

class ServiceImageMediator internal constructor(private val delegate: ApiImgService) {
    fun getImage(imageId: String): Single<ByteArray> {
        return delegate.getImage(imageId)
    }

}
