/*
 * Gives a base Fragment that ties RxJava subscriptions to its lifecycle and wraps runtime
 * permission requests as Single and Completable streams. A request calls the framework's
 * requestPermissions at once with a fresh request code and stores the Single's emitter, which
 * onRequestPermissionsResult later completes with the grant results. A boolean flag turns away a
 * second call made while one is still pending. requirePermission and secondPermission turn the
 * outcome into completion, or for a denial into a shown PermissionAlertDialog plus
 * RejectPermissionException. The remaining helpers test whether a touch lands outside an EditText
 * and hide the soft keyboard.
 */
package com.sytaren.chronic.manager

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.core.content.PermissionChecker.PERMISSION_GRANTED
import androidx.fragment.app.Fragment
import com.sytaren.chronic.manager.exception.RejectPermissionException
import com.sytaren.chronic.manager.exception.RequestPermissionException
import com.sytaren.chronic.manager.utils.PermissionResult
import com.sytaren.chronic.manager.view.PermissionAlertDialog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseFragment: Fragment() {

    /**
     * Request code counter, raised before each request, so the first request uses 2. Only a result
     * carrying the latest code is delivered to the pending emitter.
     */
    private var requestPermission: Int = REQUEST_PERMISSIONS_FIRST

    /**
     * Set when the Single from requestPermissions is subscribed, and cleared on result or
     * disposal.
     */
    private var permissionSingleEmitter: SingleEmitter<IntArray>? = null
    /**
     * True from the moment a request is sent until its result arrives or its Single is disposed.
     */
    private var permissionRequesting: Boolean = false

    /**
     * Only one alert dialog is tracked: showing a new one dismisses the old one, and a dialog's
     * dismiss listener clears this field only if it is still the current dialog.
     */
    var permissionAlert: PermissionAlertDialog? = null

    companion object {
        const val REQUEST_PERMISSIONS_FIRST = 1
        var result = 0
    }

    /**
     * Disposed and nulled in onDestroyView, while uiCompositeDisposable is cleared earlier, in
     * onStop.
     */
    private var activityCompositeDisposable : CompositeDisposable? = null
    private var uiCompositeDisposable : CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun addDisposable(disposable: Disposable?) {
        disposable ?: return
        // A CompositeDisposable that is already disposed disposes anything added to it at once, so
        // a fresh one is created after onStop or onDestroyView has cleared the old one.
        if (activityCompositeDisposable == null || (activityCompositeDisposable != null && activityCompositeDisposable!!.isDisposed)) {
            activityCompositeDisposable = CompositeDisposable()
        }
        activityCompositeDisposable?.add(disposable)
    }


    fun addUIDisposable(disposable: Disposable?) {
        disposable ?: return
        if (uiCompositeDisposable == null || (uiCompositeDisposable != null && uiCompositeDisposable!!.isDisposed)) {
            uiCompositeDisposable = CompositeDisposable()
        }
        uiCompositeDisposable?.add(disposable)
    }

    override fun onStop() {
        // Nulling the field makes the next addUIDisposable call build a new container.
        uiCompositeDisposable?.let {
            it.dispose()
            uiCompositeDisposable = null
        }
        super.onStop()
    }


    override fun onDestroyView() {
        activityCompositeDisposable?.let {
            it.dispose()
            activityCompositeDisposable = null
        }
        super.onDestroyView()
    }

    fun requestPermissions(permissions: Array<String>) : Single<IntArray> {
        if (permissionRequesting) {
            return Single.error(Exception("requesting"))
        }
        permissionRequesting = true
        // The system request below fires here, at call time, not when the returned Single is
        // subscribed.
        requestPermission++
        requestPermissions(permissions, requestPermission)
        // The emitter is only captured, and the value arrives later through
        // onRequestPermissionsResult. doOnDispose resets the flag so that a subscriber who cancels
        // early does not block later requests.
        return Single.create<IntArray>{
            permissionSingleEmitter = it
        }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                permissionRequesting = false
                permissionSingleEmitter = null
            }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results for older request codes are ignored here but still passed to super.
        if (requestCode == requestPermission) {
            // The flag and the field are cleared before onSuccess runs. Downstream code may start
            // the next request synchronously, such as the deferred step in
            // requirePermission(Array), and clearing afterwards would wipe that new request's
            // state.
            permissionRequesting = false
            if (permissionSingleEmitter != null) {
                val emitter = permissionSingleEmitter
                permissionSingleEmitter = null
                emitter!!.onSuccess(grantResults)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun requestPermission(permission: String) : Single<PermissionResult> {

        // The system is always asked: a permission never requested has no rationale either. After a
        // denial, no rationale means "don't ask again".
        if (PermissionChecker.checkSelfPermission(context!!, permission) == PermissionChecker.PERMISSION_GRANTED) {
            return Single.just(PermissionResult.GRANTED)
        } else {
            return requestPermissions(arrayOf(permission))
                .map {
                    // An empty result array becomes RequestPermissionException rather than a
                    // decision.
                    if (it.isEmpty()) throw RequestPermissionException()
                    if (it[0] == PermissionChecker.PERMISSION_GRANTED) {
                        PermissionResult.GRANTED
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission)) {
                        PermissionResult.REJECT
                    } else {
                        PermissionResult.NO_REMIND
                    }
                }
        }
    }

    /**
     * GRANTED completes. Either kind of denial shows a PermissionAlertDialog in the matching style
     * with alertMessage and then fails with RejectPermissionException, so callers' error handlers
     * run while the dialog is visible.
     */
    fun requirePermission(permission: String, alertMessage: String, external: Boolean = false) : Completable {
        return requestPermission(permission)
            .flatMapCompletable {
                when (it) {
                    PermissionResult.GRANTED -> Completable.complete()
                    PermissionResult.REJECT -> {
                        if (permissionAlert != null && permissionAlert!!.isShowing) {
                            permissionAlert?.dismiss()
                        }
                        val dialog = PermissionAlertDialog(context!!, style = PermissionAlertDialog.Style.REJECT, external = external)
                        dialog.setOnDismissListener {
                            if (dialog == permissionAlert) {
                                permissionAlert = null
                            }
                        }
                        dialog.message = alertMessage
                        permissionAlert = dialog
                        dialog.show()
                        Completable.error(RejectPermissionException())
                    }
                    PermissionResult.NO_REMIND -> {
                        if (permissionAlert != null && permissionAlert!!.isShowing) {
                            permissionAlert?.dismiss()
                        }
                        val dialog = PermissionAlertDialog(context!!, style = PermissionAlertDialog.Style.NO_REMIND, external=external)
                        dialog.setOnDismissListener {
                            if (dialog == permissionAlert) {
                                permissionAlert = null
                            }
                        }
                        dialog.message = alertMessage
                        permissionAlert = dialog
                        dialog.show()
                        Completable.error(RejectPermissionException())
                    }
                }
            }
    }

    fun requirePermission(permissions: Array<String>, external: Boolean = false) : Completable {
        if (permissions.isEmpty()) {
            return Completable.complete()
        } else {
            // Each permission is asked for alone, in array order, and the first denial errors the
            // chain so later ones are never requested. Example: for [CAMERA, RECORD_AUDIO] with
            // CAMERA denied, RECORD_AUDIO is not asked.
            var completable = requirePermission(permissions[0], getPermissionAlert(permissions[0]), external)
            for (index in 1 until permissions.size) {
                val permission = permissions[index]
                // defer is needed because requirePermission sends its system request and sets
                // permissionRequesting as soon as it is called. Built eagerly, the later steps
                // would hit the pending flag and fail with the "requesting" error.
                completable = completable.concatWith(Completable.defer { requirePermission(permission, getPermissionAlert(permission), external) })
            }
            return completable
        }
    }

    /**
     * Fine and coarse location share one string resource, and so do read and write storage. An
     * unlisted permission returns its own name as the message.
     */
    private fun getPermissionAlert(permission: String) : String {
        return when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                getText(R.string.location_permission_alert).toString()
            }
            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                getText(R.string.read_external_storage_permission_alert).toString()
            }
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                getText(R.string.location_permission_alert).toString()
            }
            Manifest.permission.CAMERA -> {
                getText(R.string.camera_permission_alert).toString()
            }
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                getText(R.string.read_external_storage_permission_alert).toString()
            }
            Manifest.permission.RECORD_AUDIO -> {
                getText(R.string.record_permission_alert).toString()
            }
            else -> permission
        }
    }

    /**
     * Unlike requirePermission(Array), the ungranted permissions go to the system in one request
     * with one combined outcome. Example: for [CAMERA, RECORD_AUDIO] with CAMERA already granted,
     * only RECORD_AUDIO is requested.
     */
    fun secondPermission(permissions: Array<String>, external: Boolean = false) : Completable {
        if (permissions.isEmpty()) {
            return Completable.complete()
        } else {
            val notGrantedPermissions = mutableListOf<String>()
            permissions.forEach {
                if (PermissionChecker.checkSelfPermission(context!!, it) != PERMISSION_GRANTED) {
                    notGrantedPermissions.add(it)
                }
            }
            if (notGrantedPermissions.isEmpty()) {
                return Completable.complete()
            } else {
                // The alert text is built from the full input array, including permissions that
                // were already granted.
                return secondRequirePermission(notGrantedPermissions.toTypedArray(),
                        getPermissionAlert(permissions),
                        external)
            }
        }
    }

    /**
     * Shows the same dialog handling as requirePermission, but once for the whole batch, with the
     * combined message.
     */
    private fun secondRequirePermission(permissions: Array<String>, alertMessage: String, external: Boolean = false) : Completable {
        return secondRequestPermission(permissions)
                .flatMapCompletable {
                    when (it) {
                        PermissionResult.GRANTED -> Completable.complete()
                        PermissionResult.REJECT -> {
                            if (permissionAlert != null && permissionAlert!!.isShowing) {
                                permissionAlert?.dismiss()
                            }
                            val dialog = PermissionAlertDialog(context!!, style = PermissionAlertDialog.Style.REJECT, external = external)
                            dialog.setOnDismissListener {
                                if (dialog == permissionAlert) {
                                    permissionAlert = null
                                }
                            }
                            dialog.message = alertMessage
                            permissionAlert = dialog
                            dialog.show()
                            Completable.error(RejectPermissionException())
                        }
                        PermissionResult.NO_REMIND -> {
                            if (permissionAlert != null && permissionAlert!!.isShowing) {
                                permissionAlert?.dismiss()
                            }
                            val dialog = PermissionAlertDialog(context!!, style = PermissionAlertDialog.Style.NO_REMIND, external=external)
                            dialog.setOnDismissListener {
                                if (dialog == permissionAlert) {
                                    permissionAlert = null
                                }
                            }
                            dialog.message = alertMessage
                            permissionAlert = dialog
                            dialog.show()
                            Completable.error(RejectPermissionException())
                        }
                    }
                }
    }

    private fun secondRequestPermission(permissions: Array<String>) : Single<PermissionResult> {
        return requestPermissions(permissions)
                .map {
                    if (it.isEmpty()) throw RequestPermissionException()

                    // Grant results are summed: granted is 0 and denied is -1, so a sum of 0 means
                    // all were granted. A denied permission that no longer offers a rationale was
                    // denied with "don't ask again", which gives NO_REMIND; other denials REJECT.
                    var value = 0
                    for (index in it.indices) {
                        value += it[index]
                    }

                    when {
                        value == PERMISSION_GRANTED -> {
                            PermissionResult.GRANTED
                        }
                        // Grant results line up with the request order, so it[index] belongs to
                        // permissions[index]. Example: results [-1, 0] sum to -1; if the first
                        // permission still offers a rationale, the outcome is REJECT.
                        it.indices.none { index -> it[index] != PERMISSION_GRANTED &&
                                !ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permissions[index]) } -> {
                            PermissionResult.REJECT
                        }
                        else -> {
                            PermissionResult.NO_REMIND
                        }
                    }
                }
    }


    /**
     * Builds one sentence from a fixed prefix, one phrase per permission group and a fixed suffix.
     * contains() keeps a shared group from being added twice, while each unlisted permission
     * appends the generic phrase again.
     */
    private fun getPermissionAlert(permissions: Array<String>) : String {
        var permissionAlertMessage = "此功能需要您的"
        permissions.forEach {
            when (it) {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION-> {
                    if (!permissionAlertMessage.contains("定位权限")) {
                        permissionAlertMessage += "定位权限、"
                    }

                }
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE-> {
                    if (!permissionAlertMessage.contains("存储权限")) {
                        permissionAlertMessage += "存储权限、"
                    }
                }
                Manifest.permission.CAMERA -> {
                    if (!permissionAlertMessage.contains("相机权限")) {
                        permissionAlertMessage += "相机权限、"
                    }
                }
                Manifest.permission.RECORD_AUDIO -> {
                    if (!permissionAlertMessage.contains("麦克风权限")) {
                        permissionAlertMessage += "麦克风权限、"
                    }
                }
                else -> {
                    permissionAlertMessage += "部分权限、"
                }
            }
        }
        // Drops the separator that follows the last phrase. Example: for [ACCESS_FINE_LOCATION,
        // ACCESS_COARSE_LOCATION, CAMERA], the result is the prefix, the location phrase, a
        // separator, the camera phrase, and then the suffix.
        permissionAlertMessage = permissionAlertMessage.substringBeforeLast("、")
        permissionAlertMessage += "才能正常使用"
        return permissionAlertMessage
    }






    /**
     * Returns true only when v is an EditText and the touch point lies outside its rectangle,
     * built from getLocationInWindow plus its width and height. Edges count as inside, and any
     * other view returns false.
     */
    open fun isShouldHideKeyboard(v: View?, event: MotionEvent) : Boolean {
        if (v != null && v is EditText) {

            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            if (event.x >= left && event.x <= right && event.y >= top && event.y <= bottom) {
                return false
            } else {
                return true
            }
        }
        return false
    }

    /**
     * Uses the activity's decor view window token, so it hides the keyboard whichever view has
     * focus. It does nothing while the fragment is detached.
     */
    fun hideSoftKeyboard() {
        context?.let {
            val manager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Does the same as hideSoftKeyboard but takes the system service from the activity, and does
     * nothing when there is no activity.
     */
    fun hideKeyboard() {
        activity?.let {
            val imm =  it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var view = it.window.decorView
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

}
