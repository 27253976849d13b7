/*
 * Reads and changes topic rows keyed by locale code and topic id. setTopicStarted, unlockTopic,
 * markFinished and markPurchased each take only those two keys, while update and updateTopics take
 * whole models. getTopic takes the id before the locale, the reverse of the other members; it and
 * getFirstTopicByLocale may return null.
 */
package app.db.question

import com.zalbedex.db.models.TopicModel

/** Access to topic_table; TopicDaoImpl is the implementation the database creates. */
interface TopicDao {
    suspend fun insertTopic(topic: TopicModel)
    suspend fun updateTopics(topics: ArrayList<TopicModel>)
    suspend fun update(topic: TopicModel)
    suspend fun setTopicStarted(topicLocale: String, topicId: Int)
    suspend fun unlockTopic(topicLocale: String, topicId: Int)
    suspend fun markFinished(topicLocale: String, topicId: Int)
    suspend fun markPurchased(topicLocale: String, topicId: Int)
    suspend fun getFirstTopicByLocale(topicLocale: String): TopicModel?
    suspend fun getTopics(topicLocale: String): List<TopicModel>
    suspend fun getTopic(topicId: Int, topicLocale: String): TopicModel?
}
