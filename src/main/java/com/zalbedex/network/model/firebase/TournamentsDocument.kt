/*
 * Wraps the list of Tournament objects held by one tournaments document.
 */
package com.zalbedex.network.model.firebase

data class TournamentsDocument(
    val tournamentList: List<Tournament>,
)
