/*
 * Resets a forgotten password. The user enters a phone number, username, email, emailed code and
 * the new password twice; these are checked locally and then sent to the server. A second button
 * asks the server to email the code, disables itself and runs a one-second countdown that
 * re-enables it when the count runs out. Both server calls run on the io scheduler, report back on
 * the main thread and hand their subscriptions to addDisposable. The countdown state is kept in
 * currentTime, which timer() resets and its tick callback advances.
 */
package com.sytaren.chronic.manager.ui

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.sytaren.chronic.manager.BaseActivity
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.constant.ValueConstant
import com.sytaren.chronic.manager.databinding.ActivityForgetPasswordBinding
import com.sytaren.chronic.manager.remote.CmException
import com.sytaren.chronic.manager.remote.ResponseCode
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.utils.DataCheck
import com.sytaren.chronic.manager.utils.RxTimerUtil
import com.sytaren.chronic.manager.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ForGetPwdActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set in onCreate before any click can arrive, so onClick and the timer callback can read it
     * without a null check.
     */
    private lateinit var mBinding: ActivityForgetPasswordBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_forget_password)
        mBinding.titleLl.title.text = "密码找回"
        mBinding.titleLl.action1Tv.visibility = View.INVISIBLE
        // One listener handles the title bar's back button as well as the form's buttons,
        // dispatched by view id in onClick.
        mBinding.titleLl.onClick = this
        mBinding.onClick = this
    }

    /**
     * Each branch checks its fields in order and stops at the first failure, so the user sees only
     * one toast per tap.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_ll -> finish()
            R.id.btn_sure -> {
                val phone = mBinding.phoneEt.text.toString()
                val phoneTrim = phone.trim()
                if (phoneTrim.isEmpty() || !DataCheck.isMobileNO(phoneTrim)) {
                    ToastUtil.show("请输入正确的手机号")
                    return
                }
                val username = mBinding.accountEt.text.toString()
                val usernameTrim = username.trim()
                if (usernameTrim.isEmpty()) {
                    ToastUtil.show("用户名不能为空")
                    return
                }
                // The trimmed phone, username, email and code are what get sent. The passwords are
                // sent exactly as typed, so surrounding spaces count toward the six-character
                // minimum.
                val email = mBinding.emailEt.text.toString().trim()
                if (email.isEmpty() || !DataCheck.isEmail(email)) {
                    ToastUtil.show("请输入正确的邮箱")
                    return
                }
                val code = mBinding.emailCodeEt.text.toString()
                val codeTrim = code.trim()
                if (codeTrim.isEmpty()) {
                    ToastUtil.show("请输入验证码")
                    return
                }
                val password = mBinding.passwordEt.text.toString()
                if (password.isEmpty() || password.length < 6) {
                    ToastUtil.show("密码长度不能少于6个")
                    return
                }
                val passwordSec = mBinding.passwordSecondEt.text.toString()
                if (password.isEmpty() || passwordSec.length < 6) {
                    ToastUtil.show("密码长度不能少于6个")
                    return
                }

                // This runs only after both lengths pass, so a too-short entry shows the length
                // message rather than the mismatch message.
                if (password != passwordSec) {
                    ToastUtil.show("两次密码输入不一致")
                    return
                }
                forgetPassword(phoneTrim, usernameTrim, password, email, codeTrim)
            }
            // Unlike the submit branch, these fields are not trimmed before they are checked and
            // sent.
            R.id.email_code_btn -> {
                val phone = mBinding.phoneEt.text.toString()
                if (phone.isEmpty() || !DataCheck.isMobileNO(phone)) {
                    ToastUtil.show("请输入正确的手机号")
                    return
                }
                val username = mBinding.accountEt.text.toString()
                if (username.isEmpty()) {
                    ToastUtil.show("用户名不能为空")
                    return
                }
                val email = mBinding.emailEt.text.toString()
                if (email.isEmpty() || !DataCheck.isEmail(email)) {
                    ToastUtil.show("请输入正确的邮箱")
                    return
                }

                // The button is disabled before the request goes out, so repeated taps cannot
                // start a second countdown or a second request. Only the countdown turns it back
                // on, whether the request succeeds or fails.
                mBinding.emailCodeBtn.isEnabled = false
                //开启定时器
                timer()
                getForgetEmailCode(phone, username, email)
            }

        }


    }

    /**
     * 计时按钮
     */
    private fun timer() {
        // The count is reset so that a new countdown starts from the full MAX_TIME.
        currentTime = 0
        // Each tick first increments the count. On tick n the label shows MAX_TIME minus n; for
        // example, with MAX_TIME at 60, the first tick shows (59) and the 60th tick reaches 0.
        RxTimerUtil.interval(1000) { //轮训方法
            currentTime++
            val time = ValueConstant.MAX_TIME - currentTime
            if (time > 0) {
                mBinding.emailCodeBtn.text = "(${time})后刷新"
            } else {
                // Stopping at zero keeps the count from going negative and restores the button's
                // original label.
                RxTimerUtil.cancel()
                mBinding.emailCodeBtn.text = resources.getString(R.string.get_code)
                mBinding.emailCodeBtn.isEnabled = true
            }
        }
    }

    /**
     * 密码找回
     */
    private fun forgetPassword(phone: String, userName: String, newPwd: String, email: String, emailCode: String) {
        addDisposable(ServerApi.obtain().forgetPassword(phone, userName, newPwd, email, emailCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            ToastUtil.show(R.string.edit_success)
                            // The screen closes only on success. On failure the form stays filled
                            // in so the user can try again.
                            finish()
                        }, {
                    ToastUtil.show(R.string.edit_fail)
                }
                ))
    }

    /**
     * 获取忘记密码的验证码
     */
    private fun getForgetEmailCode(phone: String, username: String, email: String) {
        addDisposable(ServerApi.obtain().getForgetEmailCode(phone, username, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            ToastUtil.show("获取验证码成功，请到邮箱查看")

                        }, {
                    // Only CmException codes listed here give specific feedback. A CmException
                    // with any other code shows no toast, and any other error shows the generic
                    // failure message.
                    it.printStackTrace()
                    if (it is CmException) {
                        if (it.code == 1026) {
                            it.message?.let { msg -> ToastUtil.show(msg) }
                        } else if (it.code == ResponseCode.USERNAME_PHONE_EXIST_ERROR) {
                            it.message?.let { msg -> ToastUtil.show(msg) }
                        }
                        if (it.code == ResponseCode.PASSWORD_LENGTH_ERROR) {
                            ToastUtil.show("密码长度不能少于6个")
                        }
                        if (it.code == ResponseCode.USERNAME_OR_PASSWORD_ERROR) {
                            it.message?.let { msg -> ToastUtil.show(msg) }
                        }
                    } else {
                        ToastUtil.show("获取验证码失败")
                    }
                }
                ))
    }

    /**
     * Shared between timer() and its interval callback. Nothing else reads it.
     */
    private var currentTime: Int = 0
}
