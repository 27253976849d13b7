/*
 * Wraps a TopicModel; shaped like TopicLockItem but kept as a distinct type.
 */
package com.zalbedex.dataClasses

import com.zalbedex.db.models.TopicModel

data class TopicOpenItem(
    val topicModel: TopicModel
)
