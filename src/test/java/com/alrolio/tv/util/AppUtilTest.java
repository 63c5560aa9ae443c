/*
 * Checks AppUtil's folder helpers on a temporary segment cache with a nested subfolder: the
 * measured size counts files at every depth, and deleteDirectory removes the folder with its
 * contents.
 */
package com.alrolio.tv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void segmentCacheFolderIsMeasuredAndDeletedRecursively() throws Exception {
        File cache = folder.newFolder(".movie.m3u8_0");
        File nested = new File(cache, "key");
        nested.mkdirs();
        Files.write(new File(cache, "0.ts").toPath(), new byte[300]);
        Files.write(new File(nested, "key.key").toPath(), new byte[16]);

        // 300 + 16 = 316 bytes; counting only top-level files would give 300, so the nested key
        // file proves recursion.
        assertEquals(316, AppUtil.getFolderSize(cache));

        AppUtil.deleteDirectory(cache.getAbsolutePath());
        assertFalse(cache.exists());
    }
}
