// Stand-in for Exo2PlayerManager of GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2), which
// no registry serves: it names the exo kernel to PlayerFactory.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
