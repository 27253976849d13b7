package converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalbedex.db.models.PointModel
import db.gson.Converters

/**
 * Column converters of question_table and topic_table: maps and lists are kept as JSON text. An
 * empty or NULL column (the migrations' DEFAULT '') reads back as an empty map or list.
 */
object QuestionConverters {
    fun mapToString(map: Map<String, String>?): String? = map?.let { Gson().toJson(it) }

    fun stringToMap(value: String?): MutableMap<String, String> {
        if (value.isNullOrEmpty()) return mutableMapOf()
        val type = object : TypeToken<MutableMap<String, String>>() {}.type
        return Gson().fromJson<MutableMap<String, String>>(value, type) ?: mutableMapOf()
    }

    fun listToString(list: List<String>?): String? = list?.let { Converters.toJsonStringList(it) }

    fun stringToList(value: String?): List<String> =
        if (value.isNullOrEmpty()) emptyList() else Converters.fromJsonStringList(value) ?: emptyList()

    fun ftdPointsToString(points: List<PointModel>?): String? = points?.let { Converters.pointListToJson(it) }

    fun tapPointsToString(points: ArrayList<PointModel>?): String? =
        points?.let { Converters.pointArrayListToJson(ArrayList<PointModel?>(it)) }

    fun stringToPointList(value: String?): List<PointModel> =
        Converters.pointListFromJson(value.orEmpty())?.filterNotNull() ?: emptyList()

    fun stringToPointArrayList(value: String?): ArrayList<PointModel> =
        ArrayList(Converters.pointArrayListFromJson(value.orEmpty())?.filterNotNull() ?: emptyList())
}
