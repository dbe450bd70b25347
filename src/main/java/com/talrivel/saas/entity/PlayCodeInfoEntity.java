/*
 * Holds one playback-code result as plain mutable beans: a top-level record with flags, strings
 * and three nested beans, where EntityBean in turn nests live-room parameters, a play record and a
 * material with its own PDF list. Nothing is computed on write: each setter stores its argument
 * unchanged, and every getter returns its field unchanged, except two in RaceLampBean.
 * RaceLampBean's getFsize substitutes a default size and its getStatus turns the stored text into
 * a boolean. No setter validates its argument, so a field that is never assigned keeps the Java
 * default: zero for numbers, false for booleans, null for strings, lists and beans.
 */
package com.talrivel.saas.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * Has no constructor of its own, so the implicit no-argument one leaves every field at its default
 * until a setter runs; any code that reads it has to treat each reference getter as possibly null.
 */
public class PlayCodeInfoEntity {
    private String domainName;
    private String player;

    /**
     * Defaults to false, so an instance whose setSuccess was never called reads as unsuccessful
     * through isSuccess.
     */
    private boolean success;
    private String loginPlayer;
    private String message;
    /**
     * Stays null until setEntity runs, so a chained read such as
     * getEntity().getMaterial().getPlayUrl() throws NullPointerException if either entity or
     * material is absent; check each level first.
     */
    private EntityBean entity;
    //水印
    private VideoLogoBean videoLogo;
    /**
     * Accessed as isHuanTuo and setHuanTuo, so the accessor pair drops the field's own prefix,
     * while the next flag keeps its prefix and is reached through isIs3TBackCode and
     * setIs3TBackCode.
     */
    private boolean isHuanTuo;
    private boolean is3TBackCode;
    /**
     * Null unless set; RaceLampBean supplies its own fallbacks for size and status only after an
     * instance exists, so a missing bean still has to be handled here.
     */
    private RaceLampBean raceLamp;
    private String courseName;

    public RaceLampBean getRaceLamp() {
        return raceLamp;
    }

    public void setRaceLamp(RaceLampBean raceLamp) {
        this.raceLamp = raceLamp;
    }

    public boolean isIs3TBackCode() {
        return is3TBackCode;
    }

    public void setIs3TBackCode(boolean is3TBackCode) {
        this.is3TBackCode = is3TBackCode;
    }

    public VideoLogoBean getVideoLogo() {
        return videoLogo;
    }

    public void setVideoLogo(VideoLogoBean videoLogo) {
        this.videoLogo = videoLogo;
    }

    public boolean isHuanTuo() {
        return isHuanTuo;
    }

    public void setHuanTuo(boolean huanTuo) {
        isHuanTuo = huanTuo;
    }

    public String getLoginPlayer() {
        return loginPlayer;
    }

    public void setLoginPlayer(String loginPlayer) {
        this.loginPlayer = loginPlayer;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Carries the per-item playback data; its fields are declared in three places (top, middle and
     * just before isPlay), which Java allows because member order does not affect visibility
     * inside a class.
     */
    public static class EntityBean {
        /**
         * These counters and ids are primitives, so an unset value reads as 0 and cannot be told
         * apart from an explicit 0.
         */
        private int catalogFinish;
        private int parentId;
        private String courseId;
        private int lockCouProgress;
        private int lockCouSpeed;
        private int faceDiscernNum;

        public int getFaceDiscernNum() {
            return faceDiscernNum;
        }

        public void setFaceDiscernNum(int faceDiscernNum) {
            this.faceDiscernNum = faceDiscernNum;
        }

        public int getLockCouProgress() {
            return lockCouProgress;
        }

        public void setLockCouProgress(int lockCouProgress) {
            this.lockCouProgress = lockCouProgress;
        }

        public int getLockCouSpeed() {
            return lockCouSpeed;
        }

        public void setLockCouSpeed(int lockCouSpeed) {
            this.lockCouSpeed = lockCouSpeed;
        }

        public int getCatalogFinish() {
            return catalogFinish;
        }

        public void setCatalogFinish(int catalogFinish) {
            this.catalogFinish = catalogFinish;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        /**
         * Declared after the accessors above; field initialisation order is irrelevant here since
         * none of these fields has an initialiser.
         */
        private int fastForward;
        private int videoDuration;
        /**
         * The three nested beans here are references and start as null, unlike the primitive
         * fields around them.
         */
        private TliveParamsBean tliveParams;
        private String articleContext;
        private String backCode;
        private String liveUserId;
        /**
         * Stored as a long rather than a boolean; its getter is isAudition but returns this number
         * unchanged, so it reads as 0 when never set.
         */
        private long audition;
        private CoursePlayRecordBean coursePlayRecord;
        /**
         * Plain boolean with the usual isPlay and setPlay pair; unset means false.
         */
        private boolean play;
        private int replay;
        private MaterialBean material;
        private String createTime;
        private String liveid;
        /**
         * Recordid and liveid keep their lowercase spelling in the accessor names as well
         * (getRecordid, getLiveid), which matters to any code that looks properties up by name.
         */
        private String recordid;
        private String sign;
        private String typeKey;
        private int studyNum;
        private String materialTypeKey;
        private int livePlayState;
        private String catalogName;

        public int getFastForward() {
            return fastForward;
        }

        public void setFastForward(int fastForward) {
            this.fastForward = fastForward;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }

        public TliveParamsBean getTliveParams() {
            return tliveParams;
        }

        public void setTliveParams(TliveParamsBean tliveParams) {
            this.tliveParams = tliveParams;
        }

        public CoursePlayRecordBean getCoursePlayRecord() {
            return coursePlayRecord;
        }

        public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) {
            this.coursePlayRecord = coursePlayRecord;
        }

        public String getLiveid() {
            return liveid;
        }

        public void setLiveid(String liveid) {
            this.liveid = liveid;
        }

        public String getRecordid() {
            return recordid;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }

        /**
         * The setter precedes the getter here, unlike most pairs in this class; the order has no
         * effect.
         */
        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSign() {
            return sign;
        }

        public String getTypeKey() {
            return typeKey;
        }

        public void setTypeKey(String typeKey) {
            this.typeKey = typeKey;
        }

        /**
         * This id belongs to EntityBean and is separate from MaterialBean's own id field; setting
         * one leaves the other untouched.
         */
        private int id;
        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }

        /**
         * Returns the raw long, not a boolean, despite the is prefix; a caller needs its own
         * comparison, for example against 0, to use it as a flag.
         */
        public long isAudition() {
            return audition;
        }

        public void setAudition(long audition) {
            this.audition = audition;
        }

        public void setLivePlayState(int livePlayState) {
            this.livePlayState = livePlayState;
        }

        public int getLivePlayState() {
            return livePlayState;
        }

        public int getReplay() {
            return replay;
        }

        public void setReplay(int replay) {
            this.replay = replay;
        }

        public String getBackCode() {
            return backCode;
        }

        public void setBackCode(String backCode) {
            this.backCode = backCode;
        }

        public String getLiveUserId() {
            return liveUserId;
        }

        public void setLiveUserId(String liveUserId) {
            this.liveUserId = liveUserId;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public void setMaterial(MaterialBean material) {
            this.material = material;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(int studyNum) {
            this.studyNum = studyNum;
        }

        public String getArticleContext() {
            return articleContext;
        }

        public void setArticleContext(String articleContext) {
            this.articleContext = articleContext;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMaterialTypeKey() {
            return materialTypeKey;
        }

        public void setMaterialTypeKey(String materialTypeKey) {
            this.materialTypeKey = materialTypeKey;
        }

        /**
         * Groups the live-room parameters; every field except channelId is text, so
         * numeric-looking values such as timestamps or expiry stay as strings and need parsing by
         * the reader.
         */
        public static class TliveParamsBean {

            private String expiresIn;
            private String timeStamp;
            private String userId;
            private String safeKey;
            private String roomId;
            /**
             * Primitive int, so an unset channel reads as 0, whereas an unset roomId next to it
             * reads as null.
             */
            private int channelId;

            public String getExpiresIn() {
                return expiresIn;
            }

            public void setExpiresIn(String expiresIn) {
                this.expiresIn = expiresIn;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getSafeKey() {
                return safeKey;
            }

            public void setSafeKey(String safeKey) {
                this.safeKey = safeKey;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public int getChannelId() {
                return channelId;
            }

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }
        }

        /**
         * Holds three int durations and counts for the play record; all read 0 when unset, so a
         * record that was created but never filled is indistinguishable from one reporting zero
         * time.
         */
        public static class CoursePlayRecordBean {
            private int duration;
            private int durationCatalogNum;
            private int watchDuration;

            public int getWatchDuration() {
                return watchDuration;
            }

            public void setWatchDuration(int watchDuration) {
                this.watchDuration = watchDuration;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getDurationCatalogNum() {
                return durationCatalogNum;
            }

            public void setDurationCatalogNum(int durationCatalogNum) {
                this.durationCatalogNum = durationCatalogNum;
            }
        }

        /**
         * The widest nested bean: it mixes typed fields with several declared as Object, and the
         * Object ones accept any value through their setters and hand it back with no cast or
         * conversion.
         */
        public static class MaterialBean {

            private String liveBeginTime;
            private String liveEndTime;
            /**
             * Declared as Object, so whatever instance was stored comes back as is; a caller must
             * check its runtime type before casting.
             */
            private Object articleSummary;
            private String articleContext;
            private int subjectId;
            private String subjectIds;
            private Object subjectList;
            private int mouldId;
            private Object materialType;
            private Object teacherName;
            private int teacherId;
            private Object mould;
            /**
             * Distinct from the RaceLampBean and VideoLogoBean url fields; each bean keeps its own
             * address string.
             */
            private String playUrl;
            private int playState;
            /**
             * MaterialBean keeps its own roomId, independent of TliveParamsBean.roomId; the two
             * are never synchronised by this class.
             */
            private String roomId;
            private String adminCode;
            private String teacherCode;
            private String studentCode;
            private int preEnterTime;
            private String name;
            private Object orderBy;
            private String typeKey;
            private int playStatus;
            private String playType;
            /**
             * Separate from EntityBean's id, so the same response can carry two different ids at
             * the two levels.
             */
            private int id;
            private int status;
            private String createTime;
            private String updateTime;
            private Object imageJson;
            private Object imageMap;
            private String articleType;
            /**
             * Shares its name with EntityBean.videoDuration but is a separate field; each level's
             * getter reads only its own value.
             */
            private int videoDuration;
            private boolean teacherQuestion;

            public boolean isTeacherQuestion() {
                return teacherQuestion;
            }

            public void setTeacherQuestion(boolean teacherQuestion) {
                this.teacherQuestion = teacherQuestion;
            }

            public int getVideoDuration() {
                return videoDuration;
            }

            public void setVideoDuration(int videoDuration) {
                this.videoDuration = videoDuration;
            }

            public String getArticleType() {
                return articleType;
            }

            public void setArticleType(String articleType) {
                this.articleType = articleType;
            }

            /**
             * Returns the stored list reference itself, not a copy, so changes made through the
             * returned list appear in this bean; null if never set.
             */
            public List<ArticlePdfListBean> getArticlePdfList() {
                return articlePdfList;
            }

            /**
             * Keeps the caller's list object, so later changes by the caller to that list are seen
             * through getArticlePdfList.
             */
            public void setArticlePdfList(List<ArticlePdfListBean> articlePdfList) {
                this.articlePdfList = articlePdfList;
            }

            /**
             * Declared after its accessors; legal in Java, and it starts null rather than as an
             * empty list.
             */
            private List<ArticlePdfListBean> articlePdfList;


            /**
             * One name and url pair per attached PDF; both start null and are stored as given.
             */
            public static class ArticlePdfListBean {

                private String name;
                private String url;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTypeKey() {
                return typeKey;
            }

            public void setTypeKey(String typeKey) {
                this.typeKey = typeKey;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectIds() {
                return subjectIds;
            }

            public void setSubjectIds(String subjectIds) {
                this.subjectIds = subjectIds;
            }

            public int getMouldId() {
                return mouldId;
            }

            public void setMouldId(int mouldId) {
                this.mouldId = mouldId;
            }

            public int getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(int teacherId) {
                this.teacherId = teacherId;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public String getLiveBeginTime() {
                return liveBeginTime;
            }

            public void setLiveBeginTime(String liveBeginTime) {
                this.liveBeginTime = liveBeginTime;
            }

            public String getLiveEndTime() {
                return liveEndTime;
            }

            public void setLiveEndTime(String liveEndTime) {
                this.liveEndTime = liveEndTime;
            }

            public Object getArticleSummary() {
                return articleSummary;
            }

            public void setArticleSummary(Object articleSummary) {
                this.articleSummary = articleSummary;
            }

            public String getArticleContext() {
                return articleContext;
            }

            public void setArticleContext(String articleContext) {
                this.articleContext = articleContext;
            }

            public String getPlayType() {
                return playType;
            }

            public void setPlayType(String playType) {
                this.playType = playType;
            }

            public int getPlayStatus() {
                return playStatus;
            }

            public void setPlayStatus(int playStatus) {
                this.playStatus = playStatus;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getAdminCode() {
                return adminCode;
            }

            public void setAdminCode(String adminCode) {
                this.adminCode = adminCode;
            }

            public String getTeacherCode() {
                return teacherCode;
            }

            public void setTeacherCode(String teacherCode) {
                this.teacherCode = teacherCode;
            }

            public String getStudentCode() {
                return studentCode;
            }

            public void setStudentCode(String studentCode) {
                this.studentCode = studentCode;
            }

            public int getPreEnterTime() {
                return preEnterTime;
            }

            public void setPreEnterTime(int preEnterTime) {
                this.preEnterTime = preEnterTime;
            }

            /**
             * Like the other Object-typed members, orderBy has no typed view here, so any ordering
             * value must be interpreted by the caller.
             */
            public Object getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(Object orderBy) {
                this.orderBy = orderBy;
            }

            public Object getSubjectList() {
                return subjectList;
            }

            public void setSubjectList(Object subjectList) {
                this.subjectList = subjectList;
            }

            public Object getMaterialType() {
                return materialType;
            }

            public void setMaterialType(Object materialType) {
                this.materialType = materialType;
            }

            public Object getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(Object teacherName) {
                this.teacherName = teacherName;
            }

            public Object getMould() {
                return mould;
            }

            public void setMould(Object mould) {
                this.mould = mould;
            }

            public int getPlayState() {
                return playState;
            }

            public void setPlayState(int playState) {
                this.playState = playState;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public Object getImageJson() {
                return imageJson;
            }

            public void setImageJson(Object imageJson) {
                this.imageJson = imageJson;
            }

            public Object getImageMap() {
                return imageMap;
            }

            public void setImageMap(Object imageMap) {
                this.imageMap = imageMap;
            }
        }
    }

    /**
     * Wraps a single nested bean, so reading the watermark url takes two null checks:
     * getVideoLogo() and then getContextTreeMap().
     */
    public static class VideoLogoBean {
        private ContextTreeMapBean contextTreeMap;

        public ContextTreeMapBean getContextTreeMap() {
            return contextTreeMap;
        }

        public void setContextTreeMap(ContextTreeMapBean contextTreeMap) {
            this.contextTreeMap = contextTreeMap;
        }

        /**
         * Holds just the url string; no parsing or checking is done on it.
         */
        public static class ContextTreeMapBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * The only bean with logic in its getters: fsize and status are stored as raw strings but read
     * back through defaults and a comparison, so what a setter receives may differ from what the
     * matching getter returns.
     */
    public static class RaceLampBean {

        private String color;
        /**
         * Kept as a String, not a number; getFsize never parses it, so a caller that needs a
         * numeric size must convert it and handle malformed text.
         */
        private String fsize;
        /**
         * Only the boolean view of this string is exposed, so the original text cannot be read
         * back through any accessor of this class.
         */
        private String status;
        private String text;
        private String type;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * TextUtils.isEmpty is true for null and for length 0, so both yield "16"; any other text
         * passes through untouched, e.g. "20" gives "20" and a single space gives " " because
         * nothing is trimmed.
         */
        public String getFsize() {
            return TextUtils.isEmpty(fsize) ? "16" : fsize;
        }

        public void setFsize(String fsize) {
            this.fsize = fsize;
        }

        /**
         * TextUtils.equals tolerates null and compares exactly, so "ON" gives true, while "on",
         * "On", " ON" or null all give false.
         */
        public boolean getStatus() {
            return TextUtils.equals(status, "ON");
        }

        /**
         * Stores the raw text as given; the getter decides later, so passing "on" here still makes
         * getStatus report false.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
