/*
 * Holds one tournament record; no property has a default, so every value must be supplied.
 */
package com.zalbedex.network.model.firebase

data class Tournament(
    val id: String,
    val title: String,
    val badge_image: String,
    val begin_date: String,
    val end_date: String,
    val related_topic: String,
    val reward_url: String,
    val users: List<User>
)
