/*
 * Exercises helper classes under Robolectric with real inputs. DownloadManager is run against a
 * local MockWebServer, and both unzip methods of DecompressZip against a zip built in the cache
 * folder. CopyAssetsUtils copies the asset folder "images". The cash calls of Http go to the
 * servers that AppTestSupport starts, and two recorders read from ShadowAudioRecord sources.
 * Asynchronous results are awaited with AppTestSupport.idleUntil and checked against events or
 * counters that the callbacks fill in.
 */
package com.elvazo.captionstranslate;

import static com.elvazo.captionstranslate.AppTestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elvazo.captionstranslate.http.Http;
import com.elvazo.captionstranslate.model.CashInfo;
import com.elvazo.captionstranslate.utils.CopyAssetsUtils;
import com.elvazo.captionstranslate.utils.DecompressZip;
import com.elvazo.captionstranslate.utils.DownloadManager;
import com.elvazo.captionstranslate.utils.MyAudioRecord;
import com.elvazo.captionstranslate.utils.MyAudioRecord2;
import com.elvazo.captionstranslate.utils.TencentVoice2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import ps.center.library.http.base.Result;
import ps.center.utils.Save;
import standin.StandInServers;

/** Utilities (download, unzip, asset copy, cash requests) and the recorders MyAudioRecord2 and TencentVoice2. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void downloadReportsProgressNeverOverwritesAndReports404() throws Exception {
        // Each byte is its index cast to byte, so a shifted or truncated copy fails the
        // byte-for-byte comparison later.
        byte[] clip = new byte[5000];
        for (int i = 0; i < clip.length; i++) {
            clip[i] = (byte) i;
        }
        File dir = new File(context.getCacheDir(), "downloads");
        try (MockWebServer server = new MockWebServer()) {
            // Five responses are queued in the order the five download calls below take them: two
            // good bodies, a 404, then two more good bodies for the names without an extension.
            server.enqueue(new MockResponse().setBody(new Buffer().write(clip)));
            server.enqueue(new MockResponse().setBody(new Buffer().write(clip)));
            server.enqueue(new MockResponse().setResponseCode(404));
            server.enqueue(new MockResponse().setBody(new Buffer().write(clip)));
            server.enqueue(new MockResponse().setBody(new Buffer().write(clip)));
            // Port 0 lets the system pick a free port, and server.url then builds the address from
            // it.
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            String url = server.url("/clip.mp4").toString();

            List<String> first = download(url, dir, "clip.mp4");
            assertEquals("start", first.get(0));
            // The last event before success is expected to be the final progress report, 100.0
            // percent of the 5000-byte body.
            assertEquals("progress 100.0 of 5000", first.get(first.size() - 2));
            assertEquals("success " + new File(dir, "clip.mp4").getAbsolutePath(), first.get(first.size() - 1));
            List<String> second = download(url, dir, "clip.mp4");
            // The first call already wrote clip.mp4, so the second must keep it and place "(1)"
            // before the extension.
            assertEquals("success " + new File(dir, "clip(1).mp4").getAbsolutePath(), second.get(second.size() - 1));
            assertArrayEquals(clip, Files.readAllBytes(new File(dir, "clip(1).mp4").toPath()));
            // The 404 response gives a start event followed directly by this error text, with no
            // progress or success events.
            assertEquals(List.of("start", "error body = null or request != 200"), download(url, dir, "clip.mp4"));
            // Creates "clip" so that the next call with the same name has to pick a new one.
            download(url, dir, "clip");
            List<String> noDot = download(url, dir, "clip"); // a name without an extension
            // Without a dot the "(1)" suffix goes at the end of the name.
            assertEquals("success " + new File(dir, "clip(1)").getAbsolutePath(), noDot.get(noDot.size() - 1));
        }
    }

    /**
     * Runs one download with a fresh manager and returns the listener events, in order, as
     * readable strings.
     */
    private static List<String> download(String url, File dir, String name) {
        List<String> events = new ArrayList<>();
        DownloadManager manager = new DownloadManager();
        manager.setDownloadListener(new DownloadManager.DownloadListener() {
            @Override
            public void onDownloadStart() {
                events.add("start");
            }

            @Override
            public void onDownloading(float progress, long totalSize, long downloadedSize) {
                events.add("progress " + progress + " of " + totalSize);
            }

            @Override
            public void onDownloadSuccess(String filePath) {
                events.add("success " + filePath);
            }

            @Override
            public void onDownloadError(String errorMsg) {
                events.add("error " + errorMsg);
            }
        });
        manager.download(url, dir.getPath(), name);
        // The wait ends once the latest event is neither "start" nor a progress report, that is,
        // once success or an error has arrived.
        assertTrue(idleUntil(() -> !events.isEmpty() && !events.get(events.size() - 1).startsWith("progress")
                && !events.get(events.size() - 1).equals("start"), 10000));
        return events;
    }

    /** Both unzip methods: folders (also without their own entry), files, no __MACOSX, nothing written outside the target. */
    @Test
    public void bothUnzipMethodsSkipMacosxAndEntriesLeavingTheTarget() throws Exception {
        File work = context.getCacheDir();
        File zip = new File(work, "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The names cover an explicit folder entry, a file inside it, a __MACOSX entry, a
            // "../" entry that points above the target, a file whose folder has no entry of its
            // own, and a top-level file.
            for (String name : new String[]{"model/", "model/a.txt", "__MACOSX/model/._a.txt", "../escaped.txt", "deep/b.txt", "top.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                if (!name.endsWith("/")) {
                    // Each file's content is its own entry name, so reading a file back shows
                    // which entry produced it.
                    out.write(name.getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        File byStream = new File(work, "a/out1");
        // The stream-based method takes the target folder with a trailing slash.
        new DecompressZip(zip.getPath(), byStream.getPath() + "/").unzip();
        File byTable = new File(work, "a/out2");
        new DecompressZip(zip.getPath(), byStream.getPath() + "/").unzip(zip.getPath(), byTable.getPath());
        for (File target : new File[]{byStream, byTable}) {
            assertEquals("deep/b.txt", new String(Files.readAllBytes(new File(target, "deep/b.txt").toPath()), StandardCharsets.UTF_8));
            assertEquals("model/a.txt", new String(Files.readAllBytes(new File(target, "model/a.txt").toPath()), StandardCharsets.UTF_8));
            assertEquals("top.txt", new String(Files.readAllBytes(new File(target, "top.txt").toPath()), StandardCharsets.UTF_8));
            assertFalse(new File(target, "__MACOSX").exists());
        }
        // Both targets sit in work/a, so "../escaped.txt" resolved from either one would land at
        // work/a/escaped.txt.
        assertFalse(new File(work, "a/escaped.txt").exists());
    }

    /** The app's only asset folder is the platform's "images" (its own assets are one root file). */
    @Test
    public void copyAssetsCopiesAFolder() throws Exception {
        File target = new File(context.getFilesDir(), "copied");
        CopyAssetsUtils.copyFolderFromAssets(context, "images", target.getPath());
        String[] names = context.getAssets().list("images");
        // More than one entry is required, so an empty listing cannot pass the loop vacuously.
        assertTrue(names.length > 1);
        for (String name : names) {
            // Every listed asset must appear under the target with identical bytes, and the file
            // name is used as the assertion message.
            byte[] expected = context.getAssets().open("images/" + name).readAllBytes();
            assertArrayEquals(name, expected, Files.readAllBytes(new File(target, name).toPath()));
        }
    }

    @Test
    public void addCashThenGetCashReachTheServer() {
        // The launch is expected to store a "uid", which is read next and later used as the key
        // into the server's cost table.
        AppTestSupport.startServers();
        AppTestSupport.launch(MainActivity.class);
        long uid = Save.instance.getLong("uid", 0);
        List<String> status = new ArrayList<>();
        // The same callback is used for both reads, so the list records the cash status before and
        // after addCash, in order.
        Result<CashInfo> read = new Result<CashInfo>() {
            @Override
            public void success(CashInfo info) {
                status.add(info.status);
            }
        };
        Http.get().getCash(read);
        assertTrue(idleUntil(() -> status.size() == 1, 10000));
        boolean[] added = new boolean[1];
        Http.get().addCash(new Result<Object>() {
            @Override
            public void success(Object o) {
                added[0] = true;
            }
        });
        assertTrue(idleUntil(() -> added[0], 10000));
        Http.get().getCash(read);
        assertTrue(idleUntil(() -> status.size() == 2, 10000));
        // The status reads "0" before the add and "1" after it.
        assertEquals(List.of("0", "1"), status);
        // The server is expected to have recorded a cost of 0.26 for this uid.
        assertEquals(0.26, StandInServers.state.costs.get(uid), 1e-9);
    }

    /** MyAudioRecord2 hands the recogniser the microphone's PCM as it comes from AudioRecord. */
    @Test
    public void audioRecord2ReadsMicrophonePcm() {
        // The fake microphone writes i % 7 at each position of the requested range.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i < sizeInBytes; i++) {
                    audioData[offsetInBytes + i] = (byte) (i % 7);
                }
                return sizeInBytes;
            }
        });
        MyAudioRecord2 mic = new MyAudioRecord2();
        byte[] buffer = new byte[640];
        assertEquals(640, mic.read(buffer));
        // Index 6 holds 6 % 7 = 6, so the returned bytes are the source's bytes, unchanged.
        assertEquals(6, buffer[6]);
        mic.close();
    }

    /** TencentVoice2 listens to the microphone again after a stop. */
    @Test
    public void tencentVoice2RestartsAfterStop() {
        // Counts every short the recorder requests from the fake microphone across both runs.
        long[] read = {0};
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                read[0] += size;
                return size;
            }
        });
        TencentVoice2 voice = new TencentVoice2(context, new MyAudioRecord(), "id", "key", "token");
        for (int run = 0; run < 2; run++) {
            // Each run compares against the count at its own start, so the second run passes only
            // if reading resumes after stopRecording.
            long before = read[0];
            voice.startRecording();
            assertTrue("run " + run, idleUntil(() -> read[0] > before, 5000));
            voice.stopRecording();
        }
    }
}
