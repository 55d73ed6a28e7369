package cn.norvibex.snowonline.beans;

/** config/version reply: checkResult is true when the installed version is current. */
public class AppVersionBean {
    private boolean checkResult;
    private VersionInfoBean versionInfo;

    public boolean isCheckResult() {
        return checkResult;
    }

    public VersionInfoBean getVersionInfo() {
        return versionInfo;
    }

    public static class VersionInfoBean {
        /** Size in MB; the dialog appends the "M". */
        private String size;
        private String log;
        private String version;
        private String link;

        public String getSize() {
            return size;
        }

        public String getLog() {
            return log;
        }

        public String getVersion() {
            return version;
        }

        public String getLink() {
            return link;
        }
    }
}
