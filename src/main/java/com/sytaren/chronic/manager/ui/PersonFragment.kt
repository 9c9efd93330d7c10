/*
 * Shows the signed-in account's profile, fetched from the server by AccountManager.id each time
 * the fragment resumes, so edits made in EditPersonActivity appear on return. Clicks on the info
 * block open that edit screen. The logout item clears the saved username and password, opens
 * LoginActivity and finishes the hosting activity.
 */
package com.sytaren.chronic.manager.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.sytaren.chronic.manager.BaseFragment
import com.sytaren.chronic.manager.EditPersonActivity
import com.sytaren.chronic.manager.LoginActivity
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.User
import com.sytaren.chronic.manager.databinding.FragmetPersonBinding
import com.sytaren.chronic.manager.remote.AccountManager
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.utils.PreferencesUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 个人
 */
class PersonFragment : BaseFragment(), View.OnClickListener {

    private lateinit var mBinding: FragmetPersonBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragmet_person, container, false)
        mBinding.onClick = this
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        getUserInfo()
    }

    /**
     * A null user leaves every field as it was; sex 0 is shown as 男 and any other value as 女, and
     * age gets the 岁 suffix, so 30 becomes 30岁.
     */
    private fun init(user: User?) {
        user?.let {
            mBinding.nameTv.text = it.alias
            mBinding.usernameTv.text = it.username
            mBinding.phoneTv.text = it.phone
            mBinding.sexTv.text = if (it.sex == 0) "男" else "女"
            mBinding.ageTv.text = "${it.age}岁"
            mBinding.emailTv.text = it.email.toString()
        }
    }

    /**
     * Failures are only printed, so the values shown last stay on screen.
     */
    private fun getUserInfo() {
        addDisposable(
            ServerApi.obtain().getUserInfo(AccountManager.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    init(user)
                }, { e ->
                    e.printStackTrace()
                })
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.person_info_cl -> {
                // activity is null once the fragment is detached, and then the click does nothing.
                activity?.let {
                    startActivity(Intent(it, EditPersonActivity::class.java))
                }
            }
            R.id.login_out_tv -> {
                // Empties the stored credentials before leaving, then opens LoginActivity; finish
                // removes the hosting activity so back does not return to this screen.
                PreferencesUtil.username = ""
                PreferencesUtil.password = ""
                activity?.let {
                    startActivity(Intent(it, LoginActivity::class.java))
                }
                activity?.finish()
            }
        }
    }
}
