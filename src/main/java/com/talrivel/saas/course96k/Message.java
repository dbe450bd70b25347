package com.talrivel.saas.course96k;

/**
 * Holder of the EventBus messages sent by the download service.
 */
public class Message {

    /**
     * Values of DownloadMessage.type.
     */
    public static class Cons {
        public static final int HASDOWNLOAD = 1;
        public static final int ADD_DOWNLOAD_SUCCESS = 2;
        public static final int DOWNLOAD_ERROR = 3;
    }

    /**
     * Result of adding a download, posted sticky; type is one of the Cons values.
     */
    public static class DownloadMessage {
        public int type;

        public DownloadMessage(int type) {
            this.type = type;
        }
    }
}
