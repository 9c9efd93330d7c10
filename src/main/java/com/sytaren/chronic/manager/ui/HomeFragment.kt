/*
 * Shows a paged patient list in a RecyclerView, reloading the first page on every resume and
 * appending the next page when scrolling stops on the last item. The shared flag loadMore links
 * the two loaders: each loader sets it after a load by comparing the server's total count with the
 * items now held, and getMoreRemotePatient does nothing while it is false. A long press opens a
 * confirmation dialog whose confirm button deletes the patient remotely and drops that row from a
 * copy of the adapter data. Each subscription is passed to addDisposable, and errors go to the
 * separate handler objects.
 */
package com.sytaren.chronic.manager.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sytaren.chronic.manager.BaseFragment
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.ExBean
import com.sytaren.chronic.manager.bean.PatientBean
import com.sytaren.chronic.manager.bean.User
import com.sytaren.chronic.manager.databinding.FragmetHomeBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import com.sytaren.chronic.manager.interf.ItemLongClickListener
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.adapter.PatientRvAdapter
import com.sytaren.chronic.manager.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import timber.log.Timber

class HomeFragment : BaseFragment(), View.OnClickListener {
    private lateinit var mBinding: FragmetHomeBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    internal lateinit var adapter: PatientRvAdapter
    /**
     * Holds whether the server reported more patients than the list holds; it starts false, so no
     * paging happens until the first load sets it.
     */
    internal var loadMore = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragmet_home, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.onClick = this
        mBinding.title.text = "患者列表"
        linearLayoutManager = LinearLayoutManager(view.context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rv.layoutManager = linearLayoutManager
        mBinding.rv.addItemDecoration(itemDecoration)
        // The adapter starts with null data, so getData can be null until the first response
        // arrives, hence the null checks below.
        adapter = PatientRvAdapter(null, itemClickListener)
        mBinding.rv.adapter = adapter
        adapter.setOnItemLongClickListener(itemLongClickListener)
        mBinding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Paging is checked only when scrolling settles. For example, with 20 items a last
                // visible position of 19 requests more. With an empty list both sides are -1,
                // because NO_POSITION equals 0 - 1, but loadMore still gates the request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                    val data = adapter.getData()
                    if (data != null) {
                        if (lastVisibleItemPosition == data.size - 1) {
                            // 请求更多患者
                            getMoreRemotePatient()
                        }
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page on every resume, so returning from the add or detail screens
        // replaces the list and drops any pages appended earlier.
        getRemotePatient()
    }

    override fun onClick(v: View) {
        v.id.also {
            when (it) {
                // 搜索
                R.id.search_ll -> activity?.also{ startActivity(Intent(it, SearchActivity::class.java))}
                // 添加
                R.id.all_ll -> activity?.also{ startActivity(Intent(it, AddPatientActivity::class.java))}
            }
        }
    }

    // 获取患者列表
    private fun getRemotePatient() {
        addDisposable(
            ServerApi.obtain().getPatient()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ExBean<PatientBean>>{
                    Timber.d("列表 :$it")
                    // For example, count 45 with 20 entities sets loadMore to true, and count 20
                    // with 20 entities sets it to false.
                    loadMore = it.count > it.entities.size
                    adapter.setData(it.entities)
                    // The whole list was replaced, so the view jumps back to the top.
                    mBinding.rv.smoothScrollToPosition(0)
                }, RemotePatientErrorHandler)
        )
    }

    // 获取更多患者列表
    private fun getMoreRemotePatient() {
        // Stops when the last response showed that every patient is already loaded.
        if (!loadMore) return
        val data = adapter.getData()
        if (data != null) {
            // Passes the number of loaded items as the offset of the next page.
            addDisposable(ServerApi.obtain().getPatient(data.size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ExBean<PatientBean>>{
                    Timber.d("列表 :$data")
                    // Builds a new list from the items captured when the request was made,
                    // followed by the new page, rather than changing the adapter's list in place.
                    val newList = ArrayList<PatientBean>().apply {
                        addAll(data)
                        addAll(it.entities)
                    }
                    // For example, 20 held plus 20 fetched gives 40; with count 45 paging
                    // continues, and after the next 5 arrive 45 is not greater than 45, so it
                    // stops.
                    loadMore = it.count > newList.size
                    adapter.setData(newList)
                }, MoreRemotePatientErrorHandler)
            )
        }
    }

    /**
     * The patient id and position are captured at long-press time and used unchanged when the user
     * confirms.
     */
    private fun showDeleteDialog(context: Context, patientId: Int, content : String, position: Int) {
        val dialog = AlertDialog.Builder(context).create()
        val v = View.inflate(context, R.layout.delete_patient_from_group_dialog, null)
        dialog.setView(v)
        dialog.show()
        val titleTv = v.findViewById<TextView>(R.id.title_tv)
        val contentTv = v.findViewById<TextView>(R.id.content_tv)
        titleTv.text = "确定删除患者？"
        contentTv.text = "患者：$content"
        val sureBtn = v.findViewById<Button>(R.id.btn_sure)
        val cancelBtn = v.findViewById<Button>(R.id.btn_cancel)
        // The delete request starts before the dialog is dismissed, and the list updates only when
        // the server replies.
        sureBtn.setOnClickListener {
            deletePatient(patientId, position)
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun deletePatient(patientId: Int, position: Int) {
        addDisposable(ServerApi.obtain().deletePatient(patientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<User> {
                override fun accept(t: User) {
                    // 删除成功
                    adapter.getData()?.also {
                        // Copies the data, removes the row at the captured position and hands over
                        // the new list. For example, removing position 3 from 10 items leaves 9.
                        // loadMore is not recomputed here.
                        val data = ArrayList<PatientBean>().apply { addAll(it) }
                        data.removeAt(position)
                        adapter.setData(data)
                    }

                    ToastUtil.show(R.string.delete_success)
                }
            }, DeletePatientErrorHandler)
        )
    }

    /**
     * Adds top spacing of second_margin and left and right spacing of main_margin to every item,
     * including the first; the bottom is left at zero.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            outRect.top = resources.getDimensionPixelSize(R.dimen.second_margin)
            outRect.left = resources.getDimensionPixelSize(R.dimen.main_margin)
            outRect.right = resources.getDimensionPixelSize(R.dimen.main_margin)
        }
    }

    /**
     * Opens the patient detail screen with both the id and the whole bean as extras. The bean must
     * therefore be a type that Intent.putExtra accepts.
     */
    private val itemClickListener = object : ItemClickListener<PatientBean> {
        override fun onItemClick(v: View, position: Int, data: PatientBean) {
            Timber.d("data: $data")
            val intent = Intent(v.context, PatientDetailActivity::class.java).apply {
                putExtra("id", data.id)
                putExtra("data", data)
            }
            startActivity(intent)
        }
    }

    private val itemLongClickListener = object : ItemLongClickListener<PatientBean> {
        // The patient's name is passed as the dialog content, which is shown after the prefix
        // text.
        override fun onItemLongClick(v: View, position: Int, data: PatientBean) {
            // 弹出删除患者确认框
            showDeleteDialog(v.context, data.id, data.name, position)
        }
    }
}
