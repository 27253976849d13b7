/*
 * Suspends on the view model's callDownloadFirestoreGameData and returns once it does.
 */
package com.zalbedex.ui.splash

internal suspend fun SplashFragmentViewModel.FirestoreDownloadCoroutine() {
    callDownloadFirestoreGameData()
}
