/*
 * Calls callLoadAssetsData and then callStartDownloadingData, one after the other.
 */
package com.zalbedex.ui.splash

internal suspend fun SplashFragmentViewModel.StartupCoroutine() {
    callLoadAssetsData()
    callStartDownloadingData()
}
