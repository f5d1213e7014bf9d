/*
 * Builds server URLs from the string resource server_url, read through Utils, so Utils.init must
 * run first.
 */
package unnamed

import android.net.Uri
import com.blankj.utilcode.util.Utils
import com.depriv.comme.R

object UrlHelper {
    /** The server's base URL: the setting server_url. */
    fun host(): String = Utils.getApp().getString(R.string.server_url)

    /** The URL of the server's page [name], with [params] as its query. */
    fun getUrl(name: String, params: Map<String, String>?): String =
        Uri.parse(host()).buildUpon().appendPath("page").appendPath(name).apply {
            // appendQueryParameter percent-encodes keys and values. For example, name help with a
            // = "b c" gives host/page/help?a=b%20c. Null params add no query.
            params?.forEach { (key, value) -> appendQueryParameter(key, value) }
        }.build().toString()
}
