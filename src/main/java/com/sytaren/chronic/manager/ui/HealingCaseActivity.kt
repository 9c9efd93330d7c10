/*
 * Shows a patient's treatment records in a vertical list and opens screens to add or edit them.
 * The patient arrives as a serialized extra under "data" in onCreate. On each resume the screen
 * fetches a fresh copy from the server by id, replaces the stored patient and gives the first case
 * history's healing list to the adapter. Both the add action and a row tap pass the patient id
 * and, when there is one, the first case history's id; the edit screen also gets the tapped
 * record.
 */
package com.sytaren.chronic.manager.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.BaseActivity
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.HealingCaseBean
import com.sytaren.chronic.manager.bean.PatientBean
import com.sytaren.chronic.manager.databinding.ActivityHealingCaseBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.adapter.PatientCaseRvAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class HealingCaseActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mBinding: ActivityHealingCaseBinding

    private lateinit var adapter: PatientCaseRvAdapter

    private lateinit var patientBean: PatientBean

    /**
     * Sets a 2-pixel gap above every row except the first, so rows are separated without extra
     * space at the top of the list.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            if (itemPosition != 0)
                outRect.top = 2
        }
    }

    /**
     * Reads the stored patient, which may already have been replaced by a server response, to find
     * the first case history id; if the list is empty or its first entry is null, that extra is
     * left out.
     */
    private val itemClickListener = object : ItemClickListener<HealingCaseBean> {
        override fun onItemClick(view: View, position: Int, data: HealingCaseBean) {
            Timber.d("data: $data")
            val intent = Intent(this@HealingCaseActivity, EditHealingActivity::class.java)
            intent.putExtra("userId", patientBean.id)
            patientBean.caseHistory?.let {
                if (it.isNotEmpty()) {
                    val history = it[0]
                    history?.let {
                        intent.putExtra("caseHistoryId", it.id)
                    }
                }
            }
            intent.putExtra("data", data)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_healing_case)
        // The cast has no null check, so the launching screen must put a PatientBean under "data"
        // or this line throws.
        patientBean = intent.getSerializableExtra("data") as PatientBean
        mBinding.titleLl.title.text = "治疗详情"
        mBinding.titleLl.action1Tv.text = "新增"
        mBinding.setOnClick(this)
        mBinding.titleLl.setOnClick(this)
        initView()

    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so records added or edited in the child screens show up after
        // returning here.
        getSimplePatientInfo(patientBean.id)
    }

    private fun initView() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        mBinding.patientCaseRv.layoutManager = manager
        mBinding.patientCaseRv.addItemDecoration(itemDecoration)
        // Starts with no data; rows appear only after the first server response arrives.
        adapter = PatientCaseRvAdapter(null, itemClickListener)
        mBinding.patientCaseRv.adapter = adapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_ll -> {
                finish()
            }
            R.id.action_ll -> {
                val intent = Intent(this, AddHealingActivity::class.java)
                intent.putExtra("userId", patientBean.id)
                patientBean.caseHistory?.let {
                    if (it.isNotEmpty()) {
                        val history = it[0]
                        history?.let {
                            intent.putExtra("caseHistoryId", it.id)
                        }
                    }
                }
                startActivity(intent)
            }
        }
    }

    private fun getSimplePatientInfo(id: Int) {
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the adapter can be updated. On error the stack trace is only printed, and the list
        // keeps its earlier rows.
        addDisposable(ServerApi.obtain().getSimplePatientInfo(id, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    patientBean = it
                    init(it)
                }, Consumer {
                    it.printStackTrace()
                }))
    }

    /**
     * Only the first case history is shown; if it has no healing list, setData is not called and
     * the old rows stay.
     */
    private fun init(patientBean: PatientBean?) {
        patientBean?.let {
            it.caseHistory?.let {
                if (it.isNotEmpty()) {
                    val history = it[0]
                    history?.let {
                        if (it.healing != null)
                            adapter.setData(it.healing)
                    }
                }
            }
        }
    }
}
