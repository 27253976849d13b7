/*
 * Guesses whether an okio Buffer holds text by decoding up to 16 code points from a copy of at
 * most its first 64 bytes, so the buffer itself is not consumed.
 */
package io.utf8

import java.io.EOFException
import okio.Buffer

object Utf8Util {
    @JvmStatic
    fun Buffer.isProbablyUtf8(): Boolean {
        return try {
            val prefix = Buffer()
            val byteCount = minOf(size, 64L)
            copyTo(prefix, 0, byteCount)
            // inspect at most the first 16 code points
            repeat(16) {
                if (prefix.exhausted()) return true
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) &&
                    !Character.isWhitespace(codePoint)
                ) return false
            }
            true
        } catch (e: EOFException) {
            false
        }
    }
}
