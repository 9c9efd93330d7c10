/*
 * Shows the server's patient groups in a vertical list and lets the user add, edit and delete
 * groups through dialogs. onResume loads the first page. Scrolling to a stop on the last row calls
 * getMoreRemotePatientGroup, which appends the next page and uses the current row count as the
 * offset. The loadMore flag is reset after each response and decides whether another page is
 * requested. A successful add, edit or delete reloads the first page through
 * getRemotePatientGroup. Every request runs on the io scheduler, delivers its result on the main
 * thread and is passed to addDisposable.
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
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sytaren.chronic.manager.BaseFragment
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.ExBean
import com.sytaren.chronic.manager.bean.PatientGroupBean
import com.sytaren.chronic.manager.databinding.FragmentPatientGroupBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import com.sytaren.chronic.manager.remote.CmException
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.remote.ServiceMediator
import com.sytaren.chronic.manager.ui.adapter.PatientGroupRvAdapter
import com.sytaren.chronic.manager.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Acts as the click listener for the layout's add-group row, and its anonymous adapter listener
 * handles the per-row edit, delete and open actions.
 */
class PatientGroupFragment : BaseFragment(), View.OnClickListener {

    /**
     * True only while the server's reported total exceeds the rows held. It starts false, so no
     * paging request can go out before the first page arrives. For example, a count of 25 with 10
     * entities makes it true.
     */
    private var loadMore = false

    private lateinit var mBinding: FragmentPatientGroupBinding

    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var adapter: PatientGroupRvAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the returned root is attached to the container by the
        // fragment framework, not here.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_patient_group, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Routes the binding's click handlers to onClick(v), which only reacts to the add_group_ll
        // id.
        mBinding.onClick = this

        linearLayoutManager = LinearLayoutManager(view.context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rv.layoutManager = linearLayoutManager
        // itemDecoration is a property initialised when the fragment is constructed, so it already
        // exists here; it is not created again on each onViewCreated.
        mBinding.rv.addItemDecoration(itemDecoration)

        // The adapter starts with null data, which is why the scroll listener and
        // getMoreRemotePatientGroup both check getData() for null before reading its size.
        adapter = PatientGroupRvAdapter(null, itemClickListener)
        mBinding.rv.adapter = adapter

        mBinding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Only the settle-to-idle transition is checked, so a fling that passes the end
            // without stopping there does not request a page.
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                // 滚动停止时检查是否需要加载更多
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见的itemPosition
                    val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                    // 判断界面显示的最后item的position是否等于itemCount总数-1也就是最后一个item的position
                    // 如果相等则说明已经滑动到最后了
                    if (adapter.getData() != null && lastVisibleItem == adapter.getData()!!.size - 1) {
                        // findLastVisibleItemPosition also counts a partly visible row. loadMore
                        // then decides whether a request goes out.
                        getMoreRemotePatientGroup()
                    }
                }
            }
        })
    }

    /**
     * Runs every time the fragment resumes, including on return from PatientGroupDetailActivity.
     * The fetch replaces any pages loaded by scrolling with the first page.
     */
    override fun onResume() {
        super.onResume()
        getRemotePatientGroup()
    }

    /**
     * Gives every row the same offsets: a top gap of second_margin and left and right gaps of
     * main_margin. The dimensions are read from resources on each call.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            // 上边距
            outRect.top = resources.getDimensionPixelSize(R.dimen.second_margin)
            outRect.left = resources.getDimensionPixelSize(R.dimen.main_margin)
            outRect.right = resources.getDimensionPixelSize(R.dimen.main_margin)

        }
    }


    /**
     * Dispatches on the id of the view that was clicked inside the row. The edit and delete text
     * views open their dialogs; any other id opens the detail screen for that group.
     */
    private val itemClickListener = object : ItemClickListener<PatientGroupBean> {
        override fun onItemClick(view: View, position: Int, data: PatientGroupBean) {
            Timber.d("data: $data")
            when (view.id) {
                R.id.action_ll_edit_tv -> {
                    showEditDialog(view.context, data)
                }
                R.id.action_ll_delete_tv -> {
                    showDeleteDialog(view.context, data.id, data.name)
                }

                else -> {
                    val intent = Intent (view.context, PatientGroupDetailActivity::class.java)
                    // Sends the id under the key "id" and the whole bean under "data"; the detail
                    // activity reads both keys.
                    intent.putExtra("id", data.id)
                    // putExtra accepts the bean because PatientGroupBean is Serializable; the id is
                    // also sent as a separate extra.
                    intent.putExtra("data", data)
                    startActivity(intent)
                }
            }
        }

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_group_ll -> {
                showAddDialog(v.context)
            }
        }
    }

    /**
     * Calls getPatientGroup without an offset to fetch the first page, and replaces whatever the
     * adapter held.
     */
    private fun getRemotePatientGroup() {

        addDisposable(
            ServerApi.obtain().getPatientGroup()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Consumer<ExBean<PatientGroupBean>> {
                        override fun accept(bean: ExBean<PatientGroupBean>) {

                            Timber.d("列表 :$bean")
                            // Compares the total count with this page's size. With a count of 8
                            // and 8 entities it becomes false, so scrolling to the end sends
                            // nothing.
                            loadMore = bean.count > bean.entities.size
                            adapter.setData(bean.entities)
                            // Scrolls back to the top because the list contents were just
                            // replaced.
                            mBinding.rv.smoothScrollToPosition(0)
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(e: Throwable) {
                            e.printStackTrace()


                            // Only a CmException produces a toast: code 1005 shows a fixed text
                            // and code 2 shows the exception message if it is non-null. Any other
                            // error is only printed.
                            if (e is CmException) {
                                if (e.code == 1005) {
                                    ToastUtil.show(
                                        "姓名长度不如")
                                }
                                if (e.code == 2) {
                                    if (e.message != null) {
                                        ToastUtil.show(e.message!!)
                                    }
                                }
                            }
                        }
                    }
                )
        )
    }

    private fun getMoreRemotePatientGroup() {
        // Stops here when the last response showed the full count was already held.
        if (!loadMore) return

        if (adapter.getData() != null) {

            // This snapshot is captured before the request is sent, and the success handler
            // appends the new page to this list, not to the adapter's data at that later time.
            val data = adapter.getData()!!
            // The offset is the number of rows held.
            val offset = data.size
            addDisposable(
                ServerApi.obtain().getPatientGroup(offset)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        object : Consumer<ExBean<PatientGroupBean>> {
                            override fun accept(bean: ExBean<PatientGroupBean>) {

                                Timber.d("列表 :$data")
                                // Builds a fresh list instead of changing the adapter's list in
                                // place. Example: 10 held plus 10 received with a count of 25
                                // gives 20 rows and loadMore true; the next 5 give 25 rows and
                                // false.
                                val dataList = ArrayList<PatientGroupBean>()
                                dataList.addAll(data)
                                dataList.addAll(bean.entities)
                                loadMore = bean.count > dataList.size
                                adapter.setData(dataList)
                            }
                        }, object : Consumer<Throwable> {
                            override fun accept(e: Throwable) {
                                e.printStackTrace()


                                // Handles errors the same way as the first-page load, so a failed
                                // page leaves the list and loadMore unchanged.
                                if (e is CmException) {
                                    if (e.code == 1005) {
                                        ToastUtil.show(
                                            "姓名长度不如")
                                    }
                                    if (e.code == 2) {
                                        if (e.message != null) {
                                            ToastUtil.show(e.message!!)
                                        }
                                    }
                                }
                            }
                        }
                    )
            )
        }
    }

    /**
     * Builds the add dialog from add_group_dialog and shows it before looking up its views.
     * Pressing confirm with an empty name only shows a toast and keeps the dialog open.
     */
    private fun showAddDialog(context: Context) {
        val dialog = AlertDialog.Builder(context).create()
        val view = View.inflate(context, R.layout.add_group_dialog, null)
        dialog.setView(view)
        dialog.show()
        val titleTv = view.findViewById<TextView>(R.id.title_tv)
        titleTv.text = "新增患者组"
        val contentEt = view.findViewById<EditText>(R.id.content_et)
        val descEt = view.findViewById<EditText>(R.id.desc_et)
        val sureBtn = view.findViewById<Button>(R.id.btn_sure)
        val cancelBtn = view.findViewById<Button>(R.id.btn_cancel)
        sureBtn.setOnClickListener {
            val name = contentEt.text.toString()
            val description = descEt.text.toString()
            if (name.isEmpty()) {
                ToastUtil.show("请输入小组名称")
            } else {
                val patientGroupBean =
                    PatientGroupBean(-1, name, description)
                addPatientGroup(patientGroupBean)
                // The dialog closes as soon as the request is sent. The outcome is reported later
                // by a toast from addPatientGroup.
                dialog.dismiss()
            }
        }
        cancelBtn.setOnClickListener { dialog.dismiss() }
    }

    /**
     * On success it reloads the first page, so the new group appears wherever the server sorts it.
     * Both error branches show add_fail, so the error type does not change the message.
     */
    private fun addPatientGroup(patientGroupBean: PatientGroupBean) {
        addDisposable(
            ServerApi.obtain().addPatientGroup(patientGroupBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Consumer<PatientGroupBean> {
                        override fun accept(patientGroupBean: PatientGroupBean) {
                            getRemotePatientGroup()
                            ToastUtil.show(R.string.add_success)
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(e: Throwable) {
                            e.printStackTrace()
                            if (e is CmException) {
                                ToastUtil.show(R.string.add_fail)
                            } else {
                                ToastUtil.show(R.string.add_fail)
                            }
                        }
                    }
                )

        )
    }

    /**
     * Shows the group name for confirmation. Only groupId is sent on confirm, and the dialog
     * closes without waiting for the server.
     */
    private fun showDeleteDialog(context: Context, groupId: Int, content: String) {
        val dialog = AlertDialog.Builder(context).create()
        val view = View.inflate(context, R.layout.delete_group_dialog, null)
        dialog.setView(view)
        dialog.show()
        val contentTv = view.findViewById<TextView>(R.id.content_tv)
        contentTv.text = "删除患者组：$content"
        val sureBtn = view.findViewById<Button>(R.id.btn_sure)
        val cancelBtn = view.findViewById<Button>(R.id.btn_cancel)
        sureBtn.setOnClickListener {
            deletePatientGroup(groupId)
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener { dialog.dismiss() }
    }

    /**
     * On success it reloads the first page and shows delete_success. On any error it shows
     * delete_fail without printing the stack trace.
     */
    private fun deletePatientGroup(groupId: Int) {
        addDisposable(
            ServerApi.obtain().deletePatientGroup(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Consumer<PatientGroupBean> {
                        override fun accept(patientGroupBean: PatientGroupBean) {
                            getRemotePatientGroup()
                            ToastUtil.show(R.string.delete_success)
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(e: Throwable) {
                            ToastUtil.show(R.string.delete_fail)
                        }
                    }
                )

        )
    }

    /**
     * Reuses the add dialog's layout with a different title and prefills both fields from the
     * clicked bean. The same empty-name check applies.
     */
    private fun showEditDialog(context: Context, groupBean: PatientGroupBean) {
        val dialog = AlertDialog.Builder(context).create()
        val view = View.inflate(context, R.layout.add_group_dialog, null)
        dialog.setView(view)
        dialog.show()
        val titleTv = view.findViewById<TextView>(R.id.title_tv)
        titleTv.text = "修改患者组"
        val contentEt = view.findViewById<EditText>(R.id.content_et)
        val descEt = view.findViewById<EditText>(R.id.desc_et)
        val sureBtn = view.findViewById<Button>(R.id.btn_sure)
        val cancelBtn = view.findViewById<Button>(R.id.btn_cancel)
        contentEt.setText(groupBean.name)
        descEt.setText(groupBean.description)
        sureBtn.setOnClickListener {
            val name = contentEt.text.toString()
            val description = descEt.text.toString()
            if (name.isEmpty()) {
                ToastUtil.show("请输入小组名称")
            } else {
                val patientGroupBean =
                    PatientGroupBean(groupBean.id, name, description)
                editPatientGroup(patientGroupBean)
                dialog.dismiss()
            }
        }
        cancelBtn.setOnClickListener { dialog.dismiss() }
    }

    /**
     * On success it reloads the first page so the edited row shows the saved values. Every failure
     * shows edit_fail.
     */
    private fun editPatientGroup(patientGroupBean: PatientGroupBean) {
        addDisposable(
            ServerApi.obtain().editPatientGroup(patientGroupBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Consumer<PatientGroupBean> {
                        override fun accept(patientGroupBean: PatientGroupBean) {
                            getRemotePatientGroup()
                            ToastUtil.show(R.string.edit_success)
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(e: Throwable) {
                            e.printStackTrace()
                            if (e is CmException) {
                                ToastUtil.show(R.string.edit_fail)
                            } else {
                                ToastUtil.show(R.string.edit_fail)
                            }
                        }
                    }
                )

        )
    }
}
