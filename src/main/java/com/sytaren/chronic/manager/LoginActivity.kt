/*
 * Provides the login screen and a registration panel on the same screen, which is flipped into
 * view in place of the login panel. onCreate fills in the last stored credentials. login()
 * validates the input and calls the server. On success it stores the credentials and the user,
 * then getUserInfo() fetches the profile and decides which screen opens next. For registration,
 * the email-code button starts a countdown and requests a code. register() then validates every
 * field before submitting. Every server call runs on the io scheduler and delivers its result on
 * the main thread, and each subscription is passed to addDisposable.
 */
package com.sytaren.chronic.manager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.sytaren.chronic.manager.databinding.ActivityLoginBinding
import com.sytaren.chronic.manager.remote.AccountManager
import com.sytaren.chronic.manager.constant.ValueConstant
import com.sytaren.chronic.manager.remote.CmException
import com.sytaren.chronic.manager.remote.ResponseCode
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.ForGetPwdActivity
import com.sytaren.chronic.manager.ui.MainActivity
import com.sytaren.chronic.manager.utils.AnimUtil
import com.sytaren.chronic.manager.utils.DataCheck
import com.sytaren.chronic.manager.utils.PreferencesUtil
import com.sytaren.chronic.manager.utils.RxTimerUtil
import com.sytaren.chronic.manager.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The binding's onClick variable is set to this activity, so the layout's clickable views are
 * routed through onClick below.
 */
class LoginActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mBinding: ActivityLoginBinding
    /**
     * Counts the timer ticks elapsed in the current countdown. It is reset to 0 when the countdown
     * ends, so the next countdown starts from the full value.
     */
    private var currentTime = 0
    private val permissionList = arrayOf(
        Manifest.permission.READ_CALL_LOG
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must be called before any content is set, so it runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window?.setFormat(PixelFormat.TRANSPARENT)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        mBinding.onClick = this

        requestPermissions(permissionList)

        // PreferencesUtil is written only after a successful login, so these fields show the last
        // credentials the server accepted.
        mBinding.accountEt.setText(PreferencesUtil.username)
        mBinding.passwordEt.setText(PreferencesUtil.password)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.email_code_btn -> {
                val mobile = mBinding.registerPhoneEt.text.toString().trim()
                // Checks run in order, and the first one that fails shows its toast and returns
                // before the button is disabled or any request is made.
                if (mobile.isEmpty() || !DataCheck.isMobileNO(mobile)) {
                    ToastUtil.show("请输入正确的手机号")
                    return
                }

                val username = mBinding.accountRegisterEt.text.toString().trim()
                if (username.isEmpty()) {
                    ToastUtil.show("用户名不能为空")
                    return
                }

                val email = mBinding.emailRegisterEt.text.toString().trim()
                if (email.isEmpty() || !DataCheck.isEmail(email)) {
                    ToastUtil.show("请输入正确的邮箱")
                    return
                }

                // The button is disabled before the request is sent and is re-enabled only when
                // the countdown ends, even if the request fails, so a second tap cannot start an
                // overlapping timer.
                mBinding.emailCodeBtn.isEnabled = false
                timer()
                getRegisterEmailCode(mobile, username, email)
            }
            R.id.forget_password_tv -> {
                startActivity(Intent(this, ForGetPwdActivity::class.java))
            }
            R.id.login_action_tv -> {
                login()
            }
            R.id.register_action_tv -> {
                // The title is hidden while the registration panel is shown. The cancel branch
                // restores it once its own 500 ms flip back has finished.
                mBinding.loginTitleTv.visibility = View.INVISIBLE
                AnimUtil.flipAnimatorYAnticlockwiseViewShow(mBinding.loginMainCl, mBinding.registerMainCl, 500L)
            }
            R.id.register_cancel_action_tv -> {
                // Clears the phone, username and both password fields before flipping back to the
                // login panel.
                mBinding.registerPhoneEt.setText("")
                mBinding.accountRegisterEt.setText("")
                mBinding.passwordRegisterEt.setText("")
                mBinding.passwordRegisterSecondEt.setText("")
                AnimUtil.flipAnimatorYClockwiseViewShow(mBinding.registerMainCl, mBinding.loginMainCl, 500L)
                // The delay equals the flip duration, so the title reappears only when the login
                // panel is fully shown again.
                mBinding.loginTitleTv.postDelayed({ mBinding.loginTitleTv.visibility = View.VISIBLE }, 500L)
            }
            R.id.register_register_action_tv -> {
                register()
            }
            else -> {
            }
        }
    }


    // Counts down 90 seconds on the code button before it can be used again
    private fun timer() {
        // Ticks every 1000 ms. For example, if MAX_TIME were 3, the label would show 2 and then 1,
        // and the third tick would reach 0 and reset.
        RxTimerUtil.interval(1000, object : RxTimerUtil.IRxNext {
            @SuppressLint("SetTextI18n")
            override fun doNext(number: Long) {
                currentTime++
                val refresh = ValueConstant.MAX_TIME - currentTime
                if (refresh > 0) {
                    mBinding.emailCodeBtn.text = "(${refresh})后刷新"
                } else {
                    // Stops the interval, then resets the counter, label and enabled state so the
                    // next call to timer() starts a fresh countdown.
                    RxTimerUtil.cancel()
                    currentTime = 0
                    mBinding.emailCodeBtn.text = resources.getString(R.string.get_code)
                    mBinding.emailCodeBtn.isEnabled = true
                }
            }
        })
    }

    private fun login() {
        val account = mBinding.accountEt.text.toString()
        if (account.isEmpty()) {
            ToastUtil.show("账号不能为空")
            return
        }
        val password = mBinding.passwordEt.text.toString()
        if (password.isEmpty()) {
            ToastUtil.show("密码不能为空")
            return
        }
        // An account that matches the mobile-number format is sent with type "phone", for example
        // an 11-digit number. Anything else is sent as "username".
        val type: String = if (DataCheck.isMobileNO(account)) {
            "phone"
        } else {
            "username"
        }
        addDisposable(
            ServerApi.obtain().login(account, password, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    PreferencesUtil.username = account
                    // The credentials are stored before the profile fetch. They stay stored even
                    // if getUserInfo later fails.
                    PreferencesUtil.password = password
                    // The user is saved before getUserInfo runs, because that call requests the
                    // profile by AccountManager.id.
                    AccountManager.saveUser(user)
                    getUserInfo()
                }) { e ->
                    e.printStackTrace()
                    // Only two CmException codes produce a toast. Any other server code shows
                    // nothing beyond the printed stack trace.
                    if (e is CmException) {
                        if (e.code == ResponseCode.PASSWORD_LENGTH_ERROR) {
                            ToastUtil.show("密码长度不能少于6个")
                        }
                        if (e.code == ResponseCode.USERNAME_OR_PASSWORD_ERROR) {
                            e.message?.let { ToastUtil.show(it) }
                        }
                    } else {
                        ToastUtil.show("登录失败")
                    }
                }
        )
    }

    private fun register() {
        val mobile = mBinding.registerPhoneEt.text.toString().trim()
        if (mobile.isEmpty() || !DataCheck.isMobileNO(mobile)) {
            ToastUtil.show("请输入正确的手机号")
            return
        }

        val username = mBinding.accountRegisterEt.text.toString().trim()
        if (username.isEmpty()) {
            ToastUtil.show("用户名不能为空")
            return
        }

        val email = mBinding.emailRegisterEt.text.toString().trim()
        if (email.isEmpty() || !DataCheck.isEmail(email)) {
            ToastUtil.show("请输入正确的邮箱")
            return
        }

        val code = mBinding.emailCodeEt.text.toString().trim()
        if (code.isEmpty()) {
            ToastUtil.show("请输入验证码")
            return
        }

        val firstPassword = mBinding.passwordRegisterEt.text.toString().trim()
        // The password must have at least 6 characters after trimming.
        if (firstPassword.isEmpty() || firstPassword.length < 6) {
            ToastUtil.show("密码长度不能少于6个")
            return
        }

        val secondPassword = mBinding.passwordRegisterSecondEt.text.toString().trim()
        if (firstPassword.isEmpty() || secondPassword.length < 6) {
            ToastUtil.show("密码长度不能少于6个")
            return
        }

        // Both entries must be equal after trimming, or no request is sent.
        if (firstPassword != secondPassword) {
            ToastUtil.show("两次密码输入不一致")
            return
        }

        addDisposable(
            ServerApi.obtain().register(mobile, username, firstPassword, email, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.show("注册成功")
                    // Reuses the cancel branch to clear the fields and flip back to the login
                    // panel, so the user can sign in with the new account.
                    mBinding.registerCancelActionTv.performClick()
                }) { e ->
                    e.printStackTrace()
                    // Each code is checked separately, and a code that matches none of them
                    // produces no toast.
                    if (e is CmException) {
                        if (e.code == ResponseCode.USERNAME_PHONE_EXIST_ERROR) {
                            e.message?.let { ToastUtil.show(it) }
                        }
                        if (e.code == ResponseCode.PASSWORD_LENGTH_ERROR) {
                            ToastUtil.show("密码长度不能少于6个")
                        }
                        if (e.code == ResponseCode.USERNAME_OR_PASSWORD_ERROR) {
                            e.message?.let { ToastUtil.show(it) }
                        }
                    } else {
                        ToastUtil.show("登录失败")
                    }
                }
        )
    }

    private fun getUserInfo() {
        addDisposable(
            ServerApi.obtain().getUserInfo(AccountManager.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    AccountManager.saveUser(user)
                    // A null or empty alias sends the user to EditPersonActivity with
                    // fromLoginFlag set. Otherwise the main screen opens.
                    if (user.alias.isNullOrEmpty()) {
                        val intent = Intent(this, EditPersonActivity::class.java)
                        intent.putExtra("fromLoginFlag", true)
                        startActivity(intent)
                    } else {
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                    // Finishing removes the login screen from the back stack in both cases, so
                    // pressing back does not return to it.
                    finish()
                }) { e ->
                    e.printStackTrace()
                    // On failure the user stays on this screen, although the user from login() has
                    // already been saved to AccountManager.
                    ToastUtil.show("登录失败")
                }
        )
    }

    private fun getRegisterEmailCode(mobile: String, username: String, email: String) {
        addDisposable(
            ServerApi.obtain().getRegisterEmailCode(mobile, username, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    // A successful response only shows a toast. The countdown started in onClick
                    // keeps running independently.
                    ToastUtil.show("获取验证码成功，请到邮箱查看")
                }) { e ->
                    e.printStackTrace()
                    if (e is CmException) {
                        // Code 1026 and USERNAME_PHONE_EXIST_ERROR both show the server's message.
                        // The remaining checks are independent ifs that show their own toast.
                        if (e.code == 1026) {
                            e.message?.let { ToastUtil.show(it) }
                        } else if (e.code == ResponseCode.USERNAME_PHONE_EXIST_ERROR) {
                            e.message?.let { ToastUtil.show(it) }
                        }
                        if (e.code == ResponseCode.PASSWORD_LENGTH_ERROR) {
                            ToastUtil.show("密码长度不能少于6个")
                        }
                        if (e.code == ResponseCode.USERNAME_OR_PASSWORD_ERROR) {
                            e.message?.let { ToastUtil.show(it) }
                        }
                    } else {
                        // Errors that are not a CmException, such as network failures, get a
                        // generic failure toast.
                        ToastUtil.show("获取验证码失败")
                    }
                }
        )
    }
}
