/*
 * Converts lists of strings, game titles, points and topic titles to and from JSON with Gson,
 * creating a new Gson on every call. When the first parsed model has all its checked fields empty
 * or zero, each model parser reads the same JSON again as the matching dummy class and copies its
 * fields into new models. If that second read is null or empty, the first parse is kept.
 */
package db.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalbedex.db.models.GameTitleModel
import com.zalbedex.db.models.GameTitleModelDummy
import com.zalbedex.db.models.PointModel
import com.zalbedex.db.models.PointModelDummy
import com.zalbedex.db.models.TopicTitleModel
import com.zalbedex.db.models.TopicTitleModelDummy
import collections.CollectionsUtil

object Converters {
    @JvmStatic
    fun fromJsonStringList(value: String): List<String> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps List<String> at runtime despite erasure, so Gson
        // knows to build string elements.
        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(value, type)
    }

    @JvmStatic
    fun toJsonStringList(value: List<String>): String {
        val gson = Gson()
        return gson.toJson(value)
    }

    /**
     * Each serializer hands Gson its list with a type token for that list type, and Gson writes
     * null elements as JSON null.
     */
    fun gameTitleListToJson(gameTitleList: List<GameTitleModel>): String? {
        val gson = Gson()
        val type = object : TypeToken<List<GameTitleModel?>?>() {}.type
        return gson.toJson(gameTitleList, type)
    }

    fun pointArrayListToJson(pointArrayList: ArrayList<PointModel?>): String? {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<PointModel?>?>() {}.type
        return gson.toJson(pointArrayList, type)
    }

    fun pointListToJson(pointList: List<PointModel?>): String? {
        val gson = Gson()
        val type = object : TypeToken<List<PointModel?>?>() {}.type
        return gson.toJson(pointList, type)
    }

    fun topicTitleListToJson(topicTitleList: List<TopicTitleModel?>): String? {
        val gson = Gson()
        val type = object : TypeToken<List<TopicTitleModel?>?>() {}.type
        return gson.toJson(topicTitleList, type)
    }

    /**
     * Gson yields null for null or empty input, and that null is returned as is; an empty JSON
     * array comes back as the parsed empty list.
     */
    fun gameTitleListFromJson(jsonString: String?): List<GameTitleModel?>? {
        val gson = Gson()
        val type = object : TypeToken<List<GameTitleModel?>?>() {}.type
        val gameTitleList: List<GameTitleModel>? = gson.fromJson(jsonString, type)
        if (gameTitleList == null) return null
        if (gameTitleList.isEmpty()) return gameTitleList
        //XXX: Если все значения пустые, то список моделей GameTitleModelDummy
        if ((gameTitleList.first().languageCode.isEmpty()) &&
            (gameTitleList.first().countryCode.isEmpty()) &&
            (gameTitleList.first().image.isEmpty()) &&
            (gameTitleList.first().title.isEmpty())
        ) {
            // Only the first element is tested; when its four strings are all empty, the JSON is
            // read again as GameTitleModelDummy.
            val gtModelDummies: ArrayList<GameTitleModelDummy>? = gson.fromJson<ArrayList<GameTitleModelDummy>>(
                jsonString, object : TypeToken<ArrayList<GameTitleModelDummy?>>() {}.type
            )
            val gtNewModelList: MutableList<GameTitleModel> = ArrayList<GameTitleModel>()
            if (gtModelDummies != null) {
                if (!gtModelDummies.isEmpty()) {
                    for (gtDummy in gtModelDummies) {
                        // Dummy fields are passed by position as languageCode, countryCode, image
                        // and title.
                        val gtNewModel: GameTitleModel = GameTitleModel(
                            gtDummy.languageCode,
                            gtDummy.countryCode,
                            gtDummy.image,
                            gtDummy.title
                        )
                        gtNewModelList.add(gtNewModel)
                    }
                    return gtNewModelList
                }
            }
        }
        // Reached when the first title has a non-empty field or when the dummy read gave null or
        // nothing; the parsed list goes through CollectionsUtil.copyList.
        return CollectionsUtil.copyList<GameTitleModel?>(gameTitleList)
    }

    /**
     * Points follow the same flow, but this variant returns the parsed ArrayList itself at the end
     * instead of a copy.
     */
    fun pointArrayListFromJson(jsonString: String?): ArrayList<PointModel?>? {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<PointModel?>?>() {}.type
        val pointList: ArrayList<PointModel?>? = gson.fromJson(jsonString, type)
        if (pointList == null) return null
        if (pointList.isEmpty()) return pointList
        //XXX: Если все значения пустые, то список моделей PointModelDummy
        if ((pointList.first()?.x == 0f) &&
            (pointList.first()?.y == 0f) &&
            (pointList.first()?.imageSize == 0f)
        ) {
            // Reached only for a non-null first point whose x, y and imageSize are all exactly 0f;
            // a point with x = 0.5 skips it, and a null first element fails the safe-call
            // comparisons.
            val gtModelDummies: ArrayList<PointModelDummy>? = gson.fromJson<ArrayList<PointModelDummy>>(
                jsonString,
                object : TypeToken<ArrayList<PointModelDummy?>?>() {}.type
            )
            val gtNewModelList = ArrayList<PointModel?>()
            if (gtModelDummies != null) {
                if (!gtModelDummies.isEmpty()) {
                    for (gtDummy in gtModelDummies) {
                        // x and y go through the constructor, and imageSize and isFound are set
                        // afterwards, so all four dummy fields carry over.
                        val pointDummy: PointModel = PointModel(gtDummy.x, gtDummy.y)
                        pointDummy.imageSize = gtDummy.imageSize
                        pointDummy.isFound = gtDummy.isFound
                        gtNewModelList.add(pointDummy)
                    }
                    return gtNewModelList
                }
            }
        }
        return pointList
    }

    /**
     * List variant of pointArrayListFromJson with the same zero test and dummy conversion, except
     * that its final return goes through CollectionsUtil.copyList.
     */
    fun pointListFromJson(jsonString: String?): List<PointModel?>? {
        val gson = Gson()
        val type = object : TypeToken<List<PointModel?>?>() {}.type
        // Gson builds an ArrayList for a List type by default, so the result fits this ArrayList
        // variable.
        val pointList: ArrayList<PointModel>? = gson.fromJson(jsonString, type)
        if (pointList == null) return null
        if (pointList.isEmpty()) return pointList
        //XXX: Если все значения пустые, то список моделей PointModelDummy
        if ((pointList.first().x == 0f) &&
            (pointList.first().y == 0f) &&
            (pointList.first().imageSize == 0f)
        ) {
            val gtModelDummies: ArrayList<PointModelDummy>? = gson.fromJson<ArrayList<PointModelDummy>>(
                jsonString, object : TypeToken<ArrayList<PointModelDummy?>?>() {}.type
            )
            val gtNewModelList = ArrayList<PointModel?>()
            if (gtModelDummies != null) {
                if (!gtModelDummies.isEmpty()) {
                    for (gtDummy in gtModelDummies) {
                        val pointDummy: PointModel = PointModel(gtDummy.x, gtDummy.y)
                        pointDummy.imageSize = gtDummy.imageSize
                        pointDummy.isFound = gtDummy.isFound
                        gtNewModelList.add(pointDummy)
                    }
                    return gtNewModelList
                }
            }
        }
        return CollectionsUtil.copyList<PointModel?>(pointList)
    }

    /**
     * Topic titles trigger the dummy read when the first model's name and code are both empty;
     * otherwise the parsed list is returned unchanged.
     */
    fun topicTitleListFromJson(jsonString: String?): List<TopicTitleModel?>? {
        val gson = Gson()
        val type = object : TypeToken<List<TopicTitleModel?>?>() {}.type
        val topicTitleModels: List<TopicTitleModel>? = gson.fromJson(jsonString, type)
        if (topicTitleModels == null) return null
        if (topicTitleModels.isEmpty()) return topicTitleModels
        //XXX: Если все значения пустые, то список моделей TopicTitleModelDummy
        if ((topicTitleModels.first().name.isEmpty()) &&
            (topicTitleModels.first().code.isEmpty())
        ) {
            val ttModelDummies: List<TopicTitleModelDummy>? = gson.fromJson(
                jsonString, object : TypeToken<List<TopicTitleModelDummy?>?>() {}.type
            )
            val ttNewModelList = ArrayList<TopicTitleModel?>()
            if (ttModelDummies != null) {
                if (!ttModelDummies.isEmpty()) {
                    for (ttDummy in ttModelDummies) {
                        // The TopicTitleModel constructor takes code before name.
                        val ttNewModel: TopicTitleModel = TopicTitleModel(ttDummy.code, ttDummy.name)
                        ttNewModelList.add(ttNewModel)
                    }
                    return ttNewModelList
                }
            }
        }
        return topicTitleModels
    }
}
