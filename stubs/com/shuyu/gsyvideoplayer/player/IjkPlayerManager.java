// Stand-in for IjkPlayerManager of GSYVideoPlayer (com.shuyu), which no registry serves: it names the
// ijk kernel to PlayerFactory. Every kernel of this stand-in plays through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
}
