package com.talrivel.saas.util;

import android.net.Uri;

import java.io.File;

public class UriUtils {

    /** Constant.ONLINEPIC: the path is a URL; otherwise it is a local file path. */
    public static Uri getUri(int type, String path) {
        if (type == Constant.ONLINEPIC) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }
}
