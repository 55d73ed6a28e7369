package cn.norvibex.snowonline.common;

/**
 * The backend's addresses: a setting (System properties snowonline.bbsApiUrl, snowonline.mallApiUrl,
 * snowonline.emergencyNoteUrl); DebugActivity may change mallApiUrl at run time.
 */
public class APIContacts {
    public static String bbsApiUrl = System.getProperty("snowonline.bbsApiUrl", "http://api.app.example/bbs");
    public static String mallApiUrl = System.getProperty("snowonline.mallApiUrl", "http://api.app.example/mall");
    public static String emergencyNoteUrl = System.getProperty("snowonline.emergencyNoteUrl",
            "http://oss.app.example/emergency/emergency_note.json");
}
