/*
 * Each game type carries a lowercase string id alongside its constant name.
 */
package com.zalbedex.enums

enum class EGameType(val id: String) {

    TRIVIA_QUIZ("whatisit"),
    LOGOMANIA("logomania"),
    QUIZMANIA("quizmania"),
    FIND_THE_DIFFERENCE("findthedifference");

}
