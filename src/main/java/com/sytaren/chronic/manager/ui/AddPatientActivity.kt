/*
 * Runs a screen that collects a new patient's details and case history, lets the user pick photos
 * into a grid, and saves everything through a chain of server calls. Tapping the title action
 * validates the form, then creates the patient, adds the case history under the returned patient
 * id, uploads any picked images and finally links the uploaded file names to that patient. imgList
 * is shared by the grid adapter, the picker result handler and the uploader, and always ends with
 * the ADD_PATH placeholder. Each step starts only after the previous one succeeds; any failure
 * closes the loading dialog and leaves the screen open.
 */
package com.sytaren.chronic.manager.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.BaseActivity
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.CaseHistory
import com.sytaren.chronic.manager.constant.ValueConstant
import com.sytaren.chronic.manager.bean.HealingCaseBean
import com.sytaren.chronic.manager.bean.PatientBean
import com.sytaren.chronic.manager.bean.UploadPictureBean
import com.sytaren.chronic.manager.databinding.ActivityAddPatientBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import com.sytaren.chronic.manager.remote.CmException
import com.sytaren.chronic.manager.remote.ResponseCode
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.adapter.AddImageAdapter
import com.sytaren.chronic.manager.utils.CheckIdCard
import com.sytaren.chronic.manager.utils.DataCheck
import com.sytaren.chronic.manager.utils.GifSizeFilter
import com.sytaren.chronic.manager.utils.ToastUtil
import com.xq.fasterdialog.dialog.LoadingDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import timber.log.Timber

class AddPatientActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the picker's result.
         */
        private const val REQUEST_CODE_CHOOSE = 23
        /**
         * Marker value stored in the image list in place of a path; it is the grid's add tile and
         * is skipped when building uploads.
         */
        const val ADD_PATH = "ADD"
    }

    private lateinit var mBinding: ActivityAddPatientBinding
    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds file paths from the picker plus one trailing ADD_PATH entry; onActivityResult replaces
     * the instance rather than mutating it.
     */
    private var imgList: MutableList<String> = mutableListOf()
    private lateinit var imageAdapter: AddImageAdapter

    /**
     * Gives every grid cell the same top, left and right spacing, read from dimension resources
     * each time an item is laid out.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            outRect.top = resources.getDimensionPixelSize(R.dimen.second_margin)
            outRect.left = resources.getDimensionPixelSize(R.dimen.main_margin)
            outRect.right = resources.getDimensionPixelSize(R.dimen.main_margin)
        }
    }

    private val itemClickListener = object : ItemClickListener<String> {
        override fun onItemClick(view: View, position: Int, data: String) {
            // The delete control removes the tapped path by its adapter position, so the list
            // order must match the grid order.
            if (view.id == R.id.delete_ll) {
                imgList.removeAt(position)
                imageAdapter.notifyItemRemoved(position)
            } else {
                // Only the placeholder tile opens the picker; tapping a real image does nothing
                // here.
                if (data == ADD_PATH) {
                    // The nine-item limit applies to one picker session; onActivityResult appends
                    // each session's paths to those already chosen.
                    Matisse.from(this@AddPatientActivity)
                            .choose(MimeType.ofImage(), false)
                            .countable(true)
                            .capture(true)
                            .captureStrategy(CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                            .maxSelectable(9)
                            .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(GlideEngine())
                            .setOnSelectedListener { uriList, pathList ->
                                Log.e("onSelected", "onSelected: pathList=$pathList")
                            }
                            .showSingleMediaType(true)
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .autoHideToolbarOnSingleTap(true)
                            .setOnCheckedListener { isChecked ->
                                Log.e("isChecked", "onCheck: isChecked=$isChecked")
                            }
                            .forResult(REQUEST_CODE_CHOOSE)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_patient)
        mBinding.titleLl.title.text = "添加患者"
        mBinding.titleLl.action1Tv.text = "添加"
        // Title-bar clicks go to onClick, where the action button starts the save and the back
        // button closes the screen.
        mBinding.titleLl.setOnClick(this)

        mBinding.setOnClick(this)
        // Four columns, so the photo grid wraps to a new row after every fourth tile, placeholder
        // included.
        val manager = GridLayoutManager(this, 4)
        manager.orientation = RecyclerView.VERTICAL
        mBinding.patientImgRv.layoutManager = manager
        mBinding.patientImgRv.addItemDecoration(itemDecoration)
        // Trailing placeholder item that opens the image picker
        imgList.add(ADD_PATH)
        imageAdapter = AddImageAdapter(imgList, itemClickListener)
        mBinding.patientImgRv.adapter = imageAdapter
        mBinding.patientImgRv.setHasFixedSize(true)
        mBinding.patientImgRv.isNestedScrollingEnabled = false
        // Age and gender fields are refilled after every edit of the ID-card field, not only when
        // it loses focus.
        mBinding.addPatientIdCardEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                setAgeAndGender(editable)
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.action_ll -> {
                addPatientToRemote()
            }
            R.id.back_ll -> finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks or other request codes leave the grid unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            Timber.d("obtainResult  :" + Matisse.obtainResult(data))
            Timber.d("obtainPathResult  :" + Matisse.obtainPathResult(data))
            // Example: imgList [a, ADD] and picked paths [b, c] give [a, b, c, ADD], so the
            // placeholder stays last.
            val list = mutableListOf<String>().apply {
                addAll(imgList.filter { it != ADD_PATH })
                val pathList = Matisse.obtainPathResult(data)
                addAll(pathList)
                add(ADD_PATH)
            }
            // The adapter and imgList hold the rebuilt list as one, so later deletes change the
            // grid, and the upload reads what the grid shows.
            imageAdapter.setData(list)
            imgList = list
        }
    }

    private fun setAgeAndGender(editable: Editable) {
        // Validation runs only when the input reaches exactly the full ID-card length; any shorter
        // or longer text just clears age and gender.
        if (editable.length == ValueConstant.PERSON_ID_CARD_MAX_LENGTH) {
            val isValid = CheckIdCard.check(editable.toString())
            if (isValid) {
                mBinding.addPatientAgeEt.text = CheckIdCard.getAge(editable.toString())
                mBinding.addPatientGenderEt.text = CheckIdCard.getGender(editable.toString())
            } else {
                ToastUtil.show("请输入有效身份证信息")
                mBinding.addPatientAgeEt.text = ""
                mBinding.addPatientGenderEt.text = ""
            }
        } else {
            mBinding.addPatientAgeEt.text = ""
            mBinding.addPatientGenderEt.text = ""
        }
    }

    /**
     * Checks the fields in order and stops at the first one that fails, showing a toast for it;
     * nothing is sent until every check passes.
     */
    private fun addPatientToRemote() {
        val patientName = mBinding.addPatientNameEt.text.toString()
        if (patientName.isEmpty()) {
            ToastUtil.show("请输入患者姓名")
            return
        }

        val patientPhone = mBinding.addPatientPhoneEt.text.toString()
        if (patientPhone.isEmpty() || !DataCheck.isMobileNO(patientPhone)) {
            ToastUtil.show("请输入有效电话号码")
            return
        }

        val idCard = mBinding.addPatientIdCardEt.text.toString()
        if (idCard.isEmpty() || !CheckIdCard.check(idCard)) {
            ToastUtil.show("请输入患者有效身份证号")
            return
        }

        // Gender is taken from the ID number, which at this point has already passed
        // CheckIdCard.check.
        val gender = CheckIdCard.getGenderToInt(idCard)
        val diagnosis = mBinding.addPatientDiagnosisEt.text.toString()
        if (diagnosis.isEmpty()) {
            ToastUtil.show("请输入患者诊断结果")
            return
        }

        val pathologyInfo = mBinding.addPatientPathologyEt.text.toString()
        if (pathologyInfo.isEmpty()) {
            ToastUtil.show("请输入患者病理信息")
            return
        }
        val stages = mBinding.addPatientStagesEt.text.toString()
        if (stages.isEmpty()) {
            ToastUtil.show("请输入患者分期信息")
            return
        }
        // The case history is sent with an empty healing list.
        val healing = mutableListOf<HealingCaseBean>()

        addPatientToRemote(patientName, patientPhone, idCard, gender,
                CaseHistory(1, diagnosis, pathologyInfo, stages, healing))
    }

    /**
     * First server step: creates the patient record; only its success leads on to the case
     * history.
     */
    private fun addPatientToRemote(patientName: String, patientPhone: String, idCard: String,
                                   sex: Int, caseHistory: CaseHistory) {
        // The dialog is built once and reused, so a retry after a failure shows the same
        // non-cancelable dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setLoadingText("添加患者中")
        }
        loadingDialog?.show()
        val patientBean = PatientBean(0, patientName, patientPhone, idCard, sex,
                null, null, null)
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // the views and dialog are touched.
        val disposable = ServerApi.obtain().addPatient(patientBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    addCaseHistory(user.id, caseHistory)
                }, { throwable ->
                    loadingDialog?.dismiss()
                    throwable.printStackTrace()
                    // A CmException whose code matches none of the checks below closes the dialog
                    // without any message.
                    if (throwable is CmException) {
                        if (throwable.code == ResponseCode.ADD_PATIENT_NAME_ERROR) {
                            ToastUtil.show("姓名长度不如")
                        }
                        if (throwable.code == 2) {
                            throwable.message?.let { ToastUtil.show(it) }
                        }
                        if (throwable.code == ResponseCode.ADD_PATIENT_GENDER_ERROR) {
                            ToastUtil.show("请选择性别")
                        }
                        if (throwable.code == ResponseCode.ADD_PATIENT_EXIST_ERROR) {
                            ToastUtil.show("该患者已存在")
                        }
                    } else {
                        ToastUtil.show(getString(R.string.add_fail))
                    }
                })
        // The subscription is handed to addDisposable from BaseActivity; the same is done for each
        // later step.
        addDisposable(disposable)
    }

    /**
     * Second step: attaches the case history to the new patient id, then moves on to the image
     * upload.
     */
    private fun addCaseHistory(patientId: Int, caseHistory: CaseHistory) {

        val disposable = ServerApi.obtain().addCaseHistory(patientId, caseHistory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    uploadImage(patientId)
                }, Consumer { throwable ->
                    loadingDialog?.dismiss()
                    throwable.printStackTrace()
                    ToastUtil.show(getString(R.string.add_fail))
                })
        addDisposable(disposable)
    }

    /**
     * Third step: turns each real path in imgList into a multipart part named "files" carrying the
     * file's own name. Example: [a.jpg, b.jpg, ADD] gives two parts, while [ADD] alone gives none.
     */
    private fun uploadImage(id: Int) {
        val imgPartList = mutableListOf<MultipartBody.Part>()
        imgList.forEach {
            val fileType = "multipart/form-data; charset=utf-8"
            val mediaType = MediaType.parse(fileType)
            // The placeholder entry has no file behind it, so it must not become a part.
            if (it != ADD_PATH) {
                val file = File(it)
                val part = MultipartBody.Part.createFormData("files", file.name,
                        RequestBody.create(mediaType, file))
                imgPartList.add(part)
            }
        }
        // All images go in one upload request, and the returned file names are passed to addImage
        // in the order the server returns them.
        if (imgPartList.isNotEmpty()) {
            val disposable = ServerApi.obtain().uploadImage(imgPartList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ uploaded ->
                        addImage(id, uploaded.map { it.fileName })
                    }, { throwable ->
                        loadingDialog?.dismiss()
                        throwable.printStackTrace()
                        ToastUtil.show(getString(R.string.add_fail))
                    })
            addDisposable(disposable)
        } else {
            loadingDialog?.dismiss()
            ToastUtil.show(getString(R.string.add_success))
            finish()
        }
    }

    /**
     * Last step: links the uploaded file names to the patient id; only this success closes the
     * screen when photos were chosen.
     */
    private fun addImage(id: Int, imgs: List<String>) {
        val pictureBean = UploadPictureBean(imgs)
        val disposable = ServerApi.obtain()
                .addPatientImages(id, pictureBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The success toast, dismissing the dialog and finish happen only after every
                    // earlier request has succeeded.
                    ToastUtil.show(getString(R.string.add_success))
                    loadingDialog?.dismiss()
                    finish()
                }, { throwable ->
                    loadingDialog?.dismiss()
                    throwable.printStackTrace()
                    ToastUtil.show(getString(R.string.add_fail))
                })
        addDisposable(disposable)
    }
}
