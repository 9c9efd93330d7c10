/*
 * Robolectric tests of the app's fixed rules: the DataCheck validators and version comparison, the
 * encrypted storage of credentials in PreferencesUtil, the common query parameters that the shared
 * OkHttp client adds, and the way ServerApi and ServiceMediator turn response codes and null data
 * into results or CmException. Harness.reset runs before each test. One test sends a real request
 * to the server that the server.host system property names.
 */
package com.sytaren.chronic.manager

import android.content.SharedPreferences
import com.drarivio.pati.data.encryption.EncryptUtil
import com.drarivio.pati.data.encryption.MD5Util
import com.sytaren.chronic.manager.remote.OkHttpClientManager
import okhttp3.HttpUrl
import okhttp3.Request
import com.sytaren.chronic.manager.bean.User
import com.sytaren.chronic.manager.remote.ApiService
import com.sytaren.chronic.manager.remote.CmException
import com.sytaren.chronic.manager.remote.CmResponse
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.remote.ServiceMediator
import com.sytaren.chronic.manager.utils.DataCheck
import com.sytaren.chronic.manager.utils.PreferencesUtil
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Before fun setUp() = Harness.reset()

    @Test
    fun mobileNumbersAreElevenDigitsFrom13To19() {
        assertTrue(DataCheck.isMobileNO("13800138000"))
        assertTrue(DataCheck.isMobileNO("19912345678"))
        // These are rejected in turn: a second digit of 2, ten digits, twelve digits, a letter,
        // plain text and the empty string. Each value is the assertion message, so a failure names
        // the value.
        listOf("12800138000", "1380013800", "138001380000", "1380013800a", "doctor1", "").forEach {
            assertFalse(it, DataCheck.isMobileNO(it))
        }
    }

    @Test
    fun emailsNeedNameAtDomainDotSuffix() {
        assertTrue(DataCheck.isEmail("doctor1@example.com"))
        assertTrue(DataCheck.isEmail("a.b+c@mail.example.cn"))
        // These are rejected in turn: no at sign, no dot in the domain, an empty name, an empty
        // label before the dot, and a space in the name.
        listOf("doctor1", "doctor1@example", "@example.com", "doctor1@.com", "doctor 1@example.com").forEach {
            assertFalse(it, DataCheck.isEmail(it))
        }
    }

    @Test
    fun versionsCompareNumericallyPartByPart() {
        assertTrue(DataCheck.compareVersion("9.9.9", "1.0.0") > 0)
        // Parts compare as numbers, 10 against 9, even though "1.10" sorts before "1.9" as text.
        assertTrue(DataCheck.compareVersion("1.10", "1.9") > 0)
        assertTrue(DataCheck.compareVersion("1.0.0", "1.0.1") < 0)
        // Missing parts count as zero, so "1.0" equals "1.0.0".
        assertEquals(0, DataCheck.compareVersion("1.0", "1.0.0"))
        assertEquals(0, DataCheck.compareVersion("1.0.0", "1.0.0"))
    }

    @Test
    fun credentialsAreStoredEncryptedAndReadBack() {
        PreferencesUtil.username = "doctor1"
        PreferencesUtil.password = "123456"
        // the preferences that PreferencesUtil holds (the application may be newer than its first use)
        val prefs = PreferencesUtil::class.java.getDeclaredField("sharedPreferences\$delegate")
            .apply { isAccessible = true }.get(PreferencesUtil) as Lazy<*>
        // prefs comes from the field that Kotlin keeps for a by-lazy property, named after the
        // property with the suffix $delegate; its value is the SharedPreferences that
        // PreferencesUtil writes to.
        listOf("key_username" to "doctor1", "key_password" to "123456").forEach { (key, plain) ->
            val stored = (prefs.value as SharedPreferences).getString(key, null)!!
            assertFalse(stored, stored.contains(plain))
            assertEquals(plain, EncryptUtil.decrypt(stored))
        }
        assertEquals("doctor1", PreferencesUtil.username)
        assertEquals("123456", PreferencesUtil.password)
        // Different plain texts must give different encrypted texts.
        assertNotEquals(EncryptUtil.encrypt("doctor1"), EncryptUtil.encrypt("doctor2"))
        PreferencesUtil.username = null
        assertNull(PreferencesUtil.username)
        assertEquals("0cc175b9c0f1b6a831c399e269772661", MD5Util.md5Decode("a"))
    }

    @Test
    fun requestsToTheServerCarryTheCommonParameters() {
        var sent: HttpUrl? = null
        // newBuilder keeps the interceptors of the app's client, and addInterceptor appends this
        // one after them, so sent holds the URL after those interceptors have added their
        // parameters; close releases the response.
        OkHttpClientManager.getClient().newBuilder().addInterceptor { sent = it.request().url(); it.proceed(it.request()) }.build()
            .newCall(Request.Builder().url(System.getProperty("server.host") + "api/v1/consumers/indicators").build()).execute().close()
        assertEquals("android", sent!!.queryParameter("os"))
        assertEquals(PreferencesUtil.deviceId, sent!!.queryParameter("deviceId"))
    }

    /** A mediator over an ApiService whose every call answers code [code] with [data]. */
    private fun answering(code: Int, data: Any?) = ServiceMediator(
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            Single.just(CmResponse(code, "m$code", data, null))
        } as ApiService)

    @Test
    fun nonZeroCodesBecomeCmExceptions() {
        val api = ServerApi.obtain()
        // A wrong login comes back as code 2, and a register call with the three-character
        // password "123" comes back as code 1008, each with the server's message.
        api.login("doctor1", "123456").test().await()
            .assertError { it is CmException && it.code == 2 && it.message == "帐号或密码错误" }
        api.register("13800138000", "doctor1", "123", "doctor1@example.com", "000000").test().await()
            .assertError { it is CmException && it.code == 1008 && it.message == "密码长度不能少于6个" }
        // the server sends no data with an error; a code with data is an error all the same
        answering(1014, User(1, "doctor1", null, null, null, 0, 0)).getUserInfo(1).test().await()
            .assertError { it is CmException && it.code == 1014 && it.message == "m1014" }
    }

    @Test
    fun nullDataFailsExceptForLists() {
        val mediator = answering(0, null)
        // Code 0 with null data still fails for a single object, and the error carries code 0; the
        // list calls below turn the same null data into an empty list.
        mediator.getUserInfo(1).test().await().assertError { it is CmException && it.code == 0 }
        mediator.getGroupPatient(1).test().await().assertResult(emptyList())
        mediator.getMedicalIndexDictionaries().test().await().assertResult(emptyList())
    }
}
