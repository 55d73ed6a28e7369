package cn.norvibex.snowonline.common;

public class UIDefine {
    /**
     * The class name of the screen that asked for login; after login or register the app
     * returns to it.
     */
    public static class ComeToLoginClass {
        private static String loginClassName = "cn.norvibex.snowonline.activity.MainActivity";

        public static String getLoginClassName() {
            return loginClassName;
        }

        public static void setLoginClassName(String className) {
            loginClassName = className;
        }
    }
}
