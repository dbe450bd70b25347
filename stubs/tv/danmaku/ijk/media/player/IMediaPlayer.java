/*
 * Stand-in for ijkplayer's player interface (tv.danmaku.ijk.media:ijkplayer-java, 0.8.x line).
 * A plain stand-in: ijkplayer is a native (ffmpeg) media renderer that can't be had here.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    void start();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
