package com.sytaren.chronic.manager.remote

import com.sytaren.chronic.manager.bean.User

object AccountManager {
    private var user: User? = null
    fun saveUser(user: User) {
        this.user = user
    }

    // The stored value is kept, but reads always come from the saved user.
    var id: Int = 0
        get() = user?.id ?: 0
        set(value) {
            field = value
        }
}
