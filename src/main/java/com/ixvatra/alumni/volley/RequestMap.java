/*
 * Collects form fields and files in insertion order and writes them as one multipart/form-data
 * body with a fixed boundary. ByteArrayRequest reads CONTENT_TYPE and getBody, so the boundary in
 * the header and the body always match.
 */
package com.ixvatra.alumni.volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields and files, sent as multipart/form-data.
 */
public class RequestMap {
    private static final String BOUNDARY = "----AlumniFormBoundary7MA4YWxkTrZu0gW";
    static final String CONTENT_TYPE = "multipart/form-data; boundary=" + BOUNDARY;
    /**
     * LinkedHashMap keeps insertion order, and a repeated key replaces the earlier value in its
     * first position.
     */
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final Map<String, File> mFiles = new LinkedHashMap<>();

    public void put(String key, String value) {
        mParams.put(key, value);
    }

    public void put(String key, File file) {
        mFiles.put(key, file);
    }

    byte[] getBody() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // All text fields are written first, then all files, whatever the order of the put calls.
        for (Map.Entry<String, String> e : mParams.entrySet()) {
            write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n" + e.getValue() + "\r\n");
        }
        for (Map.Entry<String, File> e : mFiles.entrySet()) {
            // The part's filename is the file's own name, and its type is always
            // application/octet-stream.
            write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            // Whole files are copied into memory in 8 KB chunks; a missing or unreadable file
            // throws IOException to the caller.
            try (InputStream in = new FileInputStream(e.getValue())) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1)
                    out.write(buf, 0, n);
            }
            write(out, "\r\n");
        }
        // The closing boundary ends with "--", which marks the last part.
        write(out, "--" + BOUNDARY + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes("UTF-8"));
    }
}
