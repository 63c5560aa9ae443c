// Stand-in for IjkMediaPlayer of ijkplayer (tv.danmaku.ijk), which no registry serves: only the
// option category the app names. The player stand-in plays through android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
}
