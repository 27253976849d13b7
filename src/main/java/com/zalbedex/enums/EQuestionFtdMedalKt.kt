/*
 * Strike and solving-time limits for the gold and silver EQuestionFtdMedal grades.
 */
package com.zalbedex.enums

/**
 * [EQuestionFtdMedal]
 */
const val GOLD_MAX_STRIKES = 0
const val SILVER_MAX_STRIKES = 5

const val GOLD_MAX_SOLVING_TIME = 30
const val SILVER_MAX_SOLVING_TIME = 45
