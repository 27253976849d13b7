/*
 * Loading or retry state with a message; defaults mean a plain in-progress load.
 */
package com.zalbedex.dataClasses

data class LoadingStateItem(
    val isLoading: Boolean = true,
    val isRetry: Boolean = false,
    val errorMessage: String = ""
)
