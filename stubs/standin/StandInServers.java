// Stand-in for the app's remote servers: starts the stand-in business server and the stand-in Baidu translation server
// (okhttp mockwebserver, loopback, free ports) and sets the settings that point the app at them. Plain JVM, no android.*.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.MockWebServer;

public class StandInServers {
    /** The business server's state; a new one on every start(). */
    public static volatile BusinessState state = new BusinessState();
    private static MockWebServer business;
    private static MockWebServer baidu;

    public static synchronized void start() throws IOException {
        stop();
        state = new BusinessState();
        JsonObject data = loadData();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        business = new MockWebServer();
        business.setDispatcher(new BusinessApi(data, state));
        business.start(loopback, 0);
        baidu = new MockWebServer();
        baidu.setDispatcher(new BaiduApi(data, state));
        baidu.start(loopback, 0);
        System.setProperty("center.http.baseUrl", "http://127.0.0.1:" + business.getPort() + "/");
        System.setProperty("baidu.http.host", "http://127.0.0.1:" + baidu.getPort());
        System.setProperty("baidu.ws.host", "ws://127.0.0.1:" + baidu.getPort());
    }

    public static synchronized void stop() throws IOException {
        if (business != null) business.shutdown();
        if (baidu != null) baidu.shutdown();
        business = baidu = null;
    }

    static JsonObject loadData() throws IOException {
        InputStream in = StandInServers.class.getResourceAsStream("/standin-data.json");
        if (in == null) in = new FileInputStream("stubs/standin-data.json");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        for (String key : new String[]{"center.http.baseUrl", "baidu.http.host", "baidu.ws.host"}) {
            System.out.println("-D" + key + "=" + System.getProperty(key));
        }
        System.out.println("Stand-in servers running; Ctrl+C stops them.");
        Thread.currentThread().join();
    }
}
