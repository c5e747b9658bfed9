/*
 * Stand-in for OkGo 3.x (not served here): our own small replacement. Saves the response body as
 * destDir/destName (the last URL segment when no name is given); a failed write is reported as a
 * StorageException.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.exception.StorageException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir;
    private final String destName;

    public FileCallback(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    /**
     * Copies the body without reporting progress, unlike OkGo's FileCallback, whose conversion
     * reports download progress to the callback as the bytes arrive.
     */
    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String name = destName;
        if (name == null || name.isEmpty()) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            if (name.isEmpty()) name = "download_" + System.currentTimeMillis();
        }
        File dir = new File(destDir == null ? "." : destDir);
        File file = new File(dir, name);
        ResponseBody body = response.body();
        try {
            if (body == null) throw new IOException("empty response body");
            OutputStream out;
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                out = new FileOutputStream(file);
            } catch (IOException e) {
                throw new StorageException("cannot write " + file, e);
            }
            try {
                InputStream in = body.byteStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        throw new StorageException("cannot write " + file, e);
                    }
                }
            } finally {
                out.close();
            }
        } catch (Throwable t) {
            file.delete();
            throw t;
        } finally {
            response.close();
        }
        return file;
    }
}
