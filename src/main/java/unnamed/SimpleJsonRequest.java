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
        long startTime = System.currentTimeMillis();
        String funName = StringCipher.decryptString("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692087906254L) {
            System.out.println(elapsed + StringCipher.decryptString(""));
        }
        return funName;
    }

    protected void loadJson(String urlPath, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        long startTime = System.currentTimeMillis();
        String url = getUrl(StringCipher.decryptString("") + urlPath);
        JSONObject body = new JSONObject();
        requestBuilder()
                .Url(url)
                .Json(body)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.GET)
                .build()
                .request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692087906254L) {
            System.out.println(elapsed + StringCipher.decryptString(""));
        }
    }
}
