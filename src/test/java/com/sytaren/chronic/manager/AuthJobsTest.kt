/*
 * Drives the sign-in, registration, password-reset, profile and update screens as real activities
 * under Robolectric against the stub server. Accounts are seeded straight through ServerApi with
 * blocking calls, and the screens are then worked through typed text and clicks. Results are read
 * from toasts, view visibility and the activities each screen starts. Every test starts from
 * Harness.reset, and the shared RxTimerUtil is cancelled afterwards so that a countdown cannot run
 * on into the next test.
 */
package com.sytaren.chronic.manager

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.sytaren.chronic.manager.Harness.follow
import com.sytaren.chronic.manager.Harness.launch
import com.sytaren.chronic.manager.Harness.server
import com.sytaren.chronic.manager.Harness.toast
import com.sytaren.chronic.manager.Harness.waitToast
import com.sytaren.chronic.manager.Harness.waitUntil
import com.sytaren.chronic.manager.bean.User
import com.sytaren.chronic.manager.remote.AccountManager
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.ForGetPwdActivity
import com.sytaren.chronic.manager.ui.MainActivity
import com.sytaren.chronic.manager.ui.PersonFragment
import com.sytaren.chronic.manager.utils.PreferencesUtil
import com.sytaren.chronic.manager.utils.RxTimerUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.click(id: Int) = window.decorView.click(id)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Advances the paused main looper's clock by ms and runs whatever falls due in that time.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Registers doctor1 (password 123456) through the API; with [alias], also fills the profile. */
    private fun seedDoctor(alias: String? = null): User {
        // The calls block, so the account exists before any screen is launched.
        val api = ServerApi.obtain()
        api.getRegisterEmailCode("13800138000", "doctor1", "doctor1@example.com").blockingAwait()
        // The code must be read after the email-code request has completed, because that request
        // is what issues it on the server.
        api.register("13800138000", "doctor1", "123456", "doctor1@example.com", server.lastCode()).blockingAwait()
        val user = api.login("doctor1", "123456").blockingGet()
        if (alias != null) {
            // Sex 0 is the male value, so the profile tab later shows 男 and 40岁.
            user.alias = alias; user.age = 40; user.sex = 0
            api.editUserInfo(user).blockingAwait()
        }
        return user
    }

    private fun signIn(login: LoginActivity, account: String, password: String) {
        login.type(R.id.account_et, account)
        login.type(R.id.password_et, password)
        login.click(R.id.login_action_tv)
    }

    /**
     * Walks the latest dialog's view tree for buttons; first throws if no button carries the text.
     */
    private fun clickDialogButton(text: String) {
        val buttons = ArrayList<Button>()
        fun collect(v: View) {
            if (v is Button) buttons.add(v)
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(ShadowDialog.getLatestDialog().window!!.decorView)
        buttons.first { it.text == text }.performClick()
    }

    private fun dialogTexts() = Harness.texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Before
    fun setUp() {
        Harness.reset()
    }
    /**
     * RxTimerUtil is a process-wide object, so a running countdown would otherwise outlive the
     * test.
     */
    @After fun tearDown() = RxTimerUtil.cancel()

    @Test
    fun registerSendsCodeCountsDownAndReturnsToSignIn() {
        val login = launch(LoginActivity::class.java)
        login.click(R.id.register_action_tv)
        // Lets delayed UI work due within 1.1 s run before the panel visibility is checked.
        idleFor(1100)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.register_main_cl).visibility)
        login.type(R.id.register_phone_et, "13800138000")
        login.type(R.id.account_register_et, "doctor1")
        login.type(R.id.email_register_et, "doctor1@example.com")
        login.click(R.id.email_code_btn)
        waitToast("获取验证码成功，请到邮箱查看")
        val codeButton = login.findViewById<TextView>(R.id.email_code_btn)
        assertFalse(codeButton.isEnabled)
        // Passes once the label shows a count from 80 to 89 in parentheses, which proves the timer
        // has started and is updating the button.
        waitUntil("countdown") { codeButton.text.matches(Regex("\\(8\\d\\)后刷新")) }
        login.type(R.id.email_code_et, server.lastCode())
        login.type(R.id.password_register_et, "123456")
        login.type(R.id.password_register_second_et, "123456")
        login.click(R.id.register_register_action_tv)
        waitToast("注册成功")
        idleFor(1100)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.login_main_cl).visibility)
        assertEquals(View.INVISIBLE, login.findViewById<View>(R.id.register_main_cl).visibility)
        // Signing in through the API confirms that the account really exists with the chosen
        // password.
        assertEquals("doctor1", ServerApi.obtain().login("doctor1", "123456").blockingGet().username)
    }

    @Test
    fun registerFormChecksEachField() {
        seedDoctor()
        val login = launch(LoginActivity::class.java)
        login.click(R.id.register_action_tv)
        // The validation toasts appear at once, so the latest toast is read without waiting.
        fun code(phone: String, name: String, email: String): String? {
            login.type(R.id.register_phone_et, phone)
            login.type(R.id.account_register_et, name)
            login.type(R.id.email_register_et, email)
            login.click(R.id.email_code_btn)
            return toast()
        }
        fun register(code: String, first: String, second: String): String? {
            login.type(R.id.email_code_et, code)
            login.type(R.id.password_register_et, first)
            login.type(R.id.password_register_second_et, second)
            login.click(R.id.register_register_action_tv)
            return toast()
        }
        assertEquals("请输入正确的手机号", code("1380013800", "doctor2", "d2@example.com"))
        assertEquals("用户名不能为空", code("13900139000", "", "d2@example.com"))
        // Rejected because the address has no dotted top-level part.
        assertEquals("请输入正确的邮箱", code("13900139000", "doctor2", "d2@example"))
        // register leaves the email field alone, so the last bad address is replaced to keep only
        // the code and password checks failing.
        login.type(R.id.email_register_et, "d2@example.com")
        assertEquals("请输入验证码", register("", "123456", "123456"))
        // A non-empty code lets the check reach the password length, and five characters are below
        // the six required.
        assertEquals("密码长度不能少于6个", register("1", "12345", "12345"))
        assertEquals("两次密码输入不一致", register("1", "123456", "654321"))
        // doctor1 already exists, and the server's refusal arrives asynchronously, hence the wait.
        code("13900139000", "doctor1", "d2@example.com")
        waitToast("用户名或手机号已存在")
    }

    @Test
    fun signInByNameThenProfileThenByPhone() {
        seedDoctor()
        val login = launch(LoginActivity::class.java)
        signIn(login, "doctor1", "123456")
        // A profile without an alias sends a fresh sign-in to the editor instead of the main
        // screen.
        val editor = follow(login, EditPersonActivity::class.java)
        assertTrue(login.isFinishing)
        waitUntil("profile") { editor.text(R.id.username_tv) == "doctor1" }
        // Back is expected to be refused until the profile has been completed.
        editor.onBackPressed()
        assertFalse(editor.isFinishing)
        editor.type(R.id.edit_alias_et, "王医生")
        editor.type(R.id.age_et, "40")
        editor.findViewById<Spinner>(R.id.sex_spinner).setSelection(0)
        editor.click(R.id.sure_tv)
        follow(editor, MainActivity::class.java)
        assertEquals("doctor1", PreferencesUtil.username)
        // AccountManager.id is filled in by the sign-in, and the server must hold what the form
        // sent.
        ServerApi.obtain().getUserInfo(AccountManager.id).blockingGet().run { assertEquals(listOf("王医生", 40, 0), listOf(alias, age, sex)) }

        val again = launch(LoginActivity::class.java)
        signIn(again, "13800138000", "123456")
        follow(again, MainActivity::class.java)
        // The stored username follows whatever was typed, here the phone number.
        assertEquals("13800138000", PreferencesUtil.username)
        Harness.failing("getUserInfo") {
            // With fromLoginFlag the editor loads the profile itself, and a failed load returns to
            // sign-in with a toast.
            follow(launch(EditPersonActivity::class.java, Intent().putExtra("fromLoginFlag", true)), LoginActivity::class.java)
            assertEquals("获取用户信息失败", toast())
        }
    }

    @Test
    fun signInToastsForEmptyFieldsAndWrongPassword() {
        seedDoctor()
        val login = launch(LoginActivity::class.java)
        signIn(login, "", "123456")
        // Empty fields are caught locally and toast at once; the wrong password needs the server,
        // so its toast is awaited.
        assertEquals("账号不能为空", toast())
        signIn(login, "doctor1", "")
        assertEquals("密码不能为空", toast())
        signIn(login, "doctor1", "1234567")
        waitToast("帐号或密码错误")
        assertFalse(login.isFinishing)
    }

    @Test
    fun storedCredentialsSignInFromSplash() {
        // The alias makes the profile complete, so the stored credentials lead straight to the
        // main screen.
        seedDoctor("王医生")
        PreferencesUtil.username = "doctor1"
        PreferencesUtil.password = "123456"
        follow(launch(SplashActivity::class.java), MainActivity::class.java)
        // A failed profile fetch at start-up falls back to sign-in.
        Harness.failing("getUserInfo") { follow(launch(SplashActivity::class.java), LoginActivity::class.java) }
    }

    @Test
    fun personTabShowsProfileOpensEditorAndSignsOut() {
        // The user is saved before the launch so that the main screen opens already signed in.
        AccountManager.saveUser(seedDoctor("王医生"))
        PreferencesUtil.username = "doctor1"
        PreferencesUtil.password = "123456"
        val main = launch(MainActivity::class.java)
        main.click(R.id.person_ll)
        waitUntil("person tab") { main.supportFragmentManager.fragments.any { it is PersonFragment && it.isResumed } }
        val person = main.supportFragmentManager.fragments.first { it is PersonFragment }.requireView()
        waitUntil("profile") { Harness.texts(person).contains("王医生") }
        assertTrue(Harness.texts(person).containsAll(listOf("doctor1", "13800138000", "男", "40岁", "doctor1@example.com")))
        person.click(R.id.person_info_cl)
        follow(main, EditPersonActivity::class.java)
        person.click(R.id.login_out_tv)
        follow(main, LoginActivity::class.java)
        assertTrue(main.isFinishing)
        // After sign-out, a new splash also lands on sign-in rather than the main screen.
        follow(launch(SplashActivity::class.java), LoginActivity::class.java)
    }

    @Test
    fun passwordResetChangesThePassword() {
        seedDoctor()
        val login = launch(LoginActivity::class.java)
        login.click(R.id.forget_password_tv)
        val reset = follow(login, ForGetPwdActivity::class.java)
        reset.type(R.id.phone_et, "13800138000")
        reset.type(R.id.account_et, "doctor1")
        reset.type(R.id.email_et, "doctor1@example.com")
        reset.click(R.id.email_code_btn)
        waitToast("获取验证码成功，请到邮箱查看")
        reset.type(R.id.email_code_et, server.lastCode())
        reset.type(R.id.password_et, "654321")
        reset.type(R.id.password_second_et, "654321")
        reset.click(R.id.btn_sure)
        waitToast("修改成功")
        assertTrue(reset.isFinishing)
        // The sign-in activity is still alive under the finished reset screen, so it is reused for
        // the checks.
        signIn(login, "doctor1", "123456")
        waitToast("帐号或密码错误")
        signIn(login, "doctor1", "654321")
        // The account has no alias yet, so a good sign-in opens the editor.
        follow(login, EditPersonActivity::class.java)
    }

    @Test
    fun updateDownloadsAsksForUnknownSourcesThenInstalls() {
        // The server now offers a version newer than the 1.0.0 that reset set, which makes the
        // splash ask to upgrade.
        server.offer("9.9.9")
        val splash = launch(SplashActivity::class.java)
        waitUntil("update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(dialogTexts().contains("升级提示"))
        clickDialogButton("升级")
        assertTrue(splash.downloadDialog!!.isShowing)
        waitUntil("install dialog") { dialogTexts().contains("安装提示") }
        // The download is saved in the external cache under a name that carries the offered
        // version.
        val apk = File(splash.externalCacheDir, "chronic-manager-9.9.9.apk")
        assertTrue(apk.length() > 0)
        clickDialogButton("确定")
        // Install permission is not yet granted, so confirming first opens the unknown-sources
        // settings for this package.
        val ask = shadowOf(splash).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.action)
        assertEquals("package:${splash.packageName}", ask.dataString)
        shadowOf(splash.packageManager).setCanRequestPackageInstalls(true)
        // Once the permission is granted and the result comes back, the install intent is started
        // through the application, which is why it is read from the application's shadow.
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, null)
        val app = RuntimeEnvironment.getApplication()
        val install: Intent = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(install.data.toString().endsWith(apk.name))
    }

    @Test
    fun updateCancelClosesTheApp() {
        server.offer("9.9.9")
        val splash = launch(SplashActivity::class.java)
        waitUntil("update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        clickDialogButton("取消")
        assertTrue(splash.isFinishing)
    }

    @Test
    fun updateDownloadFailureIsToldAndTheAppGoesOn() {
        server.offer("9.9.9")
        val splash = launch(SplashActivity::class.java)
        waitUntil("update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Offering another version while the dialog is open is expected to make the download fail;
        // the app then reports it and moves on to sign-in.
        server.offer("9.9.8")
        clickDialogButton("升级")
        follow(splash, LoginActivity::class.java)
        assertEquals("下载失败", toast())
        assertFalse(splash.downloadDialog!!.isShowing)
    }
}
