/*
 * Downloads one URL to a file with OkHttp on a worker thread and reports start, progress, success
 * and errors to a DownloadListener on the main thread. download() builds a Call and hands it to a
 * DownloadThread. That thread creates the folder, runs the call synchronously, picks a free file
 * name and streams the body in 1 KB chunks, posting a Message for each chunk. A main-looper
 * Handler turns each Message's what code into a listener callback, and the public STATUS field
 * holds the last state sent. Each download() call replaces the Call that cancel() acts on.
 */
package com.elvazo.captionstranslate.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {

    public interface DownloadListener {
        // 下载开始
        void onDownloadStart();
        // 下载进行中
        void onDownloading(float progress, long totalSize, long downloadedSize);
        // 下载成功、返回文件路径
        void onDownloadSuccess(String filePath);
        // 下载错误
        void onDownloadError(String errorMsg);
    }

    /**
     * Read on the main thread as each message is handled, so a listener set after download() still
     * receives later events; with none set, the messages are dropped.
     */
    private DownloadListener downloadListener;

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * STATUS value before any download; the codes below double as Message.what values.
     */
    private final int DEFAULT = -1;

    private final int DOWNLOAD_START = 0;
    private final int DOWNLOAD_RUNNING = 1;
    private final int DOWNLOAD_ERROR = 2;
    private final int DOWNLOAD_SUCCESS = 3;

    private Call call;
    /**
     * Set just before each message is sent, so it can be ahead of what the listener has received
     * so far.
     */
    public int STATUS = DEFAULT;

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread, whichever thread
     * sent the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (downloadListener != null) {
                switch (msg.what) {
                    case DOWNLOAD_START:
                        downloadListener.onDownloadStart();
                        break;
                    case DOWNLOAD_RUNNING:
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            // These keys must match the ones startDownload puts in the bundle; a
                            // missing key falls back to 0.
                            float progress = bundle.getFloat("progressNumber", 0);
                            long totalSize = bundle.getLong("targetFileSize", 0);
                            long downloadSize = bundle.getLong("downloadingSize", 0);
                            downloadListener.onDownloading(progress, totalSize, downloadSize);
                        }
                        break;
                    case DOWNLOAD_ERROR:
                        String errorMsg = "未知错误";
                        if (msg.obj != null) errorMsg = msg.obj.toString();
                        downloadListener.onDownloadError(errorMsg);
                        break;
                    case DOWNLOAD_SUCCESS:
                        // A success message with no path is ignored, so onDownloadSuccess is never
                        // called with null.
                        if (msg.obj != null) {
                            downloadListener.onDownloadSuccess(msg.obj.toString());
                        }
                        break;
                }
            }
        }
    };

    /**
     * Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();

    public DownloadManager() {
    }

    /**
     * Returns at once, and every outcome comes back through the listener. getRequest runs before
     * the try, so a URL that Request.Builder rejects throws on the caller's thread instead of
     * becoming an error message.
     */
    public void download(String url, String dirPath, String fileName) {
        Request request = getRequest(url);
        call = okHttpClient.newCall(request);
        try {
            new DownloadThread(handler, dirPath,fileName, call).start();
        } catch (Exception e) {
            Message msg = new Message();
            STATUS = DOWNLOAD_ERROR;
            msg.what = DOWNLOAD_ERROR;
            msg.obj = e.toString();
            handler.sendMessage(msg);
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner class, so it can write the outer STATUS field.
     */
    private class DownloadThread extends Thread {

        private final Call call;

        private final Handler handler;
        private final String dirPath;
        private final String fileName;

        public DownloadThread(Handler handler,String dirPath, String fileName, Call call) {
            this.call = call;
            this.handler = handler;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        @Override
        public void run() {

            try {
                File fileDir = new File(dirPath);
                // exists() lets an existing folder skip mkdirs. A path that exists as a plain file
                // also passes here; the later FileOutputStream then fails into the inner catch.
                if (fileDir.exists() || fileDir.mkdirs()) {
                    startDownload();
                } else {
                    Message msg = new Message();
                    STATUS = DOWNLOAD_ERROR;
                    msg.what = DOWNLOAD_ERROR;
                    msg.obj = "file dir create fail! pleas check permission or android 10 storage setting?";
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                // Handles failures from execute(), such as network errors or a cancelled call,
                // which happen before DOWNLOAD_START is sent.
                Message msg = new Message();
                STATUS = DOWNLOAD_ERROR;
                msg.what = DOWNLOAD_ERROR;
                msg.obj = e.toString();
                handler.sendMessage(msg);
                e.printStackTrace();
            }
        }

        private void startDownload() throws Exception {
            // Blocks this worker thread until the response headers arrive.
            Response response = this.call.execute();
            ResponseBody body = response.body();
            STATUS = DOWNLOAD_START;
            // Sent before the status check, so for an error response onDownloadStart is followed
            // directly by onDownloadError.
            this.handler.sendEmptyMessage(DOWNLOAD_START);
            if (body != null && response.isSuccessful()) {
                long targetFileSize = body.contentLength();
                File file = new File(this.dirPath, fileName);
                // Never overwrites: an existing file gets a numbered name instead.
                File realFile = isExistAndRename(file, 1);
                try (InputStream is = body.byteStream();
                     FileOutputStream fileOutputStream = new FileOutputStream(realFile)) {
                    long downloadingSize = 0L;
                    byte[] buf = new byte[1024];

                    while (true) {
                        int len = is.read(buf);
                        // End of stream is the only way to succeed, and the success message is
                        // queued after the last progress message.
                        if (len == -1) {
                            Message msg = new Message();
                            STATUS = DOWNLOAD_SUCCESS;
                            msg.what = DOWNLOAD_SUCCESS;
                            msg.obj = realFile.getAbsolutePath();
                            this.handler.sendMessage(msg);
                            break;
                        }

                        // read() returns at most 1024 bytes, so a 1 MB body sends at least 1024
                        // progress messages.
                        downloadingSize += len;
                        fileOutputStream.write(buf, 0, len);
                        // For example, 512 of 2048 bytes gives 25.0. When the server sends no
                        // length, contentLength() is -1 and the progress stays 0.
                        float progress = targetFileSize > 0 ? (float)downloadingSize / targetFileSize * 100.0F : 0;
                        Message msg = new Message();
                        STATUS = DOWNLOAD_RUNNING;
                        msg.what = DOWNLOAD_RUNNING;
                        Bundle bundle = new Bundle();
                        bundle.putFloat("progressNumber", progress);
                        bundle.putLong("targetFileSize", targetFileSize);
                        bundle.putLong("downloadingSize", downloadingSize);
                        msg.setData(bundle);
                        this.handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // The partly written file is not kept.
                    realFile.delete();
                    Message msg = new Message();
                    STATUS = DOWNLOAD_ERROR;
                    msg.what = DOWNLOAD_ERROR;
                    msg.obj = e.toString();
                    this.handler.sendMessage(msg);
                    e.printStackTrace();
                }
            } else {
                // The success branch closes the body through try-with-resources; this branch has
                // to close the response itself.
                response.close();
                Message msg = new Message();
                STATUS = DOWNLOAD_ERROR;
                msg.what = DOWNLOAD_ERROR;
                msg.obj = "body = null or request != 200";
                this.handler.sendMessage(msg);
            }
        }
    }

    /**
     * Inserts (i) before the last extension and recurses with i+1 while the candidate exists. For
     * a.mp4 the first candidate is a(1).mp4; if that exists too, the recursion inserts again and
     * yields a(1)(2).mp4. A name with no dot, such as data, becomes data(1). A file that does not
     * exist yet is returned unchanged.
     */
    private File isExistAndRename(File file, int i) {
        if (file.isFile()) {
            String filename;
            if (file.getName().contains(".")) {
                String extension = file.getName().substring(file.getName().lastIndexOf('.'));
                filename = file.getName().replace(extension, String.format("(%s)%s", i, extension));
            }
            else filename = String.format("%s(%s)", file.getName(), i);
            File newFile = new File(file.getParent(),filename);
            if (newFile.isFile()) return isExistAndRename(newFile,i+1);
            else return newFile;
        }else return file;
    }

    /**
     * A cancel before the worker calls execute() makes execute() fail; a cancel during the read
     * surfaces as an error message too.
     */
    public void cancel() {
        // Only the Call from the latest download() is cancelled; before the first download, call
        // is null and nothing happens.
        if (call != null) {
            call.cancel();
        }
    }

    private Request getRequest(String url) {
        return new Request.Builder().url(url).build();
    }
}
