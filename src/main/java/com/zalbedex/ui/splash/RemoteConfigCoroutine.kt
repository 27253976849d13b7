/*
 * Suspends on the view model's callInitRemoteConfigManager and returns once it does.
 */
package com.zalbedex.ui.splash

internal suspend fun SplashFragmentViewModel.RemoteConfigCoroutine() {
    callInitRemoteConfigManager()
}
