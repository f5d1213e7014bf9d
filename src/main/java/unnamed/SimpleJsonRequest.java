/*
 * Sends GET requests through the BaseNetController request builder and hands the JSONObject
 * response, or the failure, to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.template.StringCipher;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class SimpleJsonRequest extends BaseNetController {

    protected SimpleJsonRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringCipher.decryptString("");
    }

    protected void loadJson(String urlPath, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        // The given path is appended to a decrypted prefix, and the joined string is passed to
        // getUrl to form the request URL.
        String url = getUrl(StringCipher.decryptString("") + urlPath);
        // An empty JSON body is attached even though the request method is GET.
        JSONObject body = new JSONObject();
        requestBuilder()
                .Url(url)
                .Json(body)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.GET)
                .build()
                .request();
    }
}
