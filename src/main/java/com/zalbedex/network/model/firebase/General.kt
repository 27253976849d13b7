/*
 * Bundles a GeneralDocument, a DataDocument and a TournamentsDocument; no field has a default.
 */
package com.zalbedex.network.model.firebase

data class General(
    val generalData: GeneralDocument,
    val data: DataDocument,
    val tournamentsDocument: TournamentsDocument
)
