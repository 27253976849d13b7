/*
 * Pairs each count direction with its sign text, "+" or "-".
 */
package com.zalbedex.enums

enum class ECountAnimAction(val sign: String) {
    INCREASE("+"),
    DECREASE("-")
}
