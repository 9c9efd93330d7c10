package com.drarivio.pati.data.encryption

import android.util.Base64
import com.sytaren.chronic.manager.utils.PreferencesUtil
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * You can use this object to do encrypt and decrypt which is base on AES algorithm.
 */
object EncryptUtil {
    /** Charset  */
    private const val CHARSET_UTF8 = "UTF-8"
    /** Cipher Mode  */
    private const val CIPHER_MODE = "AES/CBC/PKCS7Padding"
    /** Key length  */
    private const val AES_PASSWORD_LENGTH = 32
    /** Data block length  */
    private const val AES_IV_LENGTH = 16
    /** Algorithm string  */
    private const val AES_ALGORITHM = "AES"
    /** Additional data  */
    private val additionalData = "xb_sytaren".toByteArray()
    /** Initial Vector  */
    private var iv = base64Encode(additionalData)

    private val password
        get() = MD5Util.md5Decode(PreferencesUtil.currentUid.toString())

    /**
     * Use Base64 to encode the bytes.
     *
     * @param bin The bytes you want to encode.
     * @return Encoded string.
     */
    private fun base64Encode(bin: ByteArray): String {
        return Base64.encodeToString(bin, Base64.DEFAULT)
    }

    /**
     * Use Base64 to decode the string.
     *
     * @param text The string that you want to decode.
     * @return Decoded bytes.
     */
    private fun base64Decode(text: String): ByteArray {
        return Base64.decode(text, Base64.DEFAULT)
    }

    /**
     * Encrypt the given bytes.
     *
     * @param plainText The data which will be encrypted.
     * @return Encrypted bytes array.
     */
    private fun encrypt(plainText: ByteArray): ByteArray? {
        try {
            val secretKey = createKey(password)
            val ivSpec = createIV(iv)
            val cipher: Cipher = Cipher.getInstance(CIPHER_MODE)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
            return cipher.doFinal(plainText)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Decrypt the given bytes.
     *
     * @param cipherText The data which will be decrypted.
     * @return Decrypted bytes array.
     */
    private fun decrypt(cipherText: ByteArray): ByteArray? {
        try {
            val secretKey = createKey(password)
            val cipher: Cipher = Cipher.getInstance(CIPHER_MODE)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, createIV(iv))
            return cipher.doFinal(cipherText)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Encrypt the given string.
     *
     * @param plaintext The string which will be encrypted.
     * @return Encrypted string.
     */
    fun encrypt(plaintext: String?): String? {
        val encrypted: ByteArray? = plaintext?.let { encrypt(it.toByteArray()) }
        return encrypted?.let { base64Encode(it) }
    }

    /**
     * Decrypt the given string.
     *
     * @param cipherText The string which will be decrypted.
     * @return Decrypted string.
     */
    fun decrypt(cipherText: String?): String? {
        val decrypted: ByteArray? = cipherText?.let { decrypt(base64Decode(it)) }
        return decrypted?.let { String(it) }
    }

    /**
     * Create secret key again.
     *
     * @param password The password that needs be combined.
     * @return Secret key.
     */
    private fun createKey(password: String?): SecretKeySpec {
        var keyStr = password ?: ""
        val sb = StringBuffer(keyStr)
        while (sb.length < AES_PASSWORD_LENGTH) {
            sb.append(" ")
        }
        keyStr = sb.substring(0, AES_PASSWORD_LENGTH)
        var key: ByteArray? = null
        try {
            key = keyStr.toByteArray(Charset.forName(CHARSET_UTF8))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return SecretKeySpec(key, AES_ALGORITHM)

    }

    /**
     * Create IV again.
     *
     * @param text The String that needs be combined.
     * @return IV.
     */
    private fun createIV(text: String?): IvParameterSpec {
        var ivString: String = text ?: ""
        val sb = StringBuffer(ivString)
        while (sb.length < AES_IV_LENGTH) {
            sb.append(" ")
        }
        ivString = sb.substring(0, AES_IV_LENGTH)
        var iv: ByteArray? = null
        try {
            iv = ivString.toByteArray(Charset.forName(CHARSET_UTF8))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return IvParameterSpec(iv)
    }

}
