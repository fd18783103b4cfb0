// Stand-in for the maker's framework class ps.center.business.http.base.BusinessRequest: the
// descriptor of one business call (server path, get/post, parameters, type number) that
// BusinessBaseHttp turns into the JSON body of POST {baseUrl}center/request.
package ps.center.business.http.base;

import java.util.LinkedHashMap;
import java.util.Map;

public class BusinessRequest {
    final String path;
    final String method;
    final Params params;
    final int type;

    public BusinessRequest(String path, String method, Params params, int type) {
        this.path = path;
        this.method = method;
        this.params = params == null ? new Params() : params;
        this.type = type;
    }

    public static class Params {
        final Map<String, Object> values = new LinkedHashMap<>();

        public Params add(String name, Object value) {
            values.put(name, value);
            return this;
        }
    }
}
