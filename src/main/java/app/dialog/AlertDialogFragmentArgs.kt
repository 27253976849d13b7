/*
 * Holds the seven values an alert dialog is opened with and rebuilds them from a Bundle through
 * fromBundle. The four text keys must be present in the bundle, while the image resource, the
 * cancelable flag and the dialog type fall back to 0, true and EAlertDialogType.NON when absent.
 * equals, hashCode and toString all cover the same seven properties in the same order, so two
 * argument sets built from equal bundles compare and hash alike.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcelable
import com.zalbedex.enums.EAlertDialogType
import java.io.Serializable

/**
 * Arguments of the alert dialog; use [fromBundle] to read them from a [Bundle].
 */
class AlertDialogFragmentArgs(
    val title: String?,
    val message: String?,
    val positiveButton: String?,
    val negativeButton: String?,
    val titleImageRes: Int,
    val isDialogCancelable: Boolean,
    val dialogType: EAlertDialogType,
) : androidx.navigation.NavArgs {
    /**
     * Two instances are equal only when every one of the seven properties matches; a null text
     * equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertDialogFragmentArgs) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (positiveButton != other.positiveButton) return false
        if (negativeButton != other.negativeButton) return false
        if (titleImageRes != other.titleImageRes) return false
        if (isDialogCancelable != other.isDialogCancelable) return false
        if (dialogType != other.dialogType) return false
        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next property's hash, with a null
     * text adding 0 and the flag adding 1 or 0. For example, with all texts null, titleImageRes 0
     * and cancelable true, the result is 1 before the last step and then 31 plus the dialog type's
     * hash.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (positiveButton?.hashCode() ?: 0)
        result = 31 * result + (negativeButton?.hashCode() ?: 0)
        result = 31 * result + titleImageRes
        result = 31 * result + (if (isDialogCancelable) 1 else 0)
        result = 31 * result + dialogType.hashCode()
        return result
    }

    override fun toString(): String =
        "AlertDialogFragmentArgs(title=$title, message=$message, " +
                "positiveButton=$positiveButton, negativeButton=$negativeButton, " +
                "titleImageRes=$titleImageRes, isDialogCancelable=$isDialogCancelable, " +
                "dialogType=$dialogType)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlertDialogFragmentArgs {
            // The bundle's class loader is set to this class's loader before any read, so that the
            // dialog type value stored in the bundle can be unmarshalled by the get call below.
            bundle.classLoader = AlertDialogFragmentArgs::class.java.classLoader
            // For each text key, a key that is present with a null value yields null and is
            // accepted; only a missing key throws. The keys are checked in order, so a missing
            // title is reported before any other missing key.
            val title: String? = if (bundle.containsKey("title")) {
                bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val message: String? = if (bundle.containsKey("message")) {
                bundle.getString("message")
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            val positiveButton: String? = if (bundle.containsKey("positiveButton")) {
                bundle.getString("positiveButton")
            } else {
                throw IllegalArgumentException("Required argument \"positiveButton\" is missing and does not have an android:defaultValue")
            }
            val negativeButton: String? = if (bundle.containsKey("negativeButton")) {
                bundle.getString("negativeButton")
            } else {
                throw IllegalArgumentException("Required argument \"negativeButton\" is missing and does not have an android:defaultValue")
            }
            // Both optional primitives use their own defaults only when the key is absent; a
            // present key is read as stored.
            val titleImageRes: Int = if (bundle.containsKey("titleImageRes")) {
                bundle.getInt("titleImageRes")
            } else {
                0
            }
            val isDialogCancelable: Boolean = if (bundle.containsKey("isDialogCancelable")) {
                bundle.getBoolean("isDialogCancelable")
            } else {
                true
            }
            val dialogType: EAlertDialogType =
                if (bundle.containsKey("dialogType")) {
                    // Throws before any read when EAlertDialogType implements neither Parcelable
                    // nor Serializable, so the cast below only runs for types a Bundle can carry.
                    if (!Parcelable::class.java.isAssignableFrom(EAlertDialogType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(EAlertDialogType::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            "${EAlertDialogType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    // Unlike the text keys, a dialogType key that is present but holds null is
                    // rejected with an exception.
                    bundle.get("dialogType") as EAlertDialogType?
                        ?: throw IllegalArgumentException("Argument \"dialogType\" is marked as non-null but was passed a null value.")
                } else {
                    EAlertDialogType.NON
                }
            return AlertDialogFragmentArgs(
                title = title,
                message = message,
                positiveButton = positiveButton,
                negativeButton = negativeButton,
                titleImageRes = titleImageRes,
                isDialogCancelable = isDialogCancelable,
                dialogType = dialogType,
            )
        }
    }
}
