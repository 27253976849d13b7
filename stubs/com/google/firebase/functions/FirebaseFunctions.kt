// Stand-in for Firebase Cloud Functions (firebase-functions is not served by a reachable registry).
// It answers like a reachable server that holds no record of what it is asked about: every call
// completes with status code 404.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFunctions private constructor() {
    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(name)

    companion object {
        private val instance = FirebaseFunctions()
        @JvmStatic
        fun getInstance(): FirebaseFunctions = instance
    }
}

class HttpsCallableReference(val name: String) {
    fun call(data: Any?): Task<HttpsCallableResult> =
        Tasks.forResult(HttpsCallableResult(hashMapOf<String, Any>("statusCode" to 404)))
}

class HttpsCallableResult(val data: Any?)
