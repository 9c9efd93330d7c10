/*
 * Wraps each call of ApiService so that callers get the payload, or just success, instead of the
 * raw CmResponse envelope. Every public method passes its delegate call through one of three
 * private helpers. Those helpers turn a response whose code is not ResponseCode.OK into a
 * CmException. On any error, they schedule a short-delayed connectivity check on the main thread
 * and then re-emit the same error. Nothing is subscribed here, so no request runs until the caller
 * subscribes to the returned Single or Completable.
 */
package com.sytaren.chronic.manager.remote

import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.AddPatientToGroup
import com.sytaren.chronic.manager.bean.CaseHistory
import com.sytaren.chronic.manager.bean.EditMedicalIndexValueBean
import com.sytaren.chronic.manager.bean.ExBean
import com.sytaren.chronic.manager.bean.HealingCaseBean
import com.sytaren.chronic.manager.bean.IndexDictionary
import com.sytaren.chronic.manager.bean.MedicalIndexBean
import com.sytaren.chronic.manager.bean.MedicalIndexValueBean
import com.sytaren.chronic.manager.bean.PatientBean
import com.sytaren.chronic.manager.bean.PatientGroupBean
import com.sytaren.chronic.manager.bean.PatientImgBean
import com.sytaren.chronic.manager.bean.UpdateApp
import com.sytaren.chronic.manager.bean.UploadPictureBean
import com.sytaren.chronic.manager.bean.User
import com.sytaren.chronic.manager.utils.NetworkStatusReceiver
import com.sytaren.chronic.manager.utils.ToastUtil
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.reflect.full.isSubclassOf
import okhttp3.MultipartBody
import java.util.concurrent.TimeUnit

/**
 * Holds no state beyond the delegate, so one instance can serve any number of concurrent calls.
 */
class ServiceMediator(private val delegate: ApiService) {

    /**
     * T is reified so that the runtime class of T can be checked for List. Because of erasure,
     * List<User> and List<Int> both match.
     */
    private inline fun <reified T> handResponse(response: Single<CmResponse<T>>): Single<T> {
        return response.map {
            // The non-OK check comes before the payload check, so a failed response with data
            // still fails with the server's code.
            if (it.code != ResponseCode.OK) throw CmException(it)

            // a missing list payload becomes an empty list
            val isList = T::class.isSubclassOf(List::class)
            (if (it.data == null && isList) emptyList<Any>() as? T else it.data) ?: throw CmException(it)
        }.onErrorResumeNext {
            // The toast is scheduled 50 ms later on the main thread, separate from the
            // subscription. It still fires if the caller disposes, and only when the device
            // reports no connection.
            AndroidSchedulers.mainThread().scheduleDirect({
                if (!NetworkStatusReceiver.isNetworkConnected()) {
                    ToastUtil.show(R.string.check_network)
                }
            }, 50, TimeUnit.MILLISECONDS)

            // The original error, whether it is a CmException or a transport failure, reaches the
            // subscriber unchanged after the toast is scheduled.
            Single.error(it)
        }
    }

    /**
     * Keeps the whole envelope for callers that need more than data. Null data is passed through
     * without any check here.
     */
    private fun <T> moreHandResponse(response: Single<CmResponse<T>>): Single<CmResponse<T>> {
        return response.map {
            if (it.code != ResponseCode.OK) throw CmException(it)
            it
        }.onErrorResumeNext {
            AndroidSchedulers.mainThread().scheduleDirect({
                if (!NetworkStatusReceiver.isNetworkConnected()) {
                    ToastUtil.show(R.string.check_network)
                }
            }, 50, TimeUnit.MILLISECONDS)

            Single.error(it)
        }
    }

    /**
     * Ignores data entirely. Only the code decides between completion and a CmException.
     */
    private fun handCompletableResponse(response: Single<CmResponse<Any>>): Completable {
        return response.flatMapCompletable {
            if (it.code == ResponseCode.OK) Completable.complete() else Completable.error(CmException(it))
        }.onErrorResumeNext {
            AndroidSchedulers.mainThread().scheduleDirect({
                if (!NetworkStatusReceiver.isNetworkConnected()) {
                    ToastUtil.show(R.string.check_network)
                }
            }, 50, TimeUnit.MILLISECONDS)

            Completable.error(it)
        }
    }

    //getUpdateApp
    fun getUpdateApp(): Single<UpdateApp> = handResponse(delegate.getUpdateApp())

    /**
     * verifyType defaults to "username" when the caller gives no other value.
     */
    fun login(account: String, password: String, verifyType: String = "username"): Single<User> =
            handResponse(delegate.login(account, password, verifyType))

    //注册
    fun register(phone: String, userName: String, password: String, email: String, emailCode: String): Completable =
            handCompletableResponse(delegate.register(phone, userName, password, email, emailCode))

    //send email code
    fun getRegisterEmailCode(phone: String, userName: String, email: String): Completable =
            handCompletableResponse(delegate.getRegisterEmailCode(phone, userName, email))

    //send email code
    fun getForgetEmailCode(phone: String, userName: String, email: String): Completable =
            handCompletableResponse(delegate.getForgetEmailCode(phone, userName, email))

    //修改密码
    fun forgetPassword(phone: String, userName: String, password: String, email: String, emailCode: String): Completable =
            handCompletableResponse(delegate.forgetPassword(phone, userName, password, email, emailCode))

    //获取用户信息
    fun getUserInfo(id: Int): Single<User> =
            handResponse(delegate.getUserInfo(id))

    //修改用户信息
    fun editUserInfo(user: User): Completable =
            handCompletableResponse(delegate.editUserInfo(user))

    //获取病人列表
    fun getPatient(from: Int = 0, size: Int = 30): Single<ExBean<PatientBean>> =
            handResponse(delegate.getPatient(from, size))

    //添加病人
    fun addPatient(patientBean: PatientBean): Single<User> =
            handResponse(delegate.addPatient(patientBean))

    //修改病人信息
    fun editPatient(id: Int, patientBean: PatientBean): Single<User> =
            handResponse(delegate.editPatient(id, patientBean))

    /**
     * The delegate takes two id parameters, and both get patientId.
     */
    fun deletePatient(patientId: Int): Single<User> = handResponse(delegate.deletePatient(patientId, patientId))

    //添加病例
    fun addCaseHistory(id: Int, caseHistory: CaseHistory): Completable =
            handCompletableResponse(delegate.addCaseHistory(id, caseHistory))

    //添加治疗
    fun addHealingCase(userId: Int, caseHistoryId: Int, healingCaseBean: HealingCaseBean)
            : Completable = handCompletableResponse(delegate.addHealingCase(userId, caseHistoryId, healingCaseBean))

    //修改治疗
    fun editHealingCase(userId: Int, caseHistoryId: Int, healingId: Int, healingCaseBean: HealingCaseBean)
            : Completable = handCompletableResponse(delegate.editHealingCase(userId, caseHistoryId, healingId, healingCaseBean))

    /**
     * Both ids are forwarded unchanged. Unlike deletePatient, the caller must supply each one.
     */
    fun getSimplePatientInfo(id: Int, idValue: Int): Single<PatientBean> =
            handResponse(delegate.getSimplePatientInfo(id, idValue))

    /**
     * An empty result arrives as whatever ExBean the server sends. The empty-list fallback applies
     * only to List types, not to ExBean.
     */
    fun queryPatientByName(name: String): Single<ExBean<PatientBean>> =
            handResponse(delegate.queryPatientByName(name))

    fun queryPatientByPhone(phone: String): Single<ExBean<PatientBean>> =
            handResponse(delegate.queryPatientByPhone(phone))

    //体征指标
    fun getMedicalIndexDictionaries(): Single<List<IndexDictionary>> =
            handResponse(delegate.getMedicalIndexDictionaries())

    //添加体征指标
    fun addMedicalIndex(patientId: Int, medicalIndexValueBean: MedicalIndexValueBean): Completable =
            handCompletableResponse(delegate.addMedicalIndexValue(patientId, medicalIndexValueBean))

    //修改体征指标值
    fun editMedicalIndexValue(patientId: Int, medicalIndexValueId: Long,
                              bean: EditMedicalIndexValueBean): Completable =
            handCompletableResponse(delegate.editMedicalIndexValue(patientId, medicalIndexValueId, bean))

    //获取某病人的所有体征指标
    fun getAllMedicalIndex(idPath: Int, id: Int): Single<List<MedicalIndexBean>> =
            handResponse(delegate.getAllMedicalIndex(idPath, id))

    //获取病人某指标的所有体征指标值
    fun getSimpleMedicalIndex(idPath: Int, indicatorIdPath: Long, id: Int, indicatorId: Long)
            : Single<MedicalIndexBean> =
            handResponse(delegate.getSimpleMedicalIndex(idPath, indicatorIdPath, id, indicatorId))

    /******************病例图片上传删除******************************/
    fun uploadImage(files: List<MultipartBody.Part>): Single<List<PatientImgBean>> =
            handResponse(delegate.uploadImage(files))

    /**
     * Typed as Any, so a success response with null data still errors with CmException. ids is a
     * single String passed straight through.
     */
    fun deleteImage(patientId: Int, ids: String): Single<Any> =
            handResponse(delegate.deleteImage(patientId, ids))

    fun addPatientImages(patientId: Int, uploadPictureBean: UploadPictureBean): Single<Any> =
            handResponse(delegate.addPatientImages(patientId, uploadPictureBean))

    /******************病人组******************************/
    fun getPatientGroup(from: Int = 0, size: Int = 20): Single<ExBean<PatientGroupBean>> =
            handResponse(delegate.getPatientGroup(from, size))

    fun addPatientGroup(patientGroupBean: PatientGroupBean): Single<PatientGroupBean> =
            handResponse(delegate.addPatientGroup(patientGroupBean))

    /**
     * The group id comes from the bean itself, so the bean must already carry the id of an
     * existing group.
     */
    fun editPatientGroup(patientGroupBean: PatientGroupBean): Single<PatientGroupBean> =
            handResponse(delegate.editPatientGroup(patientGroupBean.id, patientGroupBean))

    /**
     * As with deletePatient, the same groupId fills both of the delegate's id parameters.
     */
    fun deletePatientGroup(groupId: Int): Single<PatientGroupBean> =
            handResponse(delegate.deletePatientGroup(groupId, groupId))

    /**
     * A group with null data yields an empty list.
     */
    fun getGroupPatient(groupId: Int): Single<List<PatientBean>> =
            handResponse(delegate.getGroupPatient(groupId, groupId))

    fun addPatientToGroup(groupId: Int, addPatientToGroup: AddPatientToGroup): Single<Any> =
            handResponse(delegate.addPatientToGroup(groupId, addPatientToGroup))

    /**
     * All ids are sent in one call. Its Any result errors if the server returns null data.
     */
    fun deletePatientToGroup(groupId: Int, idList: List<Int>): Single<Any> =
            handResponse(delegate.deletePatientToGroup(groupId, idList))
}
