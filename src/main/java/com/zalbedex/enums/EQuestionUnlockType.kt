/*
 * Four constants naming how a question is unlocked, NON included.
 */
package com.zalbedex.enums

enum class EQuestionUnlockType {
    NON,
    VIDEO,
    COINS,
    IAP
}
