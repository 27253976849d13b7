/*
 * Hashes each signing certificate of the context's own package with SHA-1, Base64-encodes each
 * digest and joins them with colons. A missing package or a missing algorithm yields an empty
 * string, and so does a package with no signatures.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignatures {
    @JvmStatic
    fun getSignatureHash(ctx: Context): String {
        return try {
            val signatures: Array<Signature> = ctx.packageManager.getPackageInfo(
                ctx.packageName, PackageManager.GET_SIGNATURES
            ).signatures ?: emptyArray()

            val hashs = StringBuilder()

            val md = MessageDigest.getInstance("SHA1")

            for (signature in signatures) {
                // digest() resets md, so each certificate is hashed on its own rather than chained
                // onto the previous one.
                md.update(signature.toByteArray())
                val hash = md.digest()
                val base64Hash = Base64.encodeToString(hash, 0)
                hashs.append(base64Hash).append(":")
            }

            // drop the trailing separator
            if (hashs.isNotEmpty()) hashs.setLength(hashs.length - 1)
            hashs.toString()
        } catch (unused: PackageManager.NameNotFoundException) {
            ""
        } catch (unused: NoSuchAlgorithmException) {
            ""
        }

    }
}
