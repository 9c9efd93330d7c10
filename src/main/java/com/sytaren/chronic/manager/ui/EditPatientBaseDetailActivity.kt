/*
 * Lets the user edit a patient's name, phone, ID card number and first case history, then sends
 * the changes to the server. The patient arrives as a serializable extra and fills the form. A
 * watcher on the ID card field recomputes age and gender as the user types. The confirm action
 * checks every field in order and builds a new PatientBean. It then submits it through ServerApi
 * off the main thread and closes the screen on success.
 */
package com.sytaren.chronic.manager.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.databinding.DataBindingUtil

import com.sytaren.chronic.manager.BaseActivity
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.CaseHistory
import com.sytaren.chronic.manager.constant.ValueConstant
import com.sytaren.chronic.manager.bean.PatientBean
import com.sytaren.chronic.manager.databinding.ActivityEditPatientDetailBinding
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.utils.CheckIdCard
import com.sytaren.chronic.manager.utils.DataCheck
import com.sytaren.chronic.manager.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditPatientBaseDetailActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mBinding: ActivityEditPatientDetailBinding

    /**
     * Patient loaded from the intent; only its id is carried into the edited bean.
     */
    private lateinit var patientBean: PatientBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_edit_patient_detail
        )

        // The extra must be present and be a PatientBean, otherwise this cast throws and the
        // screen fails to open.
        patientBean = intent.getSerializableExtra("data") as PatientBean

        mBinding.titleLl.title.text = "修改基础信息"
        mBinding.titleLl.action1Tv.text = "确定"
        mBinding.titleLl.setOnClick(this)
        mBinding.setOnClick(this)
        // Registered before init(), so the setText on the ID card field in init() already runs
        // this watcher once.
        mBinding.editPatientIdCardEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                setAgeAndGender(editable)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        init()
    }

    /**
     * Age and gender are set after the ID card text, so they overwrite what the watcher just
     * wrote; these values carry the age suffix, while the watcher's do not.
     */
    private fun init() {
        mBinding.editPatientNameEt.setText(patientBean.name)
        mBinding.editPatientPhoneEt.setText(patientBean.phone)
        mBinding.editPatientIdCardEt.setText(patientBean.idCard)
        mBinding.editPatientGenderEt.text = CheckIdCard.getGender(patientBean.idCard)
        mBinding.editPatientAgeEt.text = CheckIdCard.getAge(patientBean.idCard) + "岁"
        val case = patientBean.caseHistory
        // Only the first case history is shown; a null or empty list leaves the three case fields
        // blank.
        if(case?.isNotEmpty() == true) {
            case[0]?.let {
                mBinding.editPatientDiagnosisEt.setText(it.diagnosis)
                mBinding.editPatientPathologyEt.setText(it.pathology)
                mBinding.editPatientStagesEt.setText(it.stages)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_ll -> finish()
            R.id.action_ll -> editPatientToRemote()
        }
    }

    /**
     * Age and gender are derived only once the input reaches the full ID length and passes
     * CheckIdCard.check. Any other length, including a partial edit, clears both fields without a
     * toast.
     */
    private fun setAgeAndGender(editable: Editable) {
        if (editable.length == ValueConstant.PERSON_ID_CARD_MAX_LENGTH) {
            if (CheckIdCard.check(editable.toString())) {
                mBinding.editPatientAgeEt.text = CheckIdCard.getAge(editable.toString())
                mBinding.editPatientGenderEt.text = CheckIdCard.getGender(editable.toString())
            } else {
                ToastUtil.show("请输入有效身份证信息")
                mBinding.editPatientAgeEt.text = ""
                mBinding.editPatientGenderEt.text = ""
            }
        } else {
            mBinding.editPatientAgeEt.text = ""
            mBinding.editPatientGenderEt.text = ""
        }
    }

    /**
     * Fields are checked top to bottom and the first failure shows a toast and returns, so nothing
     * is sent until every field is filled and valid.
     */
    private fun editPatientToRemote() {
        val name = mBinding.editPatientNameEt.text.toString()
        if (name.isEmpty()) {
            ToastUtil.show("请输入患者姓名")
            return
        }
        val phone = mBinding.editPatientPhoneEt.text.toString()
        if (phone.isEmpty() || !DataCheck.isMobileNO(phone)) {
            ToastUtil.show("请输入有效电话号码")
            return
        }
        val idCard = mBinding.editPatientIdCardEt.text.toString()
        if (idCard.isEmpty() || !CheckIdCard.check(idCard)) {
            ToastUtil.show("请输入患者有效身份证号")
            return
        }
        // Gender comes from the ID number, not from the displayed gender field.
        val gender = CheckIdCard.getGenderToInt(idCard)

        val diagnosis = mBinding.editPatientDiagnosisEt.text.toString()
        if (diagnosis.isEmpty()) {
            ToastUtil.show("请输入患者诊断结果")
            return
        }
        val pathology = mBinding.editPatientPathologyEt.text.toString()
        if (pathology.isEmpty()) {
            ToastUtil.show("请输入患者病理信息")
            return
        }

        val stages = mBinding.editPatientStagesEt.text.toString()
        if (stages.isEmpty()) {
            ToastUtil.show("请输入患者分期信息")
            return
        }

        val caseHistory = CaseHistory(
            1, diagnosis, pathology, stages, ArrayList()
        )
        editPatientToRemote(
            name, phone, idCard, gender, caseHistory
        )
    }

    /**
     * The request holds exactly one case history built from the form, whatever the loaded patient
     * had.
     */
    private fun editPatientToRemote(
        name: String, phone: String, idCard: String, sex: Int, caseHistory: CaseHistory
    ) {
        val bean = PatientBean(
            patientBean.id, name, phone, idCard, sex, listOf(caseHistory),
            null, null
        )
        // The call runs on an IO thread and its result is handled on the main thread. Success
        // closes the screen. An error logs the stack trace and shows a toast, keeping the form
        // open for another try.
        addDisposable(
            ServerApi.obtain().editPatient(bean.id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ finish() }) { e: Throwable ->
                    e.printStackTrace()
                    ToastUtil.show("添加失败")
                }
        )
    }

}
