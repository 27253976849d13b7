package collections

/** List helpers of db.gson.Converters. */
object CollectionsUtil {
    /** A new list with the same elements, so the caller may change it freely. */
    fun <T> copyList(list: List<T>): List<T> = ArrayList(list)
}
