package com.zalbedex.enums

//type of topic
enum class ETopicType {
    /**
     * Kinds of topic.
     */
    TYPE_NORMAL,
    TYPE_MC,
    TYPE_FTD
}
