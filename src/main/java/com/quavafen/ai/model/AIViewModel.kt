/*
 * Fetches from the server at UrlHelper.host. Each load runs on TaskExecutor, reads the whole
 * response as text, parses it as JSON and posts the result to a LiveData that the UI observes. The
 * three streams are independent, and only their read-only views leave the class. A network or JSON
 * error throws on the pool thread and nothing is posted.
 */
package com.quavafen.ai.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obraren.tool.utils.TaskExecutor
import com.quavafen.ai.model.bean.AiConfigBean
import com.quavafen.ai.model.bean.AiResultBean
import com.quavafen.ai.model.bean.ResolutionBean
import com.quavafen.ai.model.bean.StyleBean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.UrlHelper
import java.net.URL
import java.net.URLEncoder

/** The AI server's keywords, configuration (sizes, styles) and generated images. */
class AIViewModel : ViewModel() {

    private val result = MutableLiveData<AiResultBean>()
    private val keywords = MutableLiveData<List<String>>()
    private val config = MutableLiveData<AiConfigBean>()

    fun resultLiveData(): LiveData<AiResultBean> = result

    fun keywordLiveData(): LiveData<List<String>> = keywords

    fun configLiveData(): LiveData<AiConfigBean> = config

    /**
     * Each parameter is URL-encoded, so spaces or an ampersand in the prompt stay inside their
     * value. For example, the prompt "red car" becomes prompt=red+car.
     */
    fun generate(prompt: String, styleName: String, modelName: String) = TaskExecutor.execute {
        val query = "prompt=" + encode(prompt) + "&style=" + encode(styleName) + "&model=" + encode(modelName)
        // If the key imageBase64 is absent, optString gives an empty string rather than null.
        result.postValue(AiResultBean(JSONObject(get("/ai/generate?$query")).optString("imageBase64")))
    }

    fun loadKeywords() = TaskExecutor.execute {
        val array = JSONArray(get("/ai/keywords"))
        // The list keeps the server's order, one entry per array element.
        keywords.postValue(List(array.length()) { array.getString(it) })
    }

    fun loadConfig() = TaskExecutor.execute {
        val json = JSONObject(get("/ai/config"))
        // A missing list key gives null for that list through optJSONArray, not an empty list.
        config.postValue(AiConfigBean(
            json.optJSONArray("resolutionList")?.let { list(it) { item -> ResolutionBean(item.getString("desc"), item.getString("type")) } },
            json.optJSONArray("styleList")?.let { list(it) { item -> StyleBean(item.getString("desc"), item.getString("type")) } }
        ))
    }

    /**
     * A blocking read, which is why every caller above runs it on the pool.
     */
    private fun get(path: String) = URL(UrlHelper.host() + path).readText()

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")

    /**
     * Maps each element of array in order, and an element that is not an object makes
     * getJSONObject throw JSONException.
     */
    private fun <T> list(array: JSONArray, map: (JSONObject) -> T) = List(array.length()) { map(array.getJSONObject(it)) }
}
