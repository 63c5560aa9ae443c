/*
 * Supplies ExoPlayer's HLS loading with MyHlsPlaylistParser instances instead of the library's
 * default playlist parser.
 */
package com.alrolio.tv.exo;

import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

public final class MyDefaultHlsPlayListParserFactory implements HlsPlaylistParserFactory {

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
        // With no master playlist given, the parser is built without master playlist context.
        return new MyHlsPlaylistParser();
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMasterPlaylist masterPlaylist,
            HlsMediaPlaylist previousMediaPlaylist) {
        // The previous media playlist is dropped; only the master playlist is handed to the
        // parser.
        return new MyHlsPlaylistParser(masterPlaylist);
    }
}
