/*
 * Holds playback settings for one video as a flat bean that Gson fills from JSON keys matching the
 * field names. Three keys begin with a digit and are mapped through @SerializedName. Almost every
 * value, including width, height, duration, size and the flag-like settings, is stored as a String
 * and returned unchanged, so any parsing or comparison happens in the caller. Only subject_id and
 * canSpeed are ints. Fields are declared in scattered places next to their accessors, but their
 * order has no effect on parsing.
 */
package com.talrivel.saas.entity;

import com.google.gson.annotations.SerializedName;

public class VideoData {

    private String caption;
    private String video_cover;
    private String user_id;
    private String user_url;
    private String verifCode;
    private String interface_url;
    /**
     * A JSON null leaves this 0, because Gson skips null for primitive fields, so 0 cannot be told
     * apart from a missing id.
     */
    private int subject_id;
    /**
     * Low and high quality URLs are separate fields with no fallback between them. If one is null,
     * its getter returns null.
     */
    private String video_high_url;
    private String video_low_url;
    private String status;
    @SerializedName("96ke_low_url")
    private String _$96ke_low_url;
    @SerializedName("96ke_audio_url")
    private String _$96ke_audio_url;
    private String file_type;
    /**
     * An int, unlike the neighbouring string flags. A quoted "1" still parses, because Gson reads
     * numeric strings into int fields, but a value like "yes" fails the whole parse.
     */
    private int canSpeed;
    /**
     * duration and video_size stay as text with no unit conversion here; callers parse them
     * themselves.
     */
    private String duration;
    private String video_size;
    private String mp3_audio_url;
    @SerializedName("96ke_high_url")
    private String _$96ke_high_url;
    /**
     * A second cover field alongside video_cover, filled independently; nothing here chooses
     * between the two.
     */
    private String coverImage;
    /**
     * Flags such as this one, canControlAbled, controlBarVisile and automatic are raw strings. No
     * getter here turns them into booleans, so callers must agree on the spelling they compare
     * against.
     */
    private String canGoBackAbled;
    public String get_$96ke_low_url() {
        return _$96ke_low_url;
    }

    public void set_$96ke_low_url(String _96ke_low_url) {
        this._$96ke_low_url = _96ke_low_url;
    }
    public String get_$96ke_audio_url() {
        return _$96ke_audio_url;
    }

    public void set_$96ke_audio_url(String _96ke_audio_url) {
        this._$96ke_audio_url = _96ke_audio_url;
    }
    private String controlBarVisile;
    public String getControlBarVisile() {
        return controlBarVisile;
    }

    public void setControlBarVisile(String controlBarVisile) {
        this.controlBarVisile = controlBarVisile;
    }
    public int getCanSpeed() {
        return canSpeed;
    }

    public void setCanSpeed(int isCanSpeed) {
        this.canSpeed = isCanSpeed;
    }
    /**
     * width and height are strings, so sizing a view from them means the caller must parse the
     * text and handle a null or non-numeric value.
     */
    private String height;
    private String canControlAbled;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
    public String getCanControlAbled() {
        return canControlAbled;
    }

    public void setCanControlAbled(String canControlAbled) {
        this.canControlAbled = canControlAbled;
    }
    private String player_type;

    public String getPlayer_type() {
        return player_type;
    }

    public void setPlayer_type(String player_type) {
        this.player_type = player_type;
    }
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    private String plogoplay;

    public String getPlogoplay() {
        return plogoplay;
    }

    public void setPlogoplay(String plogoplay) {
        this.plogoplay = plogoplay;
    }

    public String getInterface_url() {
        return interface_url;
    }

    public void setInterface_url(String interface_url) {
        this.interface_url = interface_url;
    }
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    private String defaultBitRate;
    public String getDefaultBitRate() {
        return defaultBitRate;
    }

    public void setDefaultBitRate(String defaultBitRate) {
        this.defaultBitRate = defaultBitRate;
    }
    public String getVerifCode() {
        return verifCode;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
    }
    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
    public String getVideo_size() {
        return video_size;
    }

    public void setVideo_size(String video_size) {
        this.video_size = video_size;
    }
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }
    private String automatic;
    public String getAutomatic() {
        return automatic;
    }

    public void setAutomatic(String automatic) {
        this.automatic = automatic;
    }
    private String width;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }
    public String getVideo_low_url() {
        return video_low_url;
    }

    public void setVideo_low_url(String video_low_url) {
        this.video_low_url = video_low_url;
    }
    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
    private String logoPic;
    public String getLogoPic() {
        return logoPic;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    public String getVideo_high_url() {
        return video_high_url;
    }

    public void setVideo_high_url(String video_high_url) {
        this.video_high_url = video_high_url;
    }

    public String getUser_url() {
        return user_url;
    }

    public void setUser_url(String user_url) {
        this.user_url = user_url;
    }
    public String getCanGoBackAbled() {
        return canGoBackAbled;
    }

    public void setCanGoBackAbled(String canGoBackAbled) {
        this.canGoBackAbled = canGoBackAbled;
    }

    public String get_$96ke_high_url() {
        return _$96ke_high_url;
    }

    public void set_$96ke_high_url(String _96ke_high_url) {
        this._$96ke_high_url = _96ke_high_url;
    }
    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
    /**
     * Separate from _$96ke_audio_url. The two audio sources are not merged, and each getter
     * returns only its own field.
     */
    public String getMp3_audio_url() {
        return mp3_audio_url;
    }

    public void setMp3_audio_url(String mp3_audio_url) {
        this.mp3_audio_url = mp3_audio_url;
    }

}
