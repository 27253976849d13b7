package com.zalbedex.network.model.firebase

/**
 * Data holder for info located in firebase.<br>
 */
data class FSGeneralData(
    val androidStoreVersion: Int = 1,
    val androidMinAppVersion: Int = 1,
    val igUsername: String = "gamestudio.example",
    val fbId: String = "YOUR_FB_PAGE_ID",
    val ttUsername: String = "gamestudio.example",
    val privacyPolicyUrl: String = "https://gamestudio.example/privacy-policy",
    val dbInfoList: List<FSDbInfo> = emptyList()
)
