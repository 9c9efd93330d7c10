/*
 * Shows a paged, multi-select list of patients and adds the chosen ones to a group. onCreate reads
 * the group id and the ids already in the group from the intent, sets up the list and loads the
 * first page. Reaching the last row while loadMore is set fetches the next page. Taps toggle rows
 * in editMap, and the confirm action posts the selected patient ids, closing the screen on
 * success. Every request is registered through addDisposable.
 */
package com.sytaren.chronic.manager.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.BaseActivity
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.AddPatientToGroup
import com.sytaren.chronic.manager.bean.PatientBean
import com.sytaren.chronic.manager.databinding.ActivitySelectedPatientBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.adapter.PatientRvAdapter
import com.sytaren.chronic.manager.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SelectedPatientActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mBinding: ActivitySelectedPatientBinding
    /**
     * Internal so that MorePatientConsumer can push the merged list into it after each page.
     */
    internal lateinit var adapter: PatientRvAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Set from each page's total count; getMoreRemotePatient does nothing while it is false.
     */
    internal var loadMore = false

    /**
     * Selected patients keyed by adapter position, so tapping the same row twice removes it
     * instead of adding a duplicate.
     */
    private val editMap = mutableMapOf<Int, PatientBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_selected_patient)
        // If these extras are missing, groupId stays at -1 and idList is null, and then no patient
        // is filtered out.
        groupId = intent.getIntExtra("id", -1)
        idList = intent.getIntegerArrayListExtra("idList")
        mBinding.onClick = this
        mBinding.titleLl.setOnClick(this)
        mBinding.titleLl.title.text = "选择患者"
        mBinding.titleLl.action1Tv.text = "确定"

        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rv.layoutManager = linearLayoutManager
        mBinding.rv.addItemDecoration(itemDecoration)

        adapter = PatientRvAdapter(null, itemClickListener, true)
        mBinding.rv.adapter = adapter
        mBinding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
                    adapter.getData()?.let { list ->
                        if (lastPosition == list.size - 1) {
                            getMoreRemotePatient()
                        }
                    }
                }
            }
        })
        getRemotePatient()
    }

    override fun onDestroy() {
        super.onDestroy()
        editMap.clear()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_ll -> {
                finish()
            }
            R.id.action_ll -> {
                // Confirming with nothing selected only shows a toast and sends no request.
                if (editMap.isEmpty()) {
                    ToastUtil.show("请先选择需要添加的患者")
                } else {
                    val ids = mutableListOf<Int>()
                    // Only the patient ids are sent; the position keys are dropped.
                    editMap.forEach { (_, patient) -> ids.add(patient.id) }
                    addPatientToGroup(ids)
                }
            }
        }
    }

    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            // Every row gets the same top offset and side margins, including the first row.
            outRect.top = resources.getDimensionPixelSize(R.dimen.second_margin)
            outRect.left = resources.getDimensionPixelSize(R.dimen.main_margin)
            outRect.right = resources.getDimensionPixelSize(R.dimen.main_margin)
        }
    }

    private val itemClickListener = object : ItemClickListener<PatientBean> {
        override fun onItemClick(view: View, position: Int, data: PatientBean) {

            // The row's select icon holds the checked state. If the row has no such icon, editMap
            // stays unchanged.
            view.findViewById<ImageView>(R.id.select_iv)?.let {
                it.isSelected = !it.isSelected
                if (it.isSelected) {
                    editMap[position] = data
                } else {
                    editMap.remove(position)
                }


                if (editMap.isNotEmpty()) {
                    // The confirm label adds the selection count in parentheses and returns to the
                    // plain label when nothing is selected.
                    mBinding.titleLl.action1Tv.text = "确定(${editMap.size})"
                } else {
                    mBinding.titleLl.action1Tv.text = "确定"
                }
            }

            // Runs after every tap. It passes positions in the map's insertion order, which is the
            // order of selection.
            adapter.setSelectPositionList(editMap.map { it.key })
        }
    }

    private var groupId = -1
    private var idList: ArrayList<Int>? = null
    private fun getRemotePatient() {
        addDisposable(
                ServerApi.obtain().getPatient()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bean ->
                            Timber.d("列表 :$bean")
                            // loadMore is based on the page size before filtering: a total of 25
                            // with a first page of 10 sets it to true.
                            loadMore = bean.count > bean.entities.size
                            // Leave out patients that are already in the group
                            idList?.let { ids ->
                                adapter.setData(bean.entities.filter {!ids.contains(it.id) })
                            }?: run {
                                adapter.setData(bean.entities)
                            }

                            // Returns the list to the top after the first page replaces the data.
                            mBinding.rv.smoothScrollToPosition(0)

                        }, PatientErrorConsumer)
        )
    }

    private fun getMoreRemotePatient() {
        // This check also stops further requests once MorePatientConsumer has found that every row
        // is loaded.
        if (!loadMore) {
            return
        }
        // The offset is the number of rows already shown.
        adapter.getData()?.let { list ->
            addDisposable(
                    ServerApi.obtain().getPatient(list.size)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(MorePatientConsumer(list, this), MorePatientErrorConsumer)
            )
        }
    }


    private fun addPatientToGroup(list: List<Int>) {
        // The ids are wrapped in an AddPatientToGroup body and posted for groupId.
        val addPatientToGroupBean = AddPatientToGroup(list)
        addDisposable(
                ServerApi.obtain().addPatientToGroup(groupId, addPatientToGroupBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer{
                            // On success a toast is shown and the screen closes. A failure leaves
                            // the screen open with the selection kept.
                            ToastUtil.show(R.string.add_success)
                            finish()
                        }, AddPatientFailConsumer)
        )
    }

}
