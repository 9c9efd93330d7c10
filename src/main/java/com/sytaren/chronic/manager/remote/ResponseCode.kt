/*
 * Names numeric result codes: 0 for success, the 1000s for add-patient validation failures, and
 * the 100000s for account and token problems.
 */
package com.sytaren.chronic.manager.remote

/**
 * Codes 1010 and 1014 share one description, so a check for an existing account may need both.
 */
object ResponseCode {
    /** 请求正常  */
    const val OK = 0
    /** 帐号或密码错误  */
    const val USERNAME_OR_PASSWORD_ERROR = 2

    /** 添加患者时姓名为空  */
    const val ADD_PATIENT_NAME_ERROR = 1005
    /** 添加患者时密码位数不够  */
    const val PASSWORD_LENGTH_ERROR = 1008
    /** 添加患者时用户名/手机号已存在  */
    const val USERNAME_PHONE_EXIST_ERROR = 1010
    /** 添加患者时性别为空  */
    const val ADD_PATIENT_GENDER_ERROR = 1011
    /** 添加患者时用户名/手机号已存在  */
    const val ADD_PATIENT_EXIST_ERROR = 1014

    /** 帐号被冻结  */
    const val ACCOUNT_FROZEN = 100001
    /** 无效的Token  */
    const val INVALID_TOKEN = 100005
    /** Token 过期  */
    const val TOKEN_EXPIRED = 100006
}
