// Stand-in for Cloud Firestore's FirebaseFirestore (com.google.firebase:firebase-firestore), which no
// reachable registry serves. Documents are read from a local folder, one JSON file per document:
// <folder>/<collection>/<document>.json. The folder is the system property "firestore.dir", by default
// "firestore" in the files dir of the default FirebaseApp's context.
package com.google.firebase.firestore

import com.google.firebase.FirebaseApp
import java.io.File

class FirebaseFirestore private constructor(private val folder: File) {

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(File(folder, collectionPath))

    companion object {
        const val FOLDER_PROPERTY = "firestore.dir"

        /** Like the real one, needs the default FirebaseApp unless the folder property is set. */
        @JvmStatic
        fun getInstance(): FirebaseFirestore = FirebaseFirestore(
            System.getProperty(FOLDER_PROPERTY)?.let(::File)
                ?: File(FirebaseApp.getInstance().applicationContext.filesDir, "firestore")
        )
    }
}
