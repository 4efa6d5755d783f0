package com.jalnovo.asesp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalnovo.asesp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10112;
  public static final String VERSION_NAME = "1.1.12";
  public static final String CAN_SCHEDULE = "";
  public static final String API_PORT = "3000";
  public static final String SIGNALING_PORT = "3001";
  public static final String ENCRYPT_KEY = "";
  public static final String NODE_PATH = "node_modules:src";
  public static final String STUN_SERVERS = "stun:stun.l.google.com:19302,stun:stun1.l.google.com:19302,stun:stun2.l.google.com:19302,stun:stun3.l.google.com:19302,stun:stun4.l.google.com:19302";
  public static final String TURN_SERVERS = "turn:203.0.113.10|TURN_USERNAME|TURN_PASSWORD";
  public static final String BACKEND_URL = "https://backend.example";
  public static final String HOME_ROUTE = "patient/teleconsultation";
  public static final String FAKE_LOGIN = "";
  public static final String APP_NAMESPACE = "asesp";
}
