/*
 * Deletes and adds patient images in the image editor, then checks both the server and the detail
 * screen. Two PNG files are uploaded and attached to the patient through the API. The test then
 * opens the editor from the detail screen, removes one stored image, picks three files through the
 * content picker and removes two of them again. Saving leaves the server and the detail screen's
 * list with the same two images, in order.
 */
package com.sytaren.chronic.manager

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.bean.UploadPictureBean
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.EditPatientImgActivity
import com.sytaren.chronic.manager.ui.adapter.EditImageAdapter
import com.sytaren.chronic.manager.ui.adapter.PatientImageAdapter
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageJobsTest {
    /**
     * Writes a 4 by 4 PNG into the cache directory, so the upload carries real image bytes.
     */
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
        // The server's stored file names, not the local names, identify the images from here on.
        val stored = api.uploadImage(parts).blockingGet().map { it.fileName }
        api.addPatientImages(id, UploadPictureBean(stored)).blockingGet()

        val detailCtl = CaseSteps.detail(api.getSimplePatientInfo(id, id).blockingGet())
        val detail = detailCtl.get()
        CaseSteps.click(detail, R.id.patient_img_ll)
        val edit = Harness.followController(detail, EditPatientImgActivity::class.java).get()
        detailCtl.pause()
        val rv = edit.findViewById<RecyclerView>(R.id.patient_img_rv)
        // Three children are the two stored images plus the add tile.
        Harness.waitUntil("stored images and the add tile") { rv.childCount == 3 }
        rv.getChildAt(0).findViewById<View>(R.id.delete_ll).performClick()
        // After the delete, the adapter holds the second stored image and the add tile.
        Harness.waitUntil("the add tile") { rv.adapter!!.itemCount == 2 && tile(rv) != null }
        tile(rv)!!.performClick()

        // The add tile asks for content for a result; the test answers that request itself below.
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Picks c, d and e, then removes c and d, which has moved into c's place since it was bound.
        val picked = listOf("c.png", "d.png", "e.png").map { Uri.fromFile(File(edit.cacheDir, it).apply { writeText(it) }) }
        val data = Intent().apply { clipData = ClipData.newRawUri("", picked[0]).apply { picked.drop(1).forEach { addItem(ClipData.Item(it)) } } }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, data)
        // Five children: the remaining stored image, the three picked files and the add tile.
        Harness.waitUntil("the picked images") { rv.childCount == 5 }
        repeat(2) { n ->
            rv.getChildAt(1).findViewById<View>(R.id.delete_ll).performClick()
            Harness.waitUntil("image removed") { rv.childCount == 4 - n }
        }
        // ADD is the adapter's entry for the add tile, which stays last.
        assertEquals(listOf(stored[1], picked[2].path, "ADD"), (rv.adapter as EditImageAdapter).getData()!!.map { it.fileName })
        CaseSteps.click(edit, R.id.action_ll)
        Harness.waitUntil("the editor to close") { edit.isFinishing }

        // Saving replaced the patient's pictures with the remaining stored image and the one new
        // upload, in the editor's order.
        val now = api.getSimplePatientInfo(id, id).blockingGet().pictures!!.map { it.fileName }
        assertEquals(2, now.size)
        assertEquals(stored[1], now[0])
        // Downloading the new image returns e's contents, so the file that was uploaded is e, not
        // c or d.
        assertEquals("e.png", String(ServerApi.obtainImg().getImage(now[1]).blockingGet()))
        detailCtl.resume()
        val shown = detail.findViewById<RecyclerView>(R.id.patient_img_rv).adapter as PatientImageAdapter
        // The detail screen shows the saved list once it is resumed.
        CaseSteps.await(now) { shown.getData() }
    }

    /**
     * The add tile is the only child whose default view is visible.
     */
    private fun tile(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }
        .firstOrNull { it.findViewById<View>(R.id.default_ll).visibility == View.VISIBLE }
}
