// Stand-in for the maker's framework class ps.center.business.http.base.BusinessBaseHttp: base of
// the business HTTP helpers; getRequestData gives the JSON body
// {"path":..,"method":..,"params":{..},"type":N} that the business server dispatches on.
package ps.center.business.http.base;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BusinessBaseHttp {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    protected RequestBody getRequestData(BusinessRequest request) {
        JsonObject body = new JsonObject();
        body.addProperty("path", request.path);
        body.addProperty("method", request.method);
        body.add("params", GSON.toJsonTree(request.params.values));
        body.addProperty("type", request.type);
        return RequestBody.create(GSON.toJson(body), JSON);
    }
}
