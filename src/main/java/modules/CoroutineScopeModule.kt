/*
 * Builds the app-wide scope; its SupervisorJob keeps one failed child from cancelling the rest.
 */
package modules

import coroutines.AppScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object CoroutineScopeModule {
    @JvmStatic
    fun provide(): AppScope = AppScope(CoroutineScope(SupervisorJob()))
}
