/*
 * Extracts a zip archive into a directory entry by entry, streaming each file through one 4 KB
 * buffer. Each entry's destination is resolved to a canonical path and checked against the
 * folder's canonical path before anything is written.
 */
package com.belnorex.live.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    /**
     * Unpacks the zip into the folder; true when done. Entries that would land outside the folder
     * are refused.
     */
    public static boolean unzipFile(File zipFile, File folder) throws IOException {
        folder.mkdirs();
        // The trailing separator matters: for folder /data/out, an entry ../out2/a resolves to
        // /data/out2/a, which starts with /data/out but not with /data/out/, so it is caught.
        String root = folder.getCanonicalPath() + File.separator;
        byte[] buf = new byte[4096];
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(folder, entry.getName());
                // Throwing stops the whole extraction; entries already written stay on disk.
                if (!out.getCanonicalPath().startsWith(root))
                    throw new IOException("bad zip entry " + entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent directories are created here because an archive may list a file before
                // its directory entry, or with no directory entry at all.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    while ((len = zis.read(buf)) != -1)
                        os.write(buf, 0, len);
                }
            }
        }
        // Every normal exit returns true; failure shows up only as an IOException, never as false.
        return true;
    }
}
