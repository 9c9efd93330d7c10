/*
 * Record with nullable username, phone, email and alias, where alias, age and sex can change.
 */
package com.sytaren.chronic.manager.bean

data class User(
    val id: Int,
    val username: String?,
    val phone: String?,
    val email: String?,
    var alias: String?,
    var age: Int,
    var sex: Int
)
