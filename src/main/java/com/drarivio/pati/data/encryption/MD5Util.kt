/*
 * Turns strings into MD5 hex digests of their UTF-8 bytes, with three variants that differ in zero
 * padding and in how failures are handled; EncryptUtil builds its AES key from md5Decode of the
 * current uid. md5Decode and md5Decode2 rethrow digest or charset failures as RuntimeException,
 * while encode prints them and returns an empty string.
 */
package com.drarivio.pati.data.encryption

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Util {
    /** Charset  */
    private const val CHARSET_UTF8 = "UTF-8"
    /** Algorithm string  */
    private const val MD5_ALGORITHM = "MD5"

    /**
     * Gives 32 lowercase hex characters, two for each of the 16 digest bytes.
     */
    @JvmStatic
    fun md5Decode(content: String): String {
        val digester: MessageDigest
        val digest: ByteArray
        try {
            digester = MessageDigest.getInstance(MD5_ALGORITHM)
            digest = digester.digest(content.toByteArray(Charset.forName(CHARSET_UTF8)))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("NoSuchAlgorithmException", e)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("UnsupportedEncodingException", e)
        }
        val hex = StringBuilder(digest.size * 2)
        for (b in digest) {
            // Masking turns a negative byte such as -1 into 255, giving "ff" rather than
            // "ffffffff".
            val unsignedByte = b.toInt() and 0xff
            // Zero-pads small bytes, so 0x0a becomes "0a" and every byte takes exactly two
            // characters.
            if (unsignedByte < 16) {
                hex.append("0")
            }
            hex.append(Integer.toHexString(unsignedByte))
        }
        return hex.toString()
    }

    /**
     * Same digest as md5Decode but without padding: a byte 0x0a appends only "a", so the result
     * can be shorter than 32 characters and then differs from md5Decode's output.
     */
    @JvmStatic
    fun md5Decode2(content: String): String {
        val digester: MessageDigest
        val digest: ByteArray
        try {
            digester = MessageDigest.getInstance(MD5_ALGORITHM)
            digest = digester.digest(content.toByteArray(Charset.forName(CHARSET_UTF8)))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("NoSuchAlgorithmException", e)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("UnsupportedEncodingException", e)
        }
        val hex = StringBuilder(digest.size)
        for (b in digest) {
            val unsignedByte = b.toInt() and 0xff
            hex.append(Integer.toHexString(unsignedByte))
        }
        return hex.toString()
    }

    @JvmStatic
    fun encode(plainText: String): String {
        val md5: MessageDigest
        var md5Str = ""
        try {
            md5 = MessageDigest.getInstance("MD5")
            md5.update(plainText.toByteArray())
            val bytes = md5.digest()
            md5Str = ""
            val buffer = StringBuffer(md5Str)
            for (byte in bytes) {
                // Adding 256 maps negative bytes into 0..255 as masking does, so -16 becomes 240,
                // written "f0".
                val temp = byte.toInt().let { if (it < 0) 256 + it else it }
                if (temp < 16) {
                    buffer.append("0")
                }
                buffer.append(Integer.toHexString(temp))
            }
            md5Str = buffer.toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return md5Str
    }
}
