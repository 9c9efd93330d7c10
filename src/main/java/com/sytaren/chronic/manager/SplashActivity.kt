/*
 * Runs the startup screen: it first asks the server for the latest app version, then either offers
 * an update or continues to sign-in. If an update is accepted, the APK is downloaded into the
 * external cache while a progress dialog shows, and then installed; on Android O and later,
 * installation waits for the unknown-sources permission and is retried from onResume or
 * onActivityResult using successDownloadApkPath and hasDownloadSuccess. Otherwise, startToMain
 * logs in with stored credentials, fetches the profile and opens the profile editor or the main
 * screen, and any failure leads to LoginActivity. Network calls run on the io scheduler, results
 * are handled on the main thread, and each subscription is registered through addDisposable.
 */
package com.sytaren.chronic.manager

import android.Manifest
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.sytaren.chronic.manager.bean.UpdateApp
import com.sytaren.chronic.manager.bean.User
import com.sytaren.chronic.manager.constant.ValueConstant
import com.sytaren.chronic.manager.databinding.ActivitySplashBinding
import com.sytaren.chronic.manager.download.DownLoadObserver
import com.sytaren.chronic.manager.download.DownloadManager
import com.sytaren.chronic.manager.download.DownloadTask
import com.sytaren.chronic.manager.remote.AccountManager
import com.sytaren.chronic.manager.remote.CmException
import com.sytaren.chronic.manager.remote.ResponseCode
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.MainActivity
import com.sytaren.chronic.manager.utils.DataCheck
import com.sytaren.chronic.manager.utils.PreferencesUtil
import com.sytaren.chronic.manager.utils.ToastUtil
import com.xq.fasterdialog.dialog.NormalDialog
import com.xq.fasterdialog.dialog.ProgressDialog
import com.xq.fasterdialog.dialog.base.BaseDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {
    /**
     * Stays null until the user accepts the update, so the safe calls in the download observer do
     * nothing before then.
     */
    var downloadDialog: ProgressDialog? = null
    private lateinit var mBinding: ActivitySplashBinding
    /**
     * Full path of the finished APK, set on download completion and read again by onResume and
     * onActivityResult to retry installation.
     */
    private var successDownloadApkPath: String? = null
    /**
     * True from download completion until installApkO actually launches the installer on O or
     * later, so onResume retries the install only while one is pending.
     */
    private var hasDownloadSuccess: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window?.setFormat(PixelFormat.TRANSPARENT)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        requestPermissions(arrayOf(
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ))
        // The version check starts at once, without waiting for any permission result.
        getUpdateApp()
    }

    override fun onResume() {
        super.onResume()
        // Covers returning from the settings screen with the unknown-sources permission now
        // granted.
        if (hasDownloadSuccess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                packageManager.canRequestPackageInstalls()) {
            if (successDownloadApkPath != null) {
                installApkO(successDownloadApkPath!!)
            }

        }
    }

    private fun login(username: String, password: String) {
        // Sends "phone" when DataCheck.isMobileNO accepts the name, otherwise "username".
        var type = if (DataCheck.isMobileNO(username)) "phone" else "username"
        addDisposable(ServerApi.obtain().login(username, password, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user: User ->
                    AccountManager.saveUser(user)
                    // getUserInfo runs only after saveUser and looks up the profile by
                    // AccountManager.id.
                    getUserInfo()
                }, { e: Throwable ->
                    e.printStackTrace()
                    // Only these two CmException codes show a toast, and other codes show nothing;
                    // every error path still ends at LoginActivity.
                    if (e is CmException) {
                        if (e.code == ResponseCode.PASSWORD_LENGTH_ERROR) {
                            ToastUtil.show("密码长度不能少于6个")
                        }
                        if (e.code == ResponseCode.USERNAME_OR_PASSWORD_ERROR) {
                            e.message?.let { msg -> ToastUtil.show(msg) }
                        }
                    } else {
                        ToastUtil.show("登录失败")
                    }
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()

                }))
    }

    private fun getUserInfo() {
        addDisposable(ServerApi.obtain().getUserInfo(AccountManager.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user: User ->
                    AccountManager.saveUser(user)
                    // A null or empty alias sends the user to EditPersonActivity with
                    // fromLoginFlag set; otherwise MainActivity opens. The splash finishes in both
                    // cases.
                    if (user.alias.isNullOrEmpty()) {
                        val intent = Intent(this, EditPersonActivity::class.java)
                        intent.putExtra("fromLoginFlag", true)
                        startActivity(intent)
                    } else {
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                    finish()
                }, { e: Throwable ->
                    e.printStackTrace()
                    ToastUtil.show("登录失败")
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }))
    }

    private fun getUpdateApp() {
        addDisposable(ServerApi.obtain().getUpdateApp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ app: UpdateApp ->
                    val currentVersion = AppUtils.getAppVersionName()
                    // A positive result from compareVersion(server version, installed version)
                    // opens the update prompt; zero or negative continues normal startup.
                    if (DataCheck.compareVersion(app.version, currentVersion) > 0) {
                        NormalDialog(this)
                                .setXQLayoutStyle()
                                .setTitle("升级提示")
                                .setContent("检测到新的版本，是否进行升级？")
                                .setMaxWidthPercent(0.8f)
                                .setPositiveText("升级")
                                .setPositiveListener(object : BaseDialog.OnDialogClickListener() {
                                    override fun onClick(dialog: BaseDialog<out BaseDialog<*>>?) {
                                        downloadDialog = ProgressDialog(this@SplashActivity)
                                                .setHorizontalXQLayoutStyle()
                                                .setTitle("下载升级中")
                                                .setMaxWidthPercent(0.8f)
                                                .create() as ProgressDialog
                                        // The URL is SERVER_STATS_HOST followed by app.apk, and
                                        // the dialog must exist before downloadApk so its
                                        // onSubscribe can show it.
                                        downloadApk("${ValueConstant.SERVER_STATS_HOST}${app.apk}")
                                        dialog?.dismiss()
                                    }
                                })
                                .setNegativeText("取消")
                                .setNegativeListener(object : BaseDialog.OnDialogClickListener() {
                                    override fun onClick(dialog: BaseDialog<out BaseDialog<*>>?) {
                                        dialog?.dismiss()
                                        // Declining the update closes the splash without going on
                                        // to login.
                                        finish()
                                    }

                                })
                                .show()
                    } else {
                        // Keeps the splash visible for 1500 ms before continuing.
                        addDisposable(Observable.just(1).delay(1500, TimeUnit.MILLISECONDS)
                                .subscribe { startToMain() })
                    }
                }, { e: Throwable ->
                    e.printStackTrace()
                    // A failed version check does not block startup.
                    startToMain()
                }))
    }

    /**
     * Saves under externalCacheDir using the last URL segment as the file name, e.g. "x/y/app.apk"
     * becomes "<cache>/app.apk"; the !! throws if no external cache directory is available.
     */
    fun downloadApk(url: String) {
        val directory = BaseApplication.sInstance.externalCacheDir!!.absolutePath
        // A leftover file with the same name is removed before downloading.
        if (File("$directory/${url.substringAfterLast("/")}").exists()) {
            File("$directory/${url.substringAfterLast("/")}").delete()
        }
        DownloadManager.getInstance().download(url, directory, url.substringAfterLast("/"),
                object : DownLoadObserver() {
                    override fun onSubscribe(d: Disposable) {
                        downloadDialog?.show()
                     }

                    override fun onNext(value: DownloadTask) {
                        LogUtils.d(" onNext : " + value.progress)
                        // Progress is treated as a percentage and scaled for the dialog, e.g. 45
                        // becomes 0.45.
                        downloadDialog?.setProgress(value.progress / 100f)
                        downloadDialog?.setContent("当前下载进度：${value.progress}%")
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        downloadDialog?.dismiss()
                        ToastUtil.show("下载失败")
                        // A failed download falls back to normal startup instead of stopping.
                        startToMain()
                    }

                    override fun onComplete() {
                        // The flag and path are recorded before installApkO runs, so a missing
                        // permission can still be handled by a later retry.
                        hasDownloadSuccess=true
                        downloadDialog?.dismiss()
                        successDownloadApkPath="$directory/${url.substringAfterLast("/")}"
                        successDownloadApkPath?.let { installApkO(it) }
                    }

                })
    }

    fun startToMain() {
        // Either stored value being null or empty means no automatic login.
        if (PreferencesUtil.username.isNullOrEmpty() || PreferencesUtil.password.isNullOrEmpty()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else {
            val username = PreferencesUtil.username!!
            val password = PreferencesUtil.password!!
            login(username, password)
        }
    }

    /**
     * Below O the APK installs directly; on O and later it needs canRequestPackageInstalls, or
     * else a dialog leads the user to the system setting.
     */
    private fun installApkO(downloadApkPath: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.canRequestPackageInstalls()) {
                // Cleared before launching the installer so that the next onResume does not start
                // it a second time.
                hasDownloadSuccess = false
                AppUtils.installApp(downloadApkPath)
            } else {
                NormalDialog(this)
                        .setXQLayoutStyle()
                        .setTitle("安装提示")
                        .setContent("安装应用需要打开安装未知来源应用权限，请去设置中开启权限")
                        .setMaxWidthPercent(0.8f)
                        .setPositiveText("确定")
                        .setPositiveListener(object : BaseDialog.OnDialogClickListener() {
                            override fun onClick(dialog: BaseDialog<out BaseDialog<*>>?) {
                                val uri = Uri.parse("package:" + AppUtils.getAppPackageName())
                                val intent=Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                                // This request code is what onActivityResult matches to retry
                                // installation.
                                startActivityForResult(intent, 10086)
                                dialog?.dismiss()
                            }
                        })
                        .setNegativeText("取消")
                        .setNegativeListener(object : BaseDialog.OnDialogClickListener() {
                            override fun onClick(dialog: BaseDialog<out BaseDialog<*>>?) {
                                dialog?.dismiss()
                                // Refusing to grant the permission closes the splash.
                                finish()
                            }

                        })
                        .show()
            }
        } else {
            AppUtils.installApp(downloadApkPath)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Retries whatever the result code; installApkO checks the permission again and shows the
        // dialog once more if it is still missing.
        if (requestCode==10086){
            successDownloadApkPath?.let { installApkO(it) }
        }
    }
}
