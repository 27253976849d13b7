// Stand-in for Cloud Firestore's FirebaseFirestoreException: a document of the local store that
// FirebaseFirestore reads (see FirebaseFirestore.kt) could not be read.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(message: String, cause: Throwable) : FirebaseException(message, cause)
