/*
 * Writes two JSON files under a temporary General folder and points FirebaseFirestore at that
 * folder through a system property. It then reads them back as documents of the collection that
 * FirestoreInstanceProvider opens, and checks every mapped topic and question against the packaged
 * images and its topic type's rules.
 */
package com.zalbedex.ui.splash

import android.app.Application
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.JsonParser
import com.zalbedex.db.models.PointModel
import com.zalbedex.db.models.TopicModel
import com.zalbedex.enums.ELanguage
import com.zalbedex.network.model.firebase.DataDocument
import com.zalbedex.network.model.firebase.GeneralDocument
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The splash download reads General/generalData and General/data from the Firestore folder that the
 * setting names; the bundled database, served that way, maps onto the models as the splash saves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirestoreDownloadTest {
    @get:Rule
    val store = TemporaryFolder()

    @Test
    fun theBundledDatabaseServedAsTheGeneralDocumentsMapsOntoTheModels() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        System.setProperty(FirebaseFirestore.FOLDER_PROPERTY, store.root.path)
        // Only the General.data subtree of the shipped database asset is served, so the mapping is
        // tested on the same content the app bundles.
        val bundled = context.assets.open("Database/Prod/Data.json").reader().readText()
        val folder = store.newFolder("General")
        File(folder, "generalData.json").writeText("""{"dbVersion": 2}""")
        File(folder, "data.json").writeText(
            JsonParser.parseString(bundled).asJsonObject["General"].asJsonObject["data"].toString()
        )

        // The finally clears the property even when opening the collection throws, and the reads
        // below go through the collection already opened.
        val general = try {
            FirestoreInstanceProvider().collection("General")
        } finally {
            System.clearProperty(FirebaseFirestore.FOLDER_PROPERTY)
        }
        assertEquals(2, general.document("generalData").get().await().toObject(GeneralDocument::class.java)!!.dbVersion)
        // No tournaments.json was written, so this snapshot does not exist and toObject gives
        // null.
        val missing = general.document("tournaments").get().await()
        assertFalse(missing.exists())
        assertNull(missing.toObject(DataDocument::class.java))

        val data = general.document("data").get().await().toObject(DataDocument::class.java)!!
        // With duplicate topic ids the last one wins; getValue below throws for a topicId missing
        // here, which fails the test.
        val topics = data.topicList.associateBy { it.id }
        assertEquals(setOf(TopicModel.TYPE_NORMAL, TopicModel.TYPE_MC, TopicModel.TYPE_FTD), topics.values.map { it.type }.toSet())
        for (q in data.questionList) {
            // A question of an unknown topic is dropped, and one without its picture shows none.
            val topic = topics.getValue(q.topicId)
            assertTrue(topic.getTitle(ELanguage.EN.code).isNotEmpty())
            // open throws if the picture is missing; close only releases the stream.
            context.assets.open("images/questions/${topic.folder}/${q.image}").close()
            when (topic.type) {
                TopicModel.TYPE_NORMAL -> assertTrue(q.getAnswerTxt(ELanguage.EN.code)!!.isNotEmpty())
                TopicModel.TYPE_MC -> assertTrue(q.correctAnswerIndex in q.answers.indices && q.mcAnswersCount <= q.answers.size)
                TopicModel.TYPE_FTD -> {
                    // An FTD topic also needs the edited picture, e.g. q12.jpg is also opened as
                    // q12_edited.jpg.
                    context.assets.open("images/questions/${topic.folder}/${q.image.replace(".jpg", "_edited.jpg")}").close()
                    assertTrue(q.ftdPoints.isNotEmpty())
                    for (p in q.ftdPoints.map(::PointModel))
                        // Each point's square of side imageSize must fit inside 0..1200 on both
                        // axes: x 1000 with size 200 passes, size 201 fails.
                        assertTrue(p.x >= 0 && p.y >= 0 && p.x + p.imageSize <= 1200 && p.y + p.imageSize <= 1200)
                }
            }
        }
    }
}
