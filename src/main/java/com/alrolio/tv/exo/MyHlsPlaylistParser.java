package com.alrolio.tv.exo;

import android.net.Uri;

import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;

/**
 * The HLS playlist parser that MyDefaultHlsPlayListParserFactory hands to ExoPlayer: it parses
 * with ExoPlayer's own HlsPlaylistParser, against the master playlist when one is known.
 */
public final class MyHlsPlaylistParser implements ParsingLoadable.Parser<HlsPlaylist> {

    private final HlsPlaylistParser parser;

    public MyHlsPlaylistParser() {
        parser = new HlsPlaylistParser();
    }

    public MyHlsPlaylistParser(HlsMasterPlaylist masterPlaylist) {
        parser = new HlsPlaylistParser(masterPlaylist, null);
    }

    @Override
    public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
        return parser.parse(uri, inputStream);
    }
}
