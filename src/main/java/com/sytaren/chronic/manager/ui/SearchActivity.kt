/*
 * Lets the user look up patients by name or phone number and shows the matches in a list. onCreate
 * inflates the layout through data binding, routes clicks from the root and the title bar to this
 * activity, and sets up a vertical RecyclerView with an adapter that starts empty. The action
 * button reads both fields and starts one server query on the IO scheduler; its result is
 * delivered on the main thread and replaces the adapter's data. Tapping a row opens
 * PatientDetailActivity for that patient, and each request is registered through addDisposable.
 */
package com.sytaren.chronic.manager.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sytaren.chronic.manager.BaseActivity
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.PatientBean
import com.sytaren.chronic.manager.databinding.ActivitySearchBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.adapter.PatientRvAdapter
import com.sytaren.chronic.manager.utils.DataCheck
import com.sytaren.chronic.manager.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers


import timber.log.Timber

/**
 * @describe 搜索界面
 * */
class SearchActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mBinding: ActivitySearchBinding
    private lateinit var adapter: PatientRvAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Every row gets a top gap and equal left and right insets, and the dimension resources are
     * read again on each call.
     */
    private var itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            itemPosition: Int,
            parent: RecyclerView
        ) {
            outRect.top = resources.getDimensionPixelSize(R.dimen.second_margin)
            outRect.left = resources.getDimensionPixelSize(R.dimen.main_margin)
            outRect.right = resources.getDimensionPixelSize(R.dimen.main_margin)
        }
    }
    /**
     * The patient is taken from the data argument and not looked up by position, so the tap stays
     * tied to the row that was clicked.
     */
    private val itemClickListener = object : ItemClickListener<PatientBean> {
        override fun onItemClick(view: View, position: Int, data: PatientBean) {
            Timber.d("data: $data")
            val intent = Intent(view.context, PatientDetailActivity::class.java)
            intent.putExtra("id", data.id)
            // The whole bean is passed alongside its id, so PatientBean must implement
            // Serializable.
            intent.putExtra("data", data)
            startActivity(intent)
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before any content is set, so this call comes
        // before setContentView, which would otherwise make it throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        // Both the root binding and the included title bar use this activity as their click
        // handler, so back_ll and action_ll both reach onClick.
        mBinding.onClick = this
        mBinding.titleLl.onClick = this
        mBinding.titleLl.action1Tv.text = "搜索"
        //初始化recyclerview
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rv.layoutManager = linearLayoutManager
        mBinding.rv.addItemDecoration(itemDecoration)
        // With null data the list stays empty until the first query returns.
        adapter = PatientRvAdapter(null,itemClickListener)
        mBinding.rv.adapter = adapter
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_ll -> {
                //返回
                finish()
            }
            R.id.action_ll -> {
                val phone = mBinding.phoneEt.text.toString().trim()
                val name = mBinding.nameEt.text.toString().trim()
                // The name wins when both fields are filled. For name "Li" with any phone, only
                // queryPatientByName("Li") runs, and the phone is neither checked nor used.
                if (name.isNotEmpty()) {
                    queryPatientByName(name)
                } else if (phone.isNotEmpty()) {
                    // The phone number is checked with DataCheck.isMobileNO only when the name is
                    // blank, so an invalid number never reaches the server.
                    if (DataCheck.isMobileNO(phone)) {
                        queryPatientByPhone(phone)
                    } else {
                        ToastUtil.show("请输入正确的手机号")
                    }
                } else {
                    ToastUtil.show("姓名和手机号至少输入一项")
                }
            }
        }
    }

    //通过患者姓名查询患者
    private fun queryPatientByName(name: String) {
        addDisposable(
            ServerApi.obtain().queryPatientByName(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty result still calls setData, so earlier matches are cleared while
                    // the no-match toast shows.
                    if(it.entities.isEmpty()){
                        ToastUtil.show("未匹配到患者信息")
                    }
                    adapter.setData(it.entities)
                }, {
                    Timber.d("未匹配到患者信息")
                    ToastUtil.show("未匹配到患者信息")
                })
        )
    }

    //通过电话号码查询患者
    private fun queryPatientByPhone(phone: String) {
        // This follows the same pipeline as the name query, with only the server call changed, so
        // an empty result and a failure are handled the same way here too.
        addDisposable(
            ServerApi.obtain().queryPatientByPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if(it.entities.isEmpty()){
                        ToastUtil.show("未匹配到患者信息")
                    }
                    adapter.setData(it.entities)
                }, {
                    Timber.d("未匹配到患者信息")
                    ToastUtil.show("未匹配到患者信息")
                })
        )
    }
}
