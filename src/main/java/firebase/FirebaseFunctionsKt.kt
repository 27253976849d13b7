/*
 * Adds a functions property to Firebase that returns FirebaseFunctions.getInstance().
 */
package firebase

import com.google.firebase.Firebase
import firebase.FirebaseFunctions

public val Firebase.functions: FirebaseFunctions get() = FirebaseFunctions.getInstance()
