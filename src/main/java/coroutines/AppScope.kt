package coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * The application's coroutine scope, the type under which DaggerAppComponent binds it; it lives as
 * long as the process.
 */
class AppScope(scope: CoroutineScope) : CoroutineScope by scope
