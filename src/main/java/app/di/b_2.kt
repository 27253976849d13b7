/*
 * Builds a JSON object from values looked up by the key list, and replaces its "md" entry whenever
 * c.b_2.a returns a non-null result.
 */
package app.di

import com.ironsource.environment.j_2
import org.json.JSONException
import org.json.JSONObject

class b_2 {

    private val mTokenKeyList: ArrayList<String> = ArrayList(a_2().a)

    init {
        j_2()
    }

    @Throws(JSONException::class)
    fun a(): JSONObject =
        j_2.getDataByKeys(mTokenKeyList).let { tokenDataJson ->
            com.ironsource.environment.c.b_2.a(
                tokenDataJson.optJSONObject("md")
            )?.let {
                // When c.b_2.a returns null, the original "md" value stays in place.
                tokenDataJson.put("md", it)
            }
            tokenDataJson
        }
}
