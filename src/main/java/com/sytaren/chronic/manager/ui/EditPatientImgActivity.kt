/*
 * Edits a patient's picture set in a four-column grid that lists the existing pictures followed by
 * a trailing placeholder tile, which opens the Matisse image picker. Removing a tile drops it from
 * imgList, and its name goes into deleteRemoteList when it is already on the server. Confirming
 * runs a chain in which each step starts only after the previous one succeeds: delete the removed
 * server images, upload the new local files as multipart parts, attach the returned names to the
 * patient, then finish. One loading dialog spans the chain and is dismissed on any failure,
 * leaving the screen open.
 */
package com.sytaren.chronic.manager.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.BaseActivity
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.PatientBean
import com.sytaren.chronic.manager.bean.PatientImgBean
import com.sytaren.chronic.manager.bean.UploadPictureBean
import com.sytaren.chronic.manager.databinding.ActivityEditPatientImgBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.adapter.EditImageAdapter
import com.sytaren.chronic.manager.utils.GifSizeFilter
import com.sytaren.chronic.manager.utils.ToastUtil
import com.xq.fasterdialog.dialog.LoadingDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import timber.log.Timber

class EditPatientImgActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mBinding: ActivityEditPatientImgBinding
    /**
     * Picture entries in grid order, with the ADD_PATH placeholder always last; an id of -1 marks
     * a file picked on this device and not yet uploaded.
     */
    private var imgList: MutableList<PatientImgBean> = ArrayList()
    private lateinit var imageAdapter: EditImageAdapter
    /**
     * File names of server images (id other than -1) that the user removed, all sent in a single
     * delete call on confirm.
     */
    private var deleteRemoteList: MutableList<String> = ArrayList()
    private lateinit var patientBean: PatientBean
    /**
     * Stays -1 when the intent has no "userId" extra; passed as the patient id to the delete,
     * upload-attach and add calls.
     */
    private var userId: Int = -1
    private var loadingDialog: LoadingDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_patient_img)
        userId = intent.getIntExtra("userId", -1)
        // The cast throws if the "data" extra is missing or is not a PatientBean.
        patientBean = intent.getSerializableExtra("data") as PatientBean
        mBinding.titleLl.title.text = "影像详情"
        mBinding.titleLl.action1Tv.text = "确定"
        mBinding.titleLl.setOnClick(this)
        mBinding.setOnClick(this)
        val manager = GridLayoutManager(this, 4)
        manager.orientation = RecyclerView.VERTICAL
        mBinding.patientImgRv.layoutManager = manager
        mBinding.patientImgRv.addItemDecoration(itemDecoration)
        // Existing pictures go first and the placeholder is appended after them, so the add tile
        // sits at the end of the grid.
        patientBean.pictures?.let { imgList.addAll(it) }
        imgList.add(PatientImgBean(-1, -1, -1, ADD_PATH))
        imageAdapter = EditImageAdapter(imgList, itemClickListener)
        mBinding.patientImgRv.adapter = imageAdapter
        mBinding.patientImgRv.setHasFixedSize(true)
        mBinding.patientImgRv.isNestedScrollingEnabled = false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_ll -> {
                finish()
            }
            R.id.action_ll -> {
                // Confirm always enters through the delete step, which moves on to the upload when
                // there is nothing to delete.
                deleteRemoteImage(userId)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Rebuilds the list as the current non-placeholder items, then the picked paths as new id
        // -1 entries, then a fresh placeholder; for example, two pictures plus three picks give
        // six entries.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            Timber.d("obtainResult  :" + Matisse.obtainResult(data))
            Timber.d("obtainPathResult  :" + Matisse.obtainPathResult(data))
            val list: MutableList<PatientImgBean> = mutableListOf()
            list.addAll(imgList.filter { it.fileName != ADD_PATH })
            // When obtainPathResult returns null, no entries are added and only the placeholder is
            // re-appended.
            Matisse.obtainPathResult(data)?.map { PatientImgBean(-1, -1, -1, it) }?.let { list.addAll(it) }
            list.add(PatientImgBean(-1, -1, -1, ADD_PATH))
            imageAdapter.setData(list)
            // imgList and the grid's adapter share one list again, so removals reach the grid.
            imgList = list
        }
    }

    @SuppressLint("CheckResult")
    private fun deleteRemoteImage(id: Int) {
        // The dialog is created on the first confirm and reused on later ones.
        if (loadingDialog == null) {
            loadingDialog =
                LoadingDialog(this).setCanceledOnTouchOutside(false).setCancelable(false).setLoadingText("添加患者中")

        }
        loadingDialog?.show()
        // Joins the names with commas and no trailing comma, so ["a.jpg", "b.jpg"] becomes
        // "a.jpg,b.jpg" and a single name is sent as is.
        if (deleteRemoteList.isNotEmpty()) {
            var deleteName = ""
            deleteRemoteList.forEachIndexed { index, s ->
                deleteName += if (index < deleteRemoteList.size - 1) {
                    "$s,"
                } else {
                    s
                }
            }
            // The upload starts only after the delete succeeds; on error deleteRemoteList is kept,
            // so a second confirm sends the same names again.
            addDisposable(
                ServerApi.obtain().deleteImage(id, deleteName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { uploadImage(id) }, Consumer {
                        loadingDialog?.dismiss()
                        it.printStackTrace()
                    })
            )
        } else {
            // Nothing was removed from the server, so the chain skips straight to the upload.
            uploadImage(id)
        }

    }

    @SuppressLint("CheckResult")
    private fun uploadImage(id: Int) {
        val files: MutableList<MultipartBody.Part> = mutableListOf()
        imgList.forEach {
            val mediaType = MediaType.parse("multipart/form-data; charset=utf-8")
            // Only entries picked on this device qualify, and the placeholder is excluded; the
            // stored path supplies both the part's file name (its last segment) and the body.
            if (it.id == -1 && it.fileName != ADD_PATH) {
                val part = MultipartBody.Part.createFormData(
                    "files", File(it.fileName).name, RequestBody.create(mediaType, File(it.fileName))
                )
                files.add(part)
            }
        }
        // With no new files, addImage is never called: the dialog closes and the activity finishes
        // right away.
        if (files.isNotEmpty()) {
            addDisposable(
                ServerApi.obtain().uploadImage(files)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        ToastUtil.show(getString(R.string.add_success))
                        // The file names from the server response are what get attached to the
                        // patient; a second success toast follows in addImage.
                        addImage(id, it.map { bean -> bean.fileName })
                    }, Consumer {
                        loadingDialog?.dismiss()
                        it.printStackTrace()
                    })
            )
        } else {
            loadingDialog?.dismiss()
            finish()
        }
    }

    @SuppressLint("CheckResult")
    private fun addImage(id: Int, imgs: List<String>) {
        // Wraps the uploaded names in one request body; the activity finishes only when this call
        // succeeds.
        val body = UploadPictureBean(imgs)
        addDisposable(
            ServerApi.obtain().addPatientImages(id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    ToastUtil.show(getString(R.string.add_success))
                    loadingDialog?.dismiss()
                    finish()
                }, Consumer {
                    loadingDialog?.dismiss()
                    it.printStackTrace()
                })
        )
    }


    /**
     * Gives every cell the same top, left and right offsets whatever its position.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            outRect.top = resources.getDimensionPixelSize(R.dimen.second_margin)
            outRect.left = resources.getDimensionPixelSize(R.dimen.main_margin)
            outRect.right = resources.getDimensionPixelSize(R.dimen.main_margin)
        }
    }

    private val itemClickListener = object : ItemClickListener<PatientImgBean> {
        @SuppressLint("CheckResult")
        override fun onItemClick(view: View, position: Int, data: PatientImgBean) {
            when (view.id) {
                R.id.delete_ll -> {
                    // Only pictures already on the server need a remote delete; local picks are
                    // just dropped from the list.
                    if (data.id != -1) {
                        deleteRemoteList.add(data.fileName)
                    }
                    // The position is used directly as an index into imgList.
                    imgList.removeAt(position)
                    imageAdapter.notifyItemRemoved(position)
                }
                else -> {
                    // Tapping any tile other than the placeholder does nothing.
                    when (data.fileName) {
                        ADD_PATH -> {
                            // Opens the picker for up to nine images per pick, with camera capture
                            // allowed; the result comes back through onActivityResult under
                            // REQUEST_CODE_CHOOSE.
                            Matisse.from(this@EditPatientImgActivity)
                                .choose(MimeType.ofImage(), false).countable(true).capture(true)
                                .captureStrategy(CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                                .maxSelectable(9)
                                .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).thumbnailScale(0.85f)
                                .imageEngine(GlideEngine())
                                .setOnSelectedListener { uriList, pathList ->
                                    Log.e("onSelected", "onSelected: pathList=$pathList")
                                }.showSingleMediaType(true).originalEnable(true).maxOriginalSize(10)
                                .autoHideToolbarOnSingleTap(true).setOnCheckedListener { isChecked ->
                                    Log.e("isChecked", "onCheck: isChecked=$isChecked")
                                }.forResult(REQUEST_CODE_CHOOSE)
                        }
                    }

                }
            }
        }

    }

    companion object {
        // File name of the placeholder tile that opens the image picker
        const val ADD_PATH = "ADD"
        /**
         * Must match the check in onActivityResult, or picked images are ignored.
         */
        private const val REQUEST_CODE_CHOOSE = 24
    }
}
