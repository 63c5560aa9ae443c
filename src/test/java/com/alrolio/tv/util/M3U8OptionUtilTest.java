/*
 * Checks that VodTsUrlConverter turns the segment lines of a playlist into absolute URLs based on
 * the playlist's own URL.
 */
package com.alrolio.tv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class M3U8OptionUtilTest {

    private final M3U8OptionUtil.VodTsUrlConverter converter = new M3U8OptionUtil.VodTsUrlConverter();

    @Test
    public void relativeSegmentsResolveAgainstThePlaylistFolderKeepingThePort() {
        // "seg0.ts" resolves against the playlist folder /hls/v1/, and "/other/seg1.ts" against
        // the host root; port 8080 stays in both.
        List<String> urls = converter.convert("http://127.0.0.1:8080/hls/v1/index.m3u8",
            Arrays.asList("seg0.ts", "/other/seg1.ts"));
        assertEquals(Arrays.asList("http://127.0.0.1:8080/hls/v1/seg0.ts",
            "http://127.0.0.1:8080/other/seg1.ts"), urls);
    }

    @Test
    public void absoluteSegmentListIsReturnedUntouched() {
        List<String> absolute = Arrays.asList("https://cdn.test/a.ts", "https://cdn.test/b.ts");
        // When every entry is already absolute, the same list instance comes back rather than a
        // copy.
        assertSame(absolute, converter.convert("http://127.0.0.1/hls/index.m3u8", absolute));
    }
}
