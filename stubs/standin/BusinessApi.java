// Stand-in for the app maker's business API server: answers POST /center/request ({path,method,params,type}, caller from
// the "uid" header) with the envelope {code,msg,data}, sent as URL-encoded Base64 of the UTF-8 JSON; serves /img/RRGGBB.png.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

class BusinessApi extends Dispatcher {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final BusinessState state;

    BusinessApi(JsonObject data, BusinessState state) {
        this.data = data;
        this.state = state;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if ("GET".equals(request.getMethod()) && path.matches("/img/[0-9A-Fa-f]{6}\\.png")) {
            return image(path.substring(5, 11));
        }
        if (!"POST".equals(request.getMethod()) || !"/center/request".equals(path)) {
            return new MockResponse().setResponseCode(404);
        }
        Long uid = null;
        try {
            uid = Long.valueOf(request.getHeader("uid"));
            state.users.add(uid);
        } catch (NumberFormatException ignored) {
        }
        try {
            JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            JsonObject params = body.has("params") && body.get("params").isJsonObject()
                    ? body.getAsJsonObject("params") : new JsonObject();
            return answer(body.get("path").getAsString(), params, uid, request);
        } catch (RuntimeException e) {
            return envelope(400, "bad request: " + e, null);
        }
    }

    private MockResponse answer(String path, JsonObject params, Long uid, RecordedRequest request) {
        switch (path) {
            case "/api/center/getAppConfig":
                return envelope(200, "success", data.get("appConfig"));
            case "/api/center/getAbilityConfig":
                return envelope(200, "success", data.get("ability"));
            case "/api/center/getPayPage":
                return envelope(200, "success", data.get("payPage"));
            case "/api/article/getMovieInfo":
                return envelope(200, "success", movies(param(params, "category"), request));
            case "/api/translate/byVoiceTransConfig":
                return envelope(200, "success", data.get("baidu"));
            case "/api/translate/byTokenInfo": {
                String token = randomHex(32);
                state.baiduTokens.add(token);
                return envelope(200, "success", Map.of("token", token));
            }
            case "/api/common/getStsToken":
                return envelope(200, "success", stsToken());
            case "/api/translate/bySurplusDurationInfo":
                return envelope(200, "success", surplus(param(params, "identifier")));
        }
        if (uid == null) return envelope(401, "missing uid", null);
        switch (path) {
            case "/api/translate/reportDurationInfo": {
                int used = state.usedSeconds.merge(uid, Integer.parseInt(param(params, "time")), Integer::sum);
                return envelope(200, "success", Map.of("consume_time", String.valueOf(used)));
            }
            case "/api/cost/addMoneyInfo":
                state.costs.merge(uid, Double.parseDouble(param(params, "cost")), Double::sum);
                return envelope(200, "success", Map.of("module_id", String.valueOf(param(params, "module_id"))));
            case "/api/cost/getMoneyStatus":
                return envelope(200, "success", Map.of("status", state.costs.containsKey(uid) ? "1" : "0"));
            default:
                return envelope(404, "unknown path: " + path, null);
        }
    }

    private static String param(JsonObject params, String name) {
        JsonElement e = params.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private JsonArray movies(String category, RecordedRequest request) {
        JsonArray out = new JsonArray();
        String base = "http://" + request.getHeader("Host") + "/";
        for (JsonElement e : data.getAsJsonArray("movies")) {
            JsonObject movie = e.getAsJsonObject().deepCopy();
            if (!movie.get("category").getAsString().equals(category)) continue;
            String img = movie.has("img") ? movie.get("img").getAsString() : "";
            if (img.startsWith("/")) movie.addProperty("img", base + img.substring(1));
            out.add(movie);
        }
        return out;
    }

    private Map<String, Object> stsToken() {
        String id = "AKID" + randomHex(16);
        String key = randomHex(20);
        state.tencentKeys.put(id, key);
        Instant expires = Instant.now().plusSeconds(1800);
        Map<String, Object> credentials = new LinkedHashMap<>();
        credentials.put("TmpSecretId", id);
        credentials.put("TmpSecretKey", key);
        credentials.put("Token", randomHex(40));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("RequestId", randomHex(16));
        out.put("Expiration", expires.toString());
        out.put("ExpiredTime", String.valueOf(expires.getEpochSecond()));
        out.put("Credentials", credentials);
        return out;
    }

    /** Remaining time of the uid whose md5(String.valueOf(uid)) is the identifier; nothing bought: status "0". */
    private Map<String, String> surplus(String identifier) {
        long uid = -1;
        for (Long candidate : state.users) {
            if (md5(String.valueOf(candidate)).equals(identifier)) uid = candidate;
        }
        for (Long candidate : state.boughtSeconds.keySet()) {
            if (md5(String.valueOf(candidate)).equals(identifier)) uid = candidate;
        }
        int total = state.boughtSeconds.getOrDefault(uid, 0);
        int used = state.usedSeconds.getOrDefault(uid, 0);
        JsonObject surplus = data.getAsJsonObject("surplus");
        Map<String, String> out = new LinkedHashMap<>();
        out.put("code", surplus.get("code").getAsString());
        out.put("module_id", surplus.get("module_id").getAsString());
        out.put("total_duration", String.valueOf(total));
        out.put("consume_time", String.valueOf(used));
        out.put("status", total > used ? "1" : "0");
        return out;
    }

    private MockResponse envelope(int code, String msg, Object payload) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("msg", msg);
        env.put("data", payload);
        String base64 = Base64.getEncoder().encodeToString(gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8")
                .setBody(URLEncoder.encode(base64, StandardCharsets.UTF_8));
    }

    private static MockResponse image(String rgb) {
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        int color = new Color(Integer.parseInt(rgb, 16)).getRGB();
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, color);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }
}
