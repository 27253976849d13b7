/*
 * Wraps a TopicModel; shaped like TopicOpenItem but kept as a distinct type.
 */
package com.zalbedex.dataClasses

import com.zalbedex.db.models.TopicModel

data class TopicLockItem(
    val topicModel: TopicModel
)
