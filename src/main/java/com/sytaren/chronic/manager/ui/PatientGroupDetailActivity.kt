/*
 * Shows the patients of one group, whose id comes from the launching intent, in a vertical list
 * and lets the user add or remove members. onResume reloads the list from the server through
 * getGroupPatient, so coming back from the add screen or a patient's detail screen refreshes it.
 * Removal goes through deletePatientToGroup, reached from a long-press dialog for one patient or
 * from the delete button for the patients held in editMap. A successful removal reloads the list
 * again. Every server call runs on the io scheduler, delivers on the main thread and is registered
 * with addDisposable.
 */
package com.sytaren.chronic.manager.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.BaseActivity
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.PatientBean
import com.sytaren.chronic.manager.bean.PatientGroupBean
import com.sytaren.chronic.manager.databinding.ActivityPatientGroupDetailBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import com.sytaren.chronic.manager.interf.ItemLongClickListener
import com.sytaren.chronic.manager.remote.CmException
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.adapter.PatientRvAdapter
import com.sytaren.chronic.manager.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *  分组详情
 */
class PatientGroupDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * String keys for screen states; ACTION_LIST is the one assigned in onCreate.
     */
    companion object {
        //设置界面状态
        private val ACTION_DELETE = "action_delete"
        private val ACTION_ADD = "action_add"
        private val ACTION_LIST = "action_list"
    }

    private lateinit var mBinding: ActivityPatientGroupDetailBinding
    private lateinit var adapter: PatientRvAdapter
    private var action: String? = null

    /**
     * Patients chosen for bulk removal, keyed by an Int; only the values' ids are read when the
     * delete button is pressed.
     */
    private var editMap = mutableMapOf<Int, PatientBean>()
    /**
     * Stays -1 when the intent has no "id" extra, and is then sent to the server unchanged in
     * every load and delete request.
     */
    private var groupId: Int = -1 //分组Id
    private var groupBean: PatientGroupBean? = null
    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_patient_group_detail)

        groupId = intent.getIntExtra("id", -1)

        groupBean = intent.getSerializableExtra("data") as? PatientGroupBean
        with(mBinding) {
            onClick = this@PatientGroupDetailActivity
            titleLl.onClick = this@PatientGroupDetailActivity
            titleLl.title.text = "患者组列表"
            titleLl.action1Tv.text = "添加"
            action = ACTION_LIST
        }
        // itemDecoration and both listeners are property initializers, so they already exist here
        // even though they are declared below onCreate.
        linearLayoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        mBinding.rv.layoutManager = linearLayoutManager
        mBinding.rv.addItemDecoration(itemDecoration)
        // The adapter starts with no data; getGroupPatient fills it in onResume.
        adapter = PatientRvAdapter(null, itemClickListener)
        mBinding.rv.adapter = adapter
        adapter.setOnItemLongClickListener(itemLongClickListener)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only the first, so members added in SelectedPatientActivity
        // show up when the user returns.
        getGroupPatient()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending selection and the group bean held by this instance.
        editMap.clear()
        groupBean = null
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_ll -> finish()
            R.id.action_ll -> {
                val intent = Intent(this, SelectedPatientActivity::class.java)
                intent.putExtra("id", groupId)
                // Passes the ids of the patients already listed as "idList" so the selection
                // screen knows the current members; when the adapter holds no data the extra is
                // left out and only the group id is sent.
                adapter.getData()?.let { list ->
                    val patientIdList = ArrayList<Int>()
                    list.forEach { data ->
                        patientIdList.add(data.id)
                    }
                    intent.putIntegerArrayListExtra("idList", patientIdList)
                }
                startActivity(intent)
            }
            R.id.edit_action_delete_btn -> {
                // Collects the id of each patient in editMap, so two selected patients give a
                // two-element list, and removes them all in one request.
                val patientIdList = ArrayList<Int>(editMap.size)
                editMap.entries.forEach {
                    patientIdList.add(it.value.id)
                }
                deletePatientToGroup(patientIdList)
            }
        }
    }

    private fun getGroupPatient() {
        addDisposable(
            ServerApi.obtain().getGroupPatient(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    adapter.setData(list)
                    // Scrolls back to the top after each reload, including the one that follows a
                    // delete.
                    mBinding.rv.smoothScrollToPosition(0)
                }, { e ->
                    e.printStackTrace()
                })
        )
    }

    private var itemDecoration = object : RecyclerView.ItemDecoration() {

        // Runs at layout time for every item: a top gap of second_margin separates the rows and
        // main_margin pads both sides; resources is read here, when the activity already has its
        // context.
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            outRect.top = resources.getDimensionPixelSize(R.dimen.second_margin)
            outRect.left = resources.getDimensionPixelSize(R.dimen.main_margin)
            outRect.right = resources.getDimensionPixelSize(R.dimen.main_margin)
        }
    }

    private val itemClickListener = object : ItemClickListener<PatientBean> {
        override fun onItemClick(view: View, position: Int, data: PatientBean) {
            val intent = Intent(view.context, PatientDetailActivity::class.java)
            intent.putExtra("id", data.id)
            intent.putExtra("data", data)
            startActivity(intent)
        }
    }

    private val itemLongClickListener = object : ItemLongClickListener<PatientBean> {
        override fun onItemLongClick(view: View, position: Int, data: PatientBean) {
            showDeleteDialog(this@PatientGroupDetailActivity, data.id, data.name)
        }
    }

    private fun showDeleteDialog(context: Context, patientId: Int, content: String) {
        // The dialog is created before its view so the button listeners below can close it.
        val dialog = AlertDialog.Builder(context).create()
        val view = View.inflate(context, R.layout.delete_patient_from_group_dialog, null).apply {
            findViewById<TextView>(R.id.content_tv).text = "移除患者：：$content"
            val btn_sure = findViewById<Button>(R.id.btn_sure)
            val btn_cancel = findViewById<Button>(R.id.btn_cancel)
            // Sends a one-element id list and closes the dialog at once, without waiting for the
            // server reply; the toast and the reload come from deletePatientToGroup.
            btn_sure.setOnClickListener {
                val idList = ArrayList<Int>(1)
                idList.add(patientId)
                deletePatientToGroup(idList)
                dialog.dismiss()
            }
            btn_cancel.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.setView(view)
        dialog.show()
    }

    private fun deletePatientToGroup(idList: List<Int>) {
        addDisposable(
            ServerApi.obtain().deletePatientToGroup(groupId, idList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.show(R.string.delete_success)
                    // Reloads the group so the removed patients leave the list.
                    getGroupPatient()
                }, { e ->
                    e.printStackTrace()
                    // CmException errors get no toast here; any other failure shows delete_fail.
                    if (e !is CmException) {
                        ToastUtil.show(R.string.delete_fail)
                    }
                })
        )
    }
}
