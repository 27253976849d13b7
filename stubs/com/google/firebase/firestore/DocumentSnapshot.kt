// Stand-in for Cloud Firestore's DocumentSnapshot: the text of one JSON document of the local store
// that FirebaseFirestore reads (see FirebaseFirestore.kt), mapped to a class by its field names with Gson.
package com.google.firebase.firestore

import com.google.gson.Gson

class DocumentSnapshot internal constructor(private val json: String?) {

    fun exists(): Boolean = json != null

    /** Null when the document does not exist. */
    fun <T> toObject(valueType: Class<T>): T? = json?.let { Gson().fromJson(it, valueType) }
}
