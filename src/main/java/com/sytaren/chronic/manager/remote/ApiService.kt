/*
 * Declares the Retrofit endpoints for users, patients under consumer paths, patient groups,
 * medical indicators, images and case histories. Each call returns an RxJava Single that emits
 * once and wraps its payload in CmResponse. The paths start with a slash, so Retrofit resolves
 * them against the host of the base URL and replaces any path in that URL. Several GET and DELETE
 * calls send the same id twice, once in the path and once as a query parameter, so callers must
 * pass matching values.
 */
package com.sytaren.chronic.manager.remote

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

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    /**
     * Returns app version info from a path outside /api/v1.
     */
    @GET("/version")
    fun getUpdateApp(): Single<CmResponse<UpdateApp>>

    /**
     * Form-encoded sign-in that sends the login, password and verifyType fields; the reply carries
     * a User.
     */
    @FormUrlEncoded
    @POST("/api/v1/users/signin")
    fun login(
        @Field("login") account: String,
        @Field("password") password: String,
        @Field("verifyType") verifyType: String
    ): Single<CmResponse<User>>

    @POST("/api/v1/users/password")
    fun getBackPassword(): Single<CmResponse<Any>>

    @GET("/api/v1/users/info")
    fun getUserInfo(
        @Query("id") id: Int
    ): Single<CmResponse<User>>

    /**
     * Paged by the from and size query values, with the page wrapped in ExBean.
     */
    @GET("/api/v1/consumers")
    fun getPatient(
        @Query("from") from: Int,
        @Query("size") size: Int
    ): Single<CmResponse<ExBean<PatientBean>>>

    @GET("/api/v1/consumers/indicators")
    fun getMedicalIndexDictionaries(): Single<CmResponse<List<IndexDictionary>>>

    /**
     * The group id fills both the path and the id query, so pass the same value to each.
     */
    @GET("/api/v1/consumers/group/{id}/members")
    fun getGroupPatient(
        @Path("id") idPath: Int,
        @Query("id") id: Int
    ): Single<CmResponse<List<PatientBean>>>

    /**
     * Both the patient id and the indicator id are duplicated between path and query; indicator
     * ids are Long, patient ids Int.
     */
    @GET("/api/v1/consumer/{id}/indicator/{indicatorId}")
    fun getSimpleMedicalIndex(
        @Path("id") idPath: Int,@Path("indicatorId") indicatorIdPath:Long,
        @Query("id") id: Int,@Query("indicatorId") indicatorId:Long
    ): Single<CmResponse<MedicalIndexBean>>

    @GET("/api/v1/consumer/{id}/indicators")
    fun getAllMedicalIndex(
        @Path("id") idPath: Int,
        @Query("id") id: Int
    ): Single<CmResponse<List<MedicalIndexBean>>>

    /**
     * The path id and the query idValue must match.
     */
    @GET("/api/v1/consumer/{id}")
    fun getSimplePatientInfo(
        @Path("id") id: Int,
        @Query("id") idValue: Int
    ): Single<CmResponse<PatientBean>>

    @GET("/api/v1/consumers/groups")
    fun getPatientGroup(
        @Query("from") from: Int,
        @Query("size") size: Int
    ): Single<CmResponse<ExBean<PatientGroupBean>>>

    @Multipart
    @POST("/api/v1/batch-upload")
    fun uploadImage(@Part files:List<MultipartBody.Part>):Single<CmResponse<List<PatientImgBean>>>

    @POST("/api/v1/consumers/group")
    fun addPatientGroup(@Body patientGroupBean: PatientGroupBean):Single<CmResponse<PatientGroupBean>>

    /**
     * The group id travels only in the path, and the body holds the edited group.
     */
    @PUT("/api/v1/consumers/group/{id}")
    fun editPatientGroup(
        @Path("id") id: Int,
        @Body patientGroupBean: PatientGroupBean
    ): Single<CmResponse<PatientGroupBean>>

    @DELETE("/api/v1/consumers/group/{id}")
    fun deletePatientGroup(
        @Path("id")pathId:Int,
        @Query("id")groupId:Int
    ):Single<CmResponse<PatientGroupBean>>

    /**
     * Adds the patients described by the AddPatientToGroup body to the group named in the path.
     */
    @POST("/api/v1/consumers/group/{id}/members")
    fun addPatientToGroup(
        @Path("id") groupId: Int,
        @Body addPatientToGroup: AddPatientToGroup
    ): Single<CmResponse<Any>>

    /**
     * Retrofit repeats the ids query once per element, so listOf(3, 7) becomes ids=3&ids=7, and an
     * empty list adds none.
     */
    @DELETE("/api/v1/consumers/group/{id}/members")
    fun deletePatientToGroup(
        @Path("id") groupId: Int,
        @Query("ids")idList:List<Int>
    ): Single<CmResponse<Any>>

    /**
     * The reply is typed as User, not PatientBean, here and in editPatient and deletePatient.
     */
    @POST("/api/v1/consumer/create")
    fun addPatient(
        @Body patientBean: PatientBean
    ): Single<CmResponse<User>>

    @PUT("/api/v1/consumer/{id}")
    fun editPatient(
        @Path("id") id: Int,
        @Body patientBean: PatientBean
    ): Single<CmResponse<User>>

    @DELETE("/api/v1/consumer/{id}")
    fun deletePatient(
        @Path("id")pathId:Int,
        @Query("id")id:Int
    ):Single<CmResponse<User>>

    @POST("/api/v1/consumer/{id}/indicator")
    fun addMedicalIndexValue(
        @Path("id") patientId: Int,
        @Body medicalIndexValueBean: MedicalIndexValueBean
    ): Single<CmResponse<Any>>

    /**
     * Targets one stored indicator value by its Long id under the patient in the path.
     */
    @PUT("/api/v1/consumer/{id}/indicator/{indicatorId}")
    fun editMedicalIndexValue(
        @Path("id") patientId: Int,
        @Path("indicatorId") medicalIndexValueId: Long,
        @Body bean: EditMedicalIndexValueBean
    ): Single<CmResponse<Any>>

    /**
     * Sends UploadPictureBean as a JSON body, unlike the multipart uploadImage.
     */
    @POST("/api/v1/consumer/{id}/images")
    fun addPatientImages(
        @Path("id")patientId:Int,
        @Body uploadPictureBean: UploadPictureBean
    ):Single<CmResponse<Any>>

    /**
     * ids fills a single path segment, so a slash inside it is percent-encoded rather than
     * starting a new segment.
     */
    @DELETE("/api/v1/consumer/{id}/images/{ids}")
    fun deleteImage(
        @Path("id")patientId:Int,
        @Path("ids")ids:String
    ):Single<CmResponse<Any>>

    @PUT("/api/v1/users/info")
    fun editUserInfo(@Body user:User):Single<CmResponse<Any>>

    /**
     * Same path as ApiImgService.getImage, but this call expects a CmResponse envelope around the
     * bytes.
     */
    @GET("/api/v1/image/{id}")
    fun getImage(@Path("id")imageId:String):Single<CmResponse<ByteArray>>

    /**
     * Requests a verification code with phone, username and email; register then posts those three
     * plus pass and code.
     */
    @FormUrlEncoded
    @POST("/api/v1/users/captcha")
    fun getRegisterEmailCode(
        @Field("phone")phone:String,
        @Field("username")userName:String,
        @Field("email")email:String
    ):Single<CmResponse<Any>>

    @FormUrlEncoded
    @POST("/api/v1/users/signup")
    fun register(
        @Field("phone")phone:String,
        @Field("username")userName:String,
        @Field("pass")password:String,
        @Field("email")email:String,
        @Field("code")code:String
    ):Single<CmResponse<Any>>

    /**
     * Password-recovery counterpart of the signup captcha; forgetPassword sends its form fields
     * with PUT.
     */
    @FormUrlEncoded
    @POST("/api/v1/users/forget/captcha")
    fun getForgetEmailCode(
        @Field("phone")phone:String,
        @Field("username")userName:String,
        @Field("email")email:String
    ):Single<CmResponse<Any>>

    @FormUrlEncoded
    @PUT("/api/v1/users/forget/password")
    fun forgetPassword(
        @Field("phone")phone:String,
        @Field("username")userName:String,
        @Field("pass")password:String,
        @Field("email")email:String,
        @Field("code")code:String
    ):Single<CmResponse<Any>>

    @POST("/api/v1/consumer/{id}/case-history")
    fun addCaseHistory(
        @Path("id")id:Int,
        @Body caseHistory: CaseHistory
    ):Single<CmResponse<Any>>


    /**
     * Same endpoint as getPatient, filtered by name, with no from or size sent.
     */
    @GET("/api/v1/consumers")
    fun queryPatientByName(
        @Query("name")name: String
    ):Single<CmResponse<ExBean<PatientBean>>>

    @GET("/api/v1/consumers")
    fun queryPatientByPhone(
        @Query("phone")phone:String
    ):Single<CmResponse<ExBean<PatientBean>>>

    /**
     * Healing cases sit under one case history of one patient; the edit call adds the healing id
     * as a third path value.
     */
    @POST("/api/v1/consumer/{id}/case-history/{caseHistoryId}/healing")
    fun addHealingCase(
        @Path("id") userId: Int,
        @Path("caseHistoryId")caseHistoryId:Int,
        @Body healingCaseBean: HealingCaseBean
    ):Single<CmResponse<Any>>

    @PUT("/api/v1/consumer/{id}/case-history/{caseHistoryId}/healing/{healingId}")
    fun editHealingCase(
        @Path("id") userId: Int,
        @Path("caseHistoryId")caseHistoryId:Int,
        @Path("healingId")healingId:Int,
        @Body healingCaseBean: HealingCaseBean
    ):Single<CmResponse<Any>>

}
