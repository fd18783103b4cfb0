/*
 * Holds a file name and a file size, with the size kept as a string.
 */
package com.elvazo.captionstranslate.model;

public class SocketFileRequest {
    public String fileName;
    public String fileSize;
}
