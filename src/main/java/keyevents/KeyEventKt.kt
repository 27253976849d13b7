/*
 * Exposes asKeyEvent, which returns the given Android KeyEvent unchanged.
 */
package keyevents

import android.view.KeyEvent

public fun asKeyEvent(nativeKeyEvent: KeyEvent): KeyEvent = nativeKeyEvent
