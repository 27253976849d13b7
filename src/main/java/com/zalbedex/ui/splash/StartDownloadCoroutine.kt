/*
 * Runs the remote config setup and the Firestore game-data download at the same time as two async
 * children of the caller's scope, then waits for each in turn. Failures are logged and not
 * rethrown, so the function finishes normally even if both tasks fail. Expected Firebase errors
 * are logged as plain messages, cancellations go to SplashFragmentViewModel.logError, and any
 * other Exception is logged through Logger.logError.
 */
package com.zalbedex.ui.splash

import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import common.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun SplashFragmentViewModel.StartDownloadCoroutine(scope: CoroutineScope) {
    // Both async blocks are created before either await, so the download does not wait for remote
    // config.
    val remoteConfig = scope.async {
        RemoteConfigCoroutine()
    }

    val firestore = scope.async {
        FirestoreDownloadCoroutine()
    }

    // A remote config failure is caught here, so the Firestore result below is still awaited.
    try {
        remoteConfig.await()
    } catch (e: Exception) {
        when (e) {
            is FirebaseRemoteConfigClientException,
            is FirebaseRemoteConfigServerException,
            is FirebaseRemoteConfigFetchThrottledException -> {
                Logger.logMessage("SplashFragmentViewModel-> startDownloadingData-> initRemoteConfigManager-> Exception: ${e.message}")
            }

            is CancellationException -> {
                SplashFragmentViewModel.logError(e, "startDownloadingData-> initRemoteConfigManager")
            }

            else -> {
                Logger.logError(
                    e,
                    "SplashFragmentViewModel-> startDownloadingData-> initRemoteConfigManager-> Exception: ${e.message}"
                )
            }
        }
    }

    try {
        firestore.await()
    } catch (e: Exception) {
        when (e) {
            is FirebaseFirestoreException -> {
                Logger.logMessage("SplashFragmentViewModel-> startDownloadingData-> downloadFirestoreGameData-> Exception: ${e.message}")
            }

            is CancellationException -> {
                SplashFragmentViewModel.logError(e, "startDownloadingData-> downloadFirestoreGameData")
            }

            else -> {
                Logger.logError(
                    e,
                    "SplashFragmentViewModel-> startDownloadingData-> downloadFirestoreGameData-> Exception: ${e.message}"
                )
            }
        }
    }
}
