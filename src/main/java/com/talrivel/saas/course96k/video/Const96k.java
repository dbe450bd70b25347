/*
 * Shared string keys and integer codes for 96k video and audio playback: play-mode tags, keys for
 * video and MP3 source URLs, a download directory under external storage, and file suffixes with
 * numbered quality slots.
 */
package com.talrivel.saas.course96k.video;

import android.os.Environment;

public interface Const96k {

    /**
     * 本地播放
     */
    String LOCAL_PLAY = "local_play";

    /**
     * 线上播放
     */
    String ONLINE_PLAY = "online_play";

    /**
     * 96与mp3相关的视频播放
     */
    String VIDEO_LOW_URL = "video_low_url";
    String VIDEO_HIGH_URL = "video_high_url";
    String VIDEO_LOW_12X_URL = "video_low_12x_url ";
    String VIDEO_LOW_15X_URL = "video_low_15x_url";

    String DOWNLOAD96K_LOW_URL = "96k_low_url";
    String DOWNLOAD96K_HIGH_URL = "96k_high_url";
    String DOWNLOAD96K_AUDIO_URL = "96k_audio_url";
    String MP3_AUDIO_URL = "mp3_audio_url";
    String MP3_HIGH_AUDIO_URL = "mp3_high_audio_url";
    /**
     * 下载路径相关
     */
    String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.talrivel.lezhizhe/download";

    /**
     * 96K音频相关
     */
    String AUDIO_SUFFIX = ".3.10";
    /**
     * Audio slots use 4 to 7, after the video slots 0 to 3, so the eight codes never collide.
     */
    int AUDIO_ONE_LOW = 4;
    int AUDIO_ONE_HIGH = 5;
    int AUDIO_TWO_LOW = 6;
    int AUDIO_TWO_HIGH = 7;

    /**
     * 96K视频相关
     */
    String VIDEO_SUFFIX = ".2.10";
    int VIDEO_ONE_LOW = 0;
    int VIDEO_ONE_HIGH = 1;
    int VIDEO_TWO_LOW = 2;
    int VIDEO_TWO_HIGH = 3;
}
