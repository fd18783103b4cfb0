// Stand-in for Baidu's realtime speech translation socket session: checks app_id/app_key on START, answers STA, and turns
// the received 16 kHz 16-bit mono PCM into TRN results computed from its length and loudness (no real recognition).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

class SpeechSession extends WebSocketListener {
    private static final int BYTES_PER_SECOND = 16000 * 2;
    private static final double QUIET_RMS = 300;
    private final Gson gson = new Gson();
    private final String appId;
    private final String appKey;
    private String from;
    private String to;
    private int sentences;
    private Integer oddByte;
    // The sentence being heard: bytes of speech, sum of squared samples, quiet bytes after it, bytes since the last MID.
    private long speechBytes;
    private double sumSquares;
    private long quietBytes;
    private long sinceMid;

    SpeechSession(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        JsonObject msg;
        try {
            msg = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            send(ws, 20002, "invalid json", null);
            return;
        }
        String type = msg.has("type") ? msg.get("type").getAsString() : "";
        if ("START".equals(type)) {
            if (!appId.equals(str(msg, "app_id")) || !appKey.equals(str(msg, "app_key"))) {
                send(ws, 20001, "invalid app_id or app_key", null);
                ws.close(1008, "auth failed");
                return;
            }
            from = str(msg, "from");
            to = str(msg, "to");
            send(ws, 0, "success", Map.of("status", "STA"));
        } else if ("FINISH".equals(type) && from != null) {
            if (speechBytes > 0) result(ws, "FIN");
            send(ws, 0, "success", Map.of("status", "END"));
            ws.close(1000, "finished");
        } else {
            send(ws, 20003, "unexpected message: " + type, null);
        }
    }

    @Override
    public void onMessage(WebSocket ws, ByteString bytes) {
        if (from == null) {
            send(ws, 20004, "START first", null);
            return;
        }
        byte[] b = bytes.toByteArray();
        int i = 0;
        double chunkSquares = 0;
        int samples = 0;
        if (oddByte != null && b.length > 0) {
            chunkSquares += square(oddByte, b[0]);
            samples++;
            i = 1;
        }
        for (; i + 1 < b.length; i += 2) {
            chunkSquares += square(b[i], b[i + 1]);
            samples++;
        }
        oddByte = i < b.length ? Integer.valueOf(b[i]) : null;
        if (samples == 0) return;
        if (Math.sqrt(chunkSquares / samples) >= QUIET_RMS) {
            speechBytes += samples * 2L;
            sumSquares += chunkSquares;
            sinceMid += samples * 2L;
            quietBytes = 0;
            // An MID result goes out after each full second of loud audio, a fixed timing of this
            // stub; its text counts length and loudness rather than recognized words.
            if (sinceMid >= BYTES_PER_SECOND) {
                sinceMid = 0;
                result(ws, "MID");
            }
        } else if (speechBytes > 0) {
            quietBytes += samples * 2L;
            // A sentence ends only after half a second of chunks whose RMS stays under QUIET_RMS;
            // this fixed loudness rule replaces the real service's own sentence detection, so
            // pauses, noise or chunk sizes can split or join sentences differently here.
            if (quietBytes >= BYTES_PER_SECOND / 2) {
                result(ws, "FIN");
                speechBytes = 0;
                sumSquares = 0;
                quietBytes = 0;
                sinceMid = 0;
            }
        }
    }

    private static double square(int low, int high) {
        double sample = (short) ((low & 0xff) | (high << 8));
        return sample * sample;
    }

    /** Text describing the heard sentence (number, length, loudness in dB of the RMS) and its stand-in translation. */
    private void result(WebSocket ws, String type) {
        int number = "FIN".equals(type) ? ++sentences : sentences + 1;
        double seconds = speechBytes / (double) BYTES_PER_SECOND;
        long volume = Math.round(20 * Math.log10(Math.max(1, Math.sqrt(sumSquares / (speechBytes / 2)))));
        String asr = from.startsWith("zh")
                ? String.format(Locale.ROOT, "第%d句：%.1f秒，音量%d", number, seconds, volume)
                : String.format(Locale.ROOT, "sentence %d: %.1f s, volume %d", number, seconds, volume);
        String trans = BaiduApi.translate(asr, to);
        Map<String, String> result = new LinkedHashMap<>();
        result.put("type", type);
        result.put("asr", asr);
        result.put("asr_trans", trans);
        result.put("sentence", "FIN".equals(type) ? asr : "");
        result.put("sentence_trans", "FIN".equals(type) ? trans : "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", "TRN");
        data.put("result", result);
        send(ws, 0, "success", data);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private void send(WebSocket ws, int code, String msg, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("msg", msg);
        out.put("data", data);
        ws.send(gson.toJson(out));
    }
}
