package com.sytaren.chronic.manager

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.bean.UploadPictureBean
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.EditPatientImgActivity
import com.sytaren.chronic.manager.ui.adapter.PatientImageAdapter
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageJobsTest {
    private fun image(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun removeStoredImageAndAddPickedOne() {
        Harness.reset()
        val api = ServerApi.obtain()
        val id = CaseSteps.seedPatient().id
        val parts = listOf(image("a.png"), image("b.png"))
            .map { MultipartBody.Part.createFormData("files", it.name, RequestBody.create(MediaType.parse("image/png"), it)) }
        val stored = api.uploadImage(parts).blockingGet().map { it.fileName }
        api.addPatientImages(id, UploadPictureBean(stored)).blockingGet()

        val detailCtl = CaseSteps.detail(api.getSimplePatientInfo(id, id).blockingGet())
        val detail = detailCtl.get()
        CaseSteps.click(detail, R.id.patient_img_ll)
        val edit = Harness.followController(detail, EditPatientImgActivity::class.java).get()
        detailCtl.pause()
        val rv = edit.findViewById<RecyclerView>(R.id.patient_img_rv)
        Harness.waitUntil("stored images and the add tile") { rv.childCount == 3 }
        rv.getChildAt(0).findViewById<View>(R.id.delete_ll).performClick()
        Harness.waitUntil("the add tile") { rv.adapter!!.itemCount == 2 && tile(rv) != null }
        tile(rv)!!.performClick()

        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image("c.png"))))
        Harness.waitUntil("the picked image") { rv.adapter!!.itemCount == 3 }
        CaseSteps.click(edit, R.id.action_ll)
        Harness.waitUntil("the editor to close") { edit.isFinishing }

        val now = api.getSimplePatientInfo(id, id).blockingGet().pictures!!.map { it.fileName }
        assertEquals(2, now.size)
        assertEquals(stored[1], now[0])
        assertFalse(now[1] in stored)
        detailCtl.resume()
        val shown = detail.findViewById<RecyclerView>(R.id.patient_img_rv).adapter as PatientImageAdapter
        CaseSteps.await(now) { shown.getData() }
    }

    private fun tile(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }
        .firstOrNull { it.findViewById<View>(R.id.default_ll).visibility == View.VISIBLE }
}
