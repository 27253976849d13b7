/*
 * Five event dialog kinds for level, topic and game milestones.
 */
package com.zalbedex.enums

enum class EEventDialogType {
    LEVEL_UNLOCK,
    LEVEL_FINISH,
    TOPIC_UNLOCK,
    TOPIC_FINISH,
    GAME_FINISH
}
