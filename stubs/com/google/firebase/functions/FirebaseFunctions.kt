// Stand-in for Firebase Cloud Functions (firebase-functions is not served by a reachable registry).
// It answers the callable "registerUserToLottery" as the game's server does for a registration it
// takes: status code 200 when the call carries an email and a name, and it keeps each registration
// it takes in `registrations`, so that a run can read it. Every other call, verifyPurchase among
// them, completes as on a reachable server that holds no record of what it is asked about: status
// code 404.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFunctions private constructor() {
    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(name)

    companion object {
        private val instance = FirebaseFunctions()
        @JvmStatic
        fun getInstance(): FirebaseFunctions = instance

        /** The registrations taken, each the call's data (email and name), in order. */
        val registrations = mutableListOf<Map<*, *>>()
    }
}

class HttpsCallableReference(val name: String) {
    fun call(data: Any?): Task<HttpsCallableResult> {
        val registration = (data as? Map<*, *>)?.takeIf {
            name == "registerUserToLottery" && it["email"]?.toString().orEmpty().isNotEmpty() &&
                it["name"]?.toString().orEmpty().isNotEmpty()
        }
        registration?.let { FirebaseFunctions.registrations.add(HashMap(it)) }
        return Tasks.forResult(HttpsCallableResult(hashMapOf<String, Any>("statusCode" to if (registration != null) 200 else 404)))
    }
}

class HttpsCallableResult(val data: Any?)
