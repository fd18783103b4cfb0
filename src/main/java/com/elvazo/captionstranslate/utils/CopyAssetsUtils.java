/*
 * Copies a folder tree from the APK assets into a filesystem directory. It recurses into
 * subfolders and streams each file through a 1 KB buffer. Errors are logged rather than thrown, so
 * the caller cannot tell whether the copy is complete.
 */
package com.elvazo.captionstranslate.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyAssetsUtils {

    private static final String TAG = "CopyAssetsUtils";

    /**
     * An asset counts as a folder when list() on its path returns entries, so an empty asset
     * folder takes the file branch. Files that already exist at the target are overwritten.
     */
    public static void copyFolderFromAssets(Context context, String sourceFolderPath, String targetFolderPath) {
        try {
            AssetManager assetManager = context.getAssets();
            String[] assetFiles = assetManager.list(sourceFolderPath);

            for (String assetFile : assetFiles) {
                // 判断是否为文件夹
                if (assetManager.list(sourceFolderPath + "/" + assetFile).length > 0) {
                    // 递归复制子文件夹
                    copyFolderFromAssets(context, sourceFolderPath + "/" + assetFile, targetFolderPath + "/" + assetFile);
                } else {
                    // 复制文件到目标文件夹
                    File targetFolder = new File(targetFolderPath);
                    // The target folder is created only when a file is about to be written into
                    // it, so a folder that holds no files gets no target directory.
                    if (!targetFolder.exists()) {
                        if (!targetFolder.mkdirs()) {
                            // 创建目标文件夹失败
                            Log.e(TAG, "Failed to create directory");
                            // Returns from this recursion level only, skipping the rest of this
                            // folder's entries; the callers above keep going with their own
                            // entries.
                            return;
                        }
                    }

                    InputStream inputStream = null;
                    OutputStream outputStream = null;
                    try {
                        inputStream = assetManager.open(sourceFolderPath + "/" + assetFile);
                        outputStream = new FileOutputStream(new File(targetFolder, assetFile));
                        copyFile(inputStream, outputStream);
                    } catch (IOException e) {
                        // A failed file is logged, and the loop moves on to the next asset.
                        Log.e(TAG, "Failed to copy asset file: " + assetFile, e);
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.flush();
                            outputStream.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while copying assets folder", e);
        }
    }

    /**
     * Writes only the count each read returns, so the last short chunk is not padded. Stops when
     * read() returns -1 and leaves both streams open for the caller to close.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

}
