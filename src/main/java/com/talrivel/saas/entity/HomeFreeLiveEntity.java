/*
 * Wraps a reply in a success flag, a message and a list of live items. Each EntityBean carries
 * display fields, a play status and type, room and user credentials, an ImageMapBean for the large
 * cover image, and a TliveParamsBean. That TliveParamsBean has its own room and user ids, expiry,
 * key, time stamp, channel and a RaceLampBean of text, color, fsize and a status flag. So roomId
 * appears at two levels, and the two copies are independent fields.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Free live courses on the home page.
 */
public class HomeFreeLiveEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String courseName;
        private String openTime;
        private String endTime;
        /**
         * Reads 0 when absent, and since 0 is neither 1 nor 3 it falls under the not-started case.
         */
        private int playStatus; // 1 live, 3 ended, otherwise not started
        /**
         * A null value is not 96K, so it counts under the otherwise case.
         */
        private String playType; // 96K, otherwise the 3T room
        private String roomId;
        private String studentCode;
        private String liveUserId;
        private ImageMapBean imageMap;
        /**
         * Null when the reply sends no params block, so reading the room id through it needs a
         * null check.
         */
        private TliveParamsBean tliveParams;

        public String getCourseName() {
            return courseName;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public String getPlayType() {
            return playType;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getStudentCode() {
            return studentCode;
        }

        public String getLiveUserId() {
            return liveUserId;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public TliveParamsBean getTliveParams() {
            return tliveParams;
        }

        public static class ImageMapBean {
            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public static class MobileUrlMapBean {
                private String large;

                public String getLarge() {
                    return large;
                }
            }
        }

        public static class TliveParamsBean {
            /**
             * Separate from the outer roomId, and this class copies nothing between the two.
             */
            private String roomId;
            private String userId;
            /**
             * Expiry and time stamp stay strings, so any time arithmetic needs parsing first.
             */
            private String expiresIn;
            private String safeKey;
            private String timeStamp;
            private String channelId;
            private RaceLampBean raceLamp;

            public String getRoomId() {
                return roomId;
            }

            public String getUserId() {
                return userId;
            }

            public String getExpiresIn() {
                return expiresIn;
            }

            public String getSafeKey() {
                return safeKey;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public String getChannelId() {
                return channelId;
            }

            public RaceLampBean getRaceLamp() {
                return raceLamp;
            }

            public static class RaceLampBean {
                private String text;
                private String color;
                /**
                 * Kept as a String, like color, with no unit or parsing here.
                 */
                private String fsize;
                /**
                 * Primitive boolean read through getStatus() rather than isStatus(); it is false
                 * when absent.
                 */
                private boolean status;

                public String getText() {
                    return text;
                }

                public String getColor() {
                    return color;
                }

                public String getFsize() {
                    return fsize;
                }

                public boolean getStatus() {
                    return status;
                }
            }
        }
    }
}
