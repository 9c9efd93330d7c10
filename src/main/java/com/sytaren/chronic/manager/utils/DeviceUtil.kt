/*
 * Reports device facts: screen and status bar sizes, model checks, OS version, IMEI, Wi-Fi MAC and
 * whether a package is installed. screenSize and statusBarHeight are computed once, lazily, from
 * BaseApplication.sInstance, so that instance must exist before either is first read. The other
 * members read fresh values on every call. The MAC source is picked by SDK level, and several
 * methods catch failures and return an empty string, null or zeros instead of throwing.
 */
package com.sytaren.chronic.manager.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager

import com.sytaren.chronic.manager.BaseApplication

import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

object DeviceUtil {

    @JvmStatic
    val screenSize: Size by lazy {
        val wm = BaseApplication.sInstance.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(dm)
        // The shorter side always comes first, so the result does not depend on orientation: a
        // 2340x1080 landscape display gives (1080, 2340).
        Size(min(dm.widthPixels, dm.heightPixels), max(dm.heightPixels, dm.widthPixels))
    }

    /**
     * Each entry is compared to Build.DEVICE by exact, case-sensitive equality.
     */
    private val huaweiRongyao = arrayOf("hwH60", "hwPE", "hwH30", "hwHol", "hwG750", "hw7D", "hwChe2", "HWFRD")
    /**
     * Both the model and the brand must match exactly.
     */
    val isPro7 by lazy {
        "PRO 7-H" == android.os.Build.MODEL && android.os.Build.BRAND == "Meizu"
    }

    private fun getDeviceName(): String {
        return android.os.Build.DEVICE
    }

    private fun getDeviceBrand(): String {
        return android.os.Build.BRAND
    }

    fun isHuaWeiRongyao(): Boolean {
        val length = huaweiRongyao.size
        for (i in 0 until length) {
            if (huaweiRongyao[i] == getDeviceName()) {
                return true
            }
        }
        return false
    }

    fun isOppoDevice(): Boolean {
        return getDeviceBrand() == "OPPO"
    }


    /**
     * 获得全面屏底部虚拟键盘高度
     */
    @JvmStatic
    fun getBottomKeyboardHeight(activity: Activity): Int {
        // This is the real display height minus the app window height: a real height of 2340 and a
        // window of 2210 give 130 px. If reflection fails, the real height is 0 and the result is
        // negative.
        return getRealScreenSize(activity)[1] - DisplayMetrics()
                .apply { activity.windowManager.defaultDisplay.getMetrics(this) }.heightPixels
    }


    /**
     * 获取屏幕真实宽高（像素）
     */
    fun getRealScreenSize(activity: Activity): IntArray {
        val screenResolution = IntArray(2)
        val display = activity.windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        try {
            // getRealMetrics is called through reflection. On any exception the array stays [0,
            // 0].
            val c = Class.forName("android.view.Display")
            val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
            method.invoke(display, displayMetrics)
            screenResolution[0] = displayMetrics.widthPixels
            screenResolution[1] = displayMetrics.heightPixels
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return screenResolution
    }

    fun getSystemVersion(): String {
        return android.os.Build.VERSION.RELEASE
    }

    fun getImei(context: Context): String {
        // On SDK 26 and above, the IMEI is read only with carrier privileges and deviceId is used
        // otherwise. Below 26 it is always deviceId. A null result becomes "".
        val imei: String? = when {

            android.os.Build.VERSION.SDK_INT >= 26
            -> {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (tm.hasCarrierPrivileges()) {
                    tm.imei
                } else {
                    tm.deviceId
                }
            }
            else -> {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                tm.deviceId
            }
        }
        if (imei == null) {
            return ""
        }
        return imei
    }

    /**
     * Get smart phone's Mac.
     */
    fun getMac(context: Context): String? {
        var mac: String? = ""
        // Below 23 the MAC comes from WifiManager, at exactly 23 from the wlan0 sysfs file, and
        // from 24 on from NetworkInterface.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            mac = getMacDefault(context)
        } else if (android.os.Build.VERSION.SDK_INT >= 23 && android.os.Build.VERSION.SDK_INT < 24) {
            mac = getMacAddress()
        } else if (android.os.Build.VERSION.SDK_INT >= 24) {
            mac = getMacFromHardware()
        }
        return mac
    }

    /**
     * A null context gives "", missing connection info gives null, and a non-empty address is
     * uppercased.
     */
    fun getMacDefault(context: Context?): String? {
        if (context == null) {
            return ""
        }

        val wifi = context.applicationContext!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
        var info: WifiInfo? = null
        try {
            info = wifi.connectionInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (info == null) {
            return null
        }
        var mac = info.macAddress
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.uppercase(Locale.ENGLISH)
        }
        return mac
    }

    fun getMacAddress(): String? {
        var strMac: String? = null
        try {
            // Runs cat in a shell process and keeps the first line it reads. An IOException leaves
            // the result null.
            val process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address")
            val isr = InputStreamReader(process.inputStream)
            val input = LineNumberReader(isr)
            while (strMac == null) {
                val line = input.readLine()
                if (line == null) {
                    break
                }
                // Both ends lose characters <= ' ': "  aa:bb \n" gives "aa:bb". An all-blank line
                // gives "", which still ends the loop.
                strMac = line.trim { it <= ' ' }
            }
        } catch (ex: IOException) {
        }

        return strMac
    }

    fun getMacFromHardware(): String? {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                // Only an interface named wlan0, in any case, is considered, and the method
                // returns at the first match.
                if (!nif.name.equals("wlan0", ignoreCase = true)) continue

                val macBytes = nif.hardwareAddress ?: return ""

                val mac = StringBuilder()
                for (b in macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, with negative bytes
                    // shown unsigned: [0x0A, 0xAB] gives "0A:AB:".
                    mac.append(String.format("%02X:", b))
                }

                // This drops the trailing colon, so "0A:AB:" becomes "0A:AB". An empty address
                // array skips this and returns "".
                if (!TextUtils.isEmpty(mac)) {
                    mac.deleteCharAt(mac.length - 1)
                }
                return mac.toString()
            }
        } catch (e: Exception) {
        }

        // Reached when no wlan0 interface exists or an exception is caught.
        return ""
    }

    @JvmStatic
    val statusBarHeight: Int by lazy {
        // A result of 0 means the platform has no such dimension, and the height is then 0.
        val identifier = BaseApplication.sInstance.applicationContext.resources
                .getIdentifier("status_bar_height", "dimen", "android")
        if (identifier > 0) BaseApplication.sInstance.applicationContext.resources.getDimensionPixelSize(identifier) else 0
    }

    /**
     * 检测app是否安装
     */
    fun checkAppInstalled(context: Context, pckName: String): Boolean {
        var info: PackageInfo? = null
        try {
            // NameNotFoundException leaves info null, so a missing package gives false.
            info = context.packageManager?.getPackageInfo(pckName, 0)
        } catch (e: PackageManager.NameNotFoundException) {

        }
        return info != null
    }

}
