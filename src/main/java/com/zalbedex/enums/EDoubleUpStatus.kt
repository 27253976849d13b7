/*
 * Two states, INITIAL then REWARDED, in declaration order.
 */
package com.zalbedex.enums

enum class EDoubleUpStatus {
    INITIAL,

    REWARDED
    
}
