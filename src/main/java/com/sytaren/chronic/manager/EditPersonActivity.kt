/*
 * Profile editing screen: on create it loads the current account's user from the server and fills
 * the form, and on confirm it checks nickname, age and sex, writes them into that user and sends
 * it back. A boolean intent extra marks the login flow, which hides the back button, swallows the
 * back key and leads to the main screen after saving. Both requests run on the io scheduler,
 * deliver on the main thread and are registered through addDisposable.
 */
package com.sytaren.chronic.manager

import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.databinding.DataBindingUtil

import com.sytaren.chronic.manager.bean.User
import com.sytaren.chronic.manager.databinding.ActivityEditPersonBinding
import com.sytaren.chronic.manager.remote.AccountManager
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.MainActivity
import com.sytaren.chronic.manager.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 文件名：EditPersonActivity
 * 描述：编辑个人信息
 */

class EditPersonActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mBinding: ActivityEditPersonBinding
    private var mUser: User? = null
    /**
     * False when the launching intent lacks the extra.
     */
    private var fromLoginFlag = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this precedes super.onCreate
        // and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE) //没有标题
        super.onCreate(savedInstanceState)
        getWindow()?.setFormat(PixelFormat.TRANSPARENT)//窗口格式设为透明
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_person)
        fromLoginFlag = intent.getBooleanExtra("fromLoginFlag", false)
        mBinding.setOnClick(this)
        mBinding.titleLl.setOnClick(this)
        mBinding.titleLl.actionLl.visibility = View.INVISIBLE
        // In the login flow the back button is hidden, so saving is the way forward.
        if (fromLoginFlag) {
            mBinding.titleLl.backLl.visibility = View.INVISIBLE
        } else {
            mBinding.titleLl.backLl.visibility = View.VISIBLE
        }
        getUserInfo()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_ll -> finish()
            R.id.sure_tv -> {
                val alias = mBinding.editAliasEt.text.toString()
                if (alias.isEmpty()) {
                    ToastUtil.show("请输入您的昵称")
                    return
                }
                val age = mBinding.ageEt.text.toString()
                if (age.isEmpty()) {
                    ToastUtil.show("请输入您的年龄")
                    return
                }
                val email = mBinding.emailTv.text.toString()
                // Sex is the entry of R.array.sex at the spinner's position; an empty entry counts
                // as unselected, and only the exact entry 男 maps to 0, any other to 1.
                val sexArray = resources.getStringArray(R.array.sex)
                val sex = sexArray[mBinding.sexSpinner.selectedItemPosition]
                if (sex.isEmpty()) {
                    ToastUtil.show("请选择您的性别")
                    return
                }
                editUserInfo(alias, age, if (sex == "男") 0 else 1, email)
            }
        }
    }

    override fun onBackPressed() {
        // In the login flow the back key does nothing.
        if (!fromLoginFlag) {
            super.onBackPressed()
            finish()
        }
    }

    /**
     * Does nothing while mUser is null; sex 0 selects spinner position 0, any other value position
     * 1.
     */
    private fun init() {
        mUser?.let { user ->
            mBinding.editAliasEt.setText(user.alias)
            mBinding.usernameTv.setText(user.username)
            mBinding.phoneTv.setText(user.phone)
            mBinding.ageEt.setText(user.age.toString())
            mBinding.emailTv.setText(user.email.toString())
            if (user.sex == 0) {
                mBinding.sexSpinner.setSelection(0)
            } else {
                mBinding.sexSpinner.setSelection(1)
            }
        }
    }

    /**
     * mUser stays null until this succeeds, so confirming earlier sends nothing.
     */
    private fun getUserInfo() {
        addDisposable(
            ServerApi.obtain().getUserInfo(AccountManager.id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mUser = it
                    init()
                }, {
                    it.printStackTrace()
                    ToastUtil.show("获取用户信息失败")
                    // Nothing can be saved without the profile, so the screen is left: from login,
                    // back to sign-in.
                    if (fromLoginFlag) {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                    finish()
                })
        )
    }

    private fun editUserInfo(alias: String, age: String, sex: Int, email: String) {
        // The loaded user object itself is changed before sending, so its fields keep the new
        // values even if the request fails.
        mUser?.let {
            it.alias = alias
            it.age = age.toInt()
            it.sex = sex
            addDisposable(
                ServerApi.obtain().editUserInfo(it)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // After saving in the login flow, continue to the main screen; otherwise
                        // just return to the caller.
                        if (fromLoginFlag) {
                            startActivity(Intent(this, MainActivity::class.java))
                        }
                        finish()
                    }, {
                        // The screen stays open on failure, so the user can confirm again.
                        it.printStackTrace()
                        ToastUtil.show(getString(R.string.edit_fail))
                    })
            )
        }
    }
}
