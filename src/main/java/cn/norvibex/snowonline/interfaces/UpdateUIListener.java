/*
 * Lets a holder of tabs be asked for, and told, its current tab index.
 */
package cn.norvibex.snowonline.interfaces;

public interface UpdateUIListener {
    int getCurrentTab();

    void setCurrentTab(int tabIndex);
}
