/*
 * A shared base activity that ties RxJava subscriptions to the activity lifecycle, turns runtime
 * permission requests into Single and Completable streams, and offers navigation and keyboard
 * helpers. requirePermission and secondPermission call requestPermission or
 * secondRequestPermission, which go through requestPermissions. That method starts the system
 * request and stores an emitter, and onRequestPermissionsResult later completes the emitter with
 * the grant array. The array is mapped to a PermissionResult; a denial shows a
 * PermissionAlertDialog and ends the stream with an error. Only one system request can be pending
 * at a time, guarded by a flag and a rising request code.
 */
package com.sytaren.chronic.manager

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import com.sytaren.chronic.manager.exception.RejectPermissionException
import com.sytaren.chronic.manager.exception.RequestPermissionException
import com.sytaren.chronic.manager.utils.PermissionResult
import com.sytaren.chronic.manager.utils.StatusBarCompatUtil2
import com.sytaren.chronic.manager.view.PermissionAlertDialog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Holds the dialog currently shown for a denied permission, so a new denial can dismiss it
     * before showing another; the dismiss listeners set it back to null.
     */
    var permissionAlert: PermissionAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏图标颜色 true 黑色
        StatusBarCompatUtil2.setStatusBarFontIconDark(this, false)
    }

    /**
     * Subscriptions that are kept until onDestroy disposes the container and drops it.
     */
    private var activityCompositeDisposable: CompositeDisposable? = null

    fun addDisposable(disposable: Disposable?) {
        if (disposable != null) {
            // A null disposable is ignored. A missing or already disposed container is replaced
            // first, because RxJava disposes anything added to a disposed CompositeDisposable
            // right away.
            if (activityCompositeDisposable == null ||
                    (activityCompositeDisposable != null && activityCompositeDisposable!!.isDisposed)) {
                activityCompositeDisposable = CompositeDisposable()
            }
              activityCompositeDisposable?.add(disposable)
        }
    }

    /**
     * Subscriptions that only live while the activity is visible: onStop disposes them and drops
     * the container, so the next addUIDisposable starts a fresh one.
     */
    private var uiCompositeDisposable: CompositeDisposable? = null

    fun addUIDisposable(disposable: Disposable?) {
        if (disposable != null) {
            if (uiCompositeDisposable == null ||
                    (uiCompositeDisposable != null && uiCompositeDisposable!!.isDisposed)) {
                uiCompositeDisposable = CompositeDisposable()
            }
              uiCompositeDisposable?.add(disposable)
        }
    }

    override fun onStop() {
        uiCompositeDisposable?.dispose()
        uiCompositeDisposable = null
        super.onStop()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so these animations replace the default exit transition for
        // this finish.
        overridePendingTransition(R.anim.nav_hold_position, R.anim.nav_exit_right_out)
    }

    override fun onDestroy() {
        activityCompositeDisposable?.dispose()
        activityCompositeDisposable = null

        super.onDestroy()
    }

    fun goHome() {
        val home = Intent(Intent.ACTION_MAIN)
        // NEW_TASK is set because the home screen runs in its own task; this activity is not
        // finished and stays in the background.
        home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        home.addCategory(Intent.CATEGORY_HOME)
        startActivity(home)
    }

    /**
     * Request code of the latest system request. It starts at REQUEST_PERMISSIONS_FIRST and is
     * raised before each request, so the first request uses 2, and onRequestPermissionsResult can
     * ignore answers to older codes.
     */
    private var requestPermission: Int = REQUEST_PERMISSIONS_FIRST
    /**
     * The emitter of the pending Single and the flag below allow one request at a time; both are
     * cleared when the result arrives or the subscriber disposes.
     */
    private var permissionSingleEmitter: SingleEmitter<IntArray>? = null
    private var permissionRequesting = false

    fun requestPermissions(permissions: Array<String>): Single<IntArray> {
        // A second call while one is pending fails at once with an error instead of opening
        // another system dialog.
        if (permissionRequesting) {
            return Single.error(Exception("requesting"))
        } else {

            permissionRequesting = true
            requestPermission++
            ActivityCompat.requestPermissions(this, permissions, requestPermission)
            // The system request is issued when the Single is built, but the emitter is only
            // stored once the Single is subscribed; the grant array reaches the subscriber through
            // onRequestPermissionsResult.
            return Single.create<IntArray> {
                permissionSingleEmitter = it
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnDispose {
                permissionRequesting = false
                permissionSingleEmitter = null
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Only the latest request code is handled here; results for any other code just go to
            // the superclass. The emitter field is cleared before onSuccess so one emitter
            // delivers at most once.
            requestPermission -> {
                permissionRequesting = false
                permissionSingleEmitter?.let {
                    permissionSingleEmitter = null
                    it.onSuccess(grantResults)
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun requestPermission(permission: String): Single<PermissionResult> {

        return if (PermissionChecker.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            // Permission has already been granted
            Single.just(PermissionResult.GRANTED)
        } else {

            // The system is always asked: before asking, a permission that has never been requested
            // can't be told from one denied with "don't ask again". After a denial, no rationale
            // means "don't ask again".
            requestPermissions(arrayOf(permission)).map {
                // Android delivers empty result arrays when the request is cancelled, so that case
                // becomes an error rather than a grant or a denial.
                if (it.isEmpty()) {
                    throw RequestPermissionException()
                }
                if (it[0] == PackageManager.PERMISSION_GRANTED) PermissionResult.GRANTED
                else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) PermissionResult.REJECT
                else PermissionResult.NO_REMIND
            }
        }
    }

    /**
     * Granted completes. Either kind of denial shows a PermissionAlertDialog styled by the denial
     * kind with the given message, then fails with RejectPermissionException, so a caller sees one
     * error for both kinds.
     */
    fun requirePermission(permission: String, alertMessage: String, external: Boolean = false): Completable {
        return requestPermission(permission)
                .flatMapCompletable {
                    return@flatMapCompletable when (it) {
                        PermissionResult.GRANTED -> {
                            Completable.complete()
                        }
                        PermissionResult.REJECT -> {
                            // Any dialog still showing is dismissed first, so at most one alert is
                            // visible.
                            permissionAlert?.let { permissionAlertDialog ->
                                if (permissionAlertDialog.isShowing) {
                                    permissionAlert?.dismiss()
                                }
                            }

                            val dialog = PermissionAlertDialog(this, PermissionAlertDialog.Style.REJECT, external)
                            // The listener clears the field only while the field still points at
                            // this dialog, so the late dismissal of a replaced dialog cannot drop
                            // the reference to its successor.
                            dialog.setOnDismissListener { if (dialog == permissionAlert) permissionAlert = null }
                            dialog.message = alertMessage
                            permissionAlert = dialog
                            dialog.show()
                            Completable.error(RejectPermissionException())
                        }
                        PermissionResult.NO_REMIND -> {
                            permissionAlert?.let { permissionAlertDialog ->
                                if (permissionAlertDialog.isShowing) {
                                    permissionAlert?.dismiss()
                                }
                            }

                            val dialog = PermissionAlertDialog(this, PermissionAlertDialog.Style.NO_REMIND, external)
                            dialog.setOnDismissListener { if (dialog == permissionAlert) permissionAlert = null }
                            dialog.message = alertMessage
                            permissionAlert = dialog
                            dialog.show()
                            Completable.error(RejectPermissionException())
                        }
                    }
                }
    }

    /**
     * Empty input completes at once. Permissions are handled one after another, and each later
     * step is wrapped in defer so its request is built only after the previous one completes,
     * since an overlapping request would fail with "requesting". The first denial ends the chain
     * with its error, and the remaining permissions are never asked.
     */
    fun requirePermission(permissions: Array<String>, external: Boolean = false): Completable {
        if (permissions.isEmpty()) {
            return Completable.complete()
        }

        var result = requirePermission(permissions[0], getPermissionAlert(permissions[0]), external)
        for (index in 1 until permissions.size) {
            result = result.concatWith(Completable.defer { requirePermission(permissions[index], getPermissionAlert(permissions[index]), external) })
        }
        return result
    }

    /**
     * Maps a permission to its alert text; a permission not listed here is shown by its raw name.
     */
    private fun getPermissionAlert(permission: String): String {
        return when (permission) {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> getText(R.string.read_external_storage_permission_alert).toString()
            Manifest.permission.RECORD_AUDIO -> getText(R.string.record_permission_alert).toString()
            Manifest.permission.CAMERA -> getText(R.string.camera_permission_alert).toString()
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION -> getText(R.string.location_permission_alert).toString()
            else -> permission
        }
    }

    /**
     * Asks for all still-missing permissions in one system request and shows at most one combined
     * dialog. Example: with CAMERA already granted and RECORD_AUDIO not, only RECORD_AUDIO is
     * requested, yet the message is built from the full input list and names both.
     */
    fun secondPermission(permissions: Array<String>, external: Boolean = false): Completable {
        if (permissions.isEmpty()) {
            return Completable.complete()
        }

        var result = ArrayList<String>()
        permissions.forEach {
            if (PermissionChecker.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED) {
                result.add(it)
            }
        }

        // Everything is already granted, so there is no request and no dialog.
        if (result.isEmpty()) {
            return Completable.complete()
        } else {
            return secondRequirePermission(result.toTypedArray(), getPermissionAlert(permissions), external)
        }
    }

    /**
     * Same dialog handling as the single-permission requirePermission, applied to the combined
     * result of several permissions.
     */
    private fun secondRequirePermission(permissions: Array<String>, alertMessage: String, external: Boolean = false): Completable {
        return secondRequestPermission(permissions)
                .flatMapCompletable {
                    return@flatMapCompletable when (it) {
                        PermissionResult.GRANTED -> {
                            Completable.complete()
                        }
                        PermissionResult.REJECT -> {
                            permissionAlert?.let { permissionAlertDialog ->
                                if (permissionAlertDialog.isShowing) {
                                    permissionAlert?.dismiss()
                                }
                            }

                            val dialog = PermissionAlertDialog(this, PermissionAlertDialog.Style.REJECT, external)
                            dialog.setOnDismissListener { if (dialog == permissionAlert) permissionAlert = null }
                            dialog.message = alertMessage
                            permissionAlert = dialog
                            dialog.show()
                            Completable.error(RejectPermissionException())
                        }
                        PermissionResult.NO_REMIND -> {
                            permissionAlert?.let { permissionAlertDialog ->
                                if (permissionAlertDialog.isShowing) {
                                    permissionAlert?.dismiss()
                                }
                            }

                            val dialog = PermissionAlertDialog(this, PermissionAlertDialog.Style.NO_REMIND, external)
                            dialog.setOnDismissListener { if (dialog == permissionAlert) permissionAlert = null }
                            dialog.message = alertMessage
                            permissionAlert = dialog
                            dialog.show()
                            Completable.error(RejectPermissionException())
                        }
                    }
                }
    }

    private fun secondRequestPermission(permissions: Array<String>): Single<PermissionResult> {

        return requestPermissions(permissions).map {
            if (it.isEmpty()) {
                throw RequestPermissionException()
            }

            //计算所有权限的累加值
            var result = 0
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so a sum of 0 means every entry
            // is granted; for [0, -1, -1] the sum is -2.
            it.indices.forEach { index ->
                result += it[index]
            }

            //如果和为0，则所有权限同意；被拒绝且不再给出说明的权限是"不再询问"
            when {
                result == 0 -> PermissionResult.GRANTED
                // REJECT only when every denied entry can still show a rationale; a single denied
                // entry without one makes the whole result NO_REMIND. Example: CAMERA denied with
                // a rationale and RECORD_AUDIO denied without one gives NO_REMIND.
                permissions.indices.none { index -> it[index] != PackageManager.PERMISSION_GRANTED &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index]) } -> PermissionResult.REJECT
                else -> PermissionResult.NO_REMIND
            }
        }
    }

    /**
     * Builds one sentence that names each known permission group once, in input order. Example:
     * [CAMERA, RECORD_AUDIO, CAMERA] appends 相机权限、 and then 麦克风权限、 to the prefix. Unknown
     * permissions have no duplicate check, so two of them repeat 部分权限、.
     */
    private fun getPermissionAlert(permissions: Array<String>): String {
        var result: String = "此功能需要您的"

        permissions.indices.forEach { index ->
            when (permissions[index]) {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    if (!result.contains("存储权限")) {
                        result += "存储权限、"
                    }
                }
                Manifest.permission.RECORD_AUDIO -> {
                    if (!result.contains("麦克风权限")) {
                        result += "麦克风权限、"
                    }
                }
                Manifest.permission.CAMERA -> {
                    if (!result.contains("相机权限")) {
                        result += "相机权限、"
                    }

                }
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    if (!result.contains("定位权限")) {
                        result += "定位权限、"
                    }
                }
                else -> {
                    result += "部分权限、"
                }
            }
        }
        // Cuts the trailing separator before the suffix is added; if nothing was appended, the
        // prefix has no separator and stays whole.
        result = result.substringBeforeLast("、")
        result += "才能正常使用"

        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Readable from outside the class, but writable only inside it.
     */
    var contentWidth: Int = 0
        private set(value) {
            field = value
        }
    var contentHeight: Int = 0
        private set(value) {
            field = value
        }

    companion object {
        const val REQUEST_PERMISSIONS_FIRST = 1

        var result = 0
    }

    /**
     * 判断点击事件是否在输入框中
     */
    open fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // Returns true when the touch falls outside the EditText's bounds in window coordinates; a
        // null view or any other view type gives false. Example: an EditText at (100, 200) sized
        // 300 by 50 spans x 100 to 400 and y 200 to 250, so a touch at (50, 220) returns true and
        // one at (150, 220) returns false. Points on the edges count as inside.
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return event.getX() < left || event.getX() > right
                    || event.getY() < top || event.getY() > bottom
        }
        return false
    }

    /**
     * 隐藏软键盘
     */
    fun hideSoftKeyboard() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED. The decor
        // view's token covers the whole window, whichever view has focus.
        manager.hideSoftInputFromWindow(window.decorView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun hideKeyboard() {
        // Does the same as hideSoftKeyboard, using the same token and flag.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
