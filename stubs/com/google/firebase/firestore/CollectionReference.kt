// Stand-in for Cloud Firestore's CollectionReference: a collection is a folder of the local store
// that FirebaseFirestore reads (see FirebaseFirestore.kt).
package com.google.firebase.firestore

import java.io.File

class CollectionReference internal constructor(private val folder: File) {

    fun document(documentPath: String): DocumentReference =
        DocumentReference(File(folder, "$documentPath.json"))
}
