/*
 * Holds social account names, a privacy link and a database version; all defaulted, so Kotlin adds
 * a no-argument constructor.
 */
package com.zalbedex.network.model.firebase

data class GeneralDocument(
    val igUsername: String = "quiz_app_official",
    val fbId: String = "YOUR_FACEBOOK_PAGE_ID",
    val ttUsername: String = "quiz_app_official",
    val privacyPolicyUrl: String = "https://quizapp.example/privacy-policy",
    val dbVersion: Int = 1
)
