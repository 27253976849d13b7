// Stand-in for Cloud Firestore's DocumentReference: a document is one JSON file of the local store
// that FirebaseFirestore reads (see FirebaseFirestore.kt).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.IOException

class DocumentReference internal constructor(private val file: File) {

    /** A missing file is a document that does not exist; an unreadable one fails the task. */
    fun get(): Task<DocumentSnapshot> = try {
        Tasks.forResult(DocumentSnapshot(if (file.isFile) file.readText() else null))
    } catch (e: IOException) {
        Tasks.forException(FirebaseFirestoreException("Failed to get document ${file.path}", e))
    }
}
