// Stand-in for PlayerFactory of GSYVideoPlayer (com.shuyu), which no registry serves: it keeps the
// chosen kernel class. Every kernel of this stand-in plays through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<?> sPlayManager = IjkPlayerManager.class;

    public static void setPlayManager(Class<?> playManager) {
        sPlayManager = playManager;
    }

    /** A new object of the chosen kernel class. */
    public static Object getPlayManager() {
        try {
            return sPlayManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
