package com.elritra.elritra.sdk;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.elritra.elritra.sdk";
    public static final String BUILD_TYPE = "releaseOnTrueByElritra";
    public static final String URL_CONNECTION = "https://sdk.gamestudio.example/";
    public static final String LAST_UPDATETIME = "20220708";
    public static final String STATE_SDK = "RELEASE";
    public static final String XIEYI_YINSI = "'http://www.gamestudio.example/protocol_as_yinsi.html'";
    public static final boolean LOG_IS_OPEN = false;
    public static final boolean LOG_IS_OPEN_ME = false;
    public static final boolean PIP_SHOW_PERMISSION = true;
    public static final String XIEYI_FUWU = "'http://www.gamestudio.example/protocol_as_user.html'";
    public static final String VERSIONCODE = "3.3";
}
