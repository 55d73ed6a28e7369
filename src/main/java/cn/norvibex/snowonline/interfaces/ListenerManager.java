package cn.norvibex.snowonline.interfaces;

/**
 * Lets other screens switch MainActivity's tab: MainActivity sets its listener, the others call
 * instance.notifyListeners(tab).
 */
public class ListenerManager {
    public static final ListenerManager instance = new ListenerManager();
    private static UpdateUIListener updateUIListener;

    public static void setUpdateUIListener(UpdateUIListener listener) {
        updateUIListener = listener;
    }

    public void notifyListeners(int tabIndex) {
        if (updateUIListener != null) {
            updateUIListener.setCurrentTab(tabIndex);
        }
    }
}
