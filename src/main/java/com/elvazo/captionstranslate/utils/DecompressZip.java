/*
 * Extracts zip archives into a directory in two separate ways. unzip() streams the archive named
 * in the constructor through java.util.zip into _location. unzip(String, String) reads a given
 * archive through Commons Compress ZipFile and ignores the constructor fields. Both skip macOS
 * metadata entries and any entry whose resolved path lies outside the target, and both report
 * failure by returning false instead of throwing.
 */
package com.elvazo.captionstranslate.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.compress.utils.IOUtils;

import ps.center.utils.LogUtils;

public class DecompressZip {
    private String _zipFile;
    private String _location;

    /**
     * Creates the target directory right away, so it exists even if unzip() is never called. Entry
     * names are appended to _location with no separator, so _location is expected to end with one.
     */
    public DecompressZip(String zipFile,String location){
        _zipFile = zipFile;
        _location = location;
        dirChecker("");
    }

    /**
     * Returns false when the extraction stopped on an error.
     */
    public boolean unzip(){
        // getNextEntry walks the entries in stored order, and each entry's bytes come from the
        // same stream until read() returns -1 at the end of that entry.
        try (FileInputStream inputStream = new FileInputStream(_zipFile);
             ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream))) {
            ZipEntry zipEntry;
            int count = 0;
            while ((zipEntry = zipInputStream.getNextEntry()) != null){
                // contains() drops any entry with this text anywhere in its path, not just at the
                // start.
                if (zipEntry.getName().contains("__MACOSX")) continue;
                // Entries such as a/../../x that resolve outside the target are skipped silently
                // and do not count as failures.
                if (!isInsideDirectory(new File(_location), zipEntry.getName())) continue;
                if (zipEntry.isDirectory() || zipEntry.getName().startsWith(".")){
                    dirChecker(zipEntry.getName());
                }
                else {
                    // Parent folders are created here, so a file needs no directory entry of its
                    // own.
                    new File(_location+zipEntry.getName()).getParentFile().mkdirs();
                    // A file already at this path is overwritten.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(_location+zipEntry.getName())) {
                        byte[] buffer = new byte[1024];
                        while ((count = zipInputStream.read(buffer)) != -1){
                            fileOutputStream.write(buffer,0,count);
                        }
                        zipInputStream.closeEntry();
                    }
                }
            }
            // Any IOException along the way, including one from the path check, ends extraction in
            // the catch with false, and the files already written stay in place.
            return true;
        } catch (Exception e) {
            LogUtils.e("Decompress:%s, %s","unzip", e);
            return false;
        }
    }

    /**
     * Canonical paths resolve "..", "." and symlinks before comparing. The separator is appended
     * before startsWith so that, for base /data/out, a sibling path /data/outX is rejected while
     * /data/out/a is accepted. The base path itself also counts as inside.
     */
    private static boolean isInsideDirectory(File baseDir, String entryName) throws IOException {
        File canonicalBase = baseDir.getCanonicalFile();
        String basePath = canonicalBase.getPath();
        String targetPath = new File(canonicalBase, entryName).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * Calls mkdirs only when the path is not already a directory; the result of mkdirs is ignored.
     */
    private void dirChecker(String name){
        File f = new File(_location+name);

        if (!f.isDirectory()){
            f.mkdirs();
        }
    }



    /**
     * Reads through the central directory and creates parent folders for every entry, so entry
     * order does not matter. Here "__MACOSX" and "." are only matched at the start of the name.
     * Returns false when the extraction stopped on an error.
     */
    public boolean unzip(String filePath, String dest) {

        // mkdir creates only the last level; missing parents are still created later by the mkdirs
        // call made for each entry.
        File destDir = new File(dest);
        if (!destDir.exists()) {
            destDir.mkdir();
        }

        try (ZipFile zipFile = new ZipFile(new File(filePath))) {
            Enumeration<ZipArchiveEntry> entries = zipFile.getEntries();

            while (entries.hasMoreElements()) {
                ZipArchiveEntry entry = entries.nextElement();
                if (entry.getName().startsWith("__MACOSX") || entry.getName().startsWith(".")) continue;
                if (!isInsideDirectory(destDir, entry.getName())) continue;
                // new File(dest, name) inserts the separator itself, so here dest needs no
                // trailing one.
                File outputFile = new File(dest, entry.getName());
                if (!outputFile.getParentFile().exists()) {
                    outputFile.getParentFile().mkdirs();
                }

                if (entry.isDirectory()) {
                    outputFile.mkdir();
                } else {
                    try (InputStream inputStream = zipFile.getInputStream(entry);
                         OutputStream outputStream = new FileOutputStream(outputFile)) {
                        // Both streams close when the try block ends, even if the copy fails.
                        IOUtils.copy(inputStream, outputStream);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
