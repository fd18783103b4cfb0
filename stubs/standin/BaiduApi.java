// Stand-in for Baidu's translation services: GET /rpc/2.0/mt/texttrans/v1 (checks access_token against the tokens the
// business stand-in issued; the "translation" is a plain transform of q) and the WebSocket /ws/realtime_speech_trans.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

class BaiduApi extends Dispatcher {
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final BusinessState state;

    BaiduApi(JsonObject data, BusinessState state) {
        this.data = data;
        this.state = state;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        switch (url.encodedPath()) {
            case "/ws/realtime_speech_trans":
                JsonObject baidu = data.getAsJsonObject("baidu");
                return new MockResponse().withWebSocketUpgrade(
                        new SpeechSession(baidu.get("app_id").getAsString(), baidu.get("key").getAsString()));
            case "/rpc/2.0/mt/texttrans/v1":
                return json(textTrans(url));
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private Map<String, Object> textTrans(HttpUrl url) {
        String token = url.queryParameter("access_token");
        String from = url.queryParameter("from");
        String to = url.queryParameter("to");
        String q = url.queryParameter("q");
        // Unlike Baidu, which accepts tokens from its own OAuth service, this stub accepts only
        // the tokens that BusinessApi issued through byTokenInfo.
        if (token == null || !state.baiduTokens.contains(token)) {
            return error(110, "Access token invalid or no longer valid");
        }
        if (q == null || from == null || to == null) return error(31005, "Invalid parameter");
        List<Map<String, String>> lines = new ArrayList<>();
        for (String line : q.split("\n")) {
            Map<String, String> pair = new LinkedHashMap<>();
            pair.put("src", line);
            pair.put("dst", translate(line, to));
            lines.add(pair);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("from", from);
        result.put("to", to);
        result.put("trans_result", lines);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        out.put("log_id", System.nanoTime());
        return out;
    }

    /** The stand-in "translation": target language tag, then the words in reverse order. */
    static String translate(String text, String to) {
        // Unlike Baidu's service, which returns a real translation, this stub only tags and
        // reverses the words, so "hello big world" to "en" gives "[en] world big hello".
        List<String> words = Arrays.asList(text.trim().split("\\s+"));
        Collections.reverse(words);
        return "[" + to + "] " + String.join(" ", words);
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error_code", code);
        out.put("error_msg", msg);
        return out;
    }

    private MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }
}
