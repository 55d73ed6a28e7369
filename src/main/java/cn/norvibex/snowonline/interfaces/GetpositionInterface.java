package cn.norvibex.snowonline.interfaces;

/** Asks the host to show the tab at position. */
public interface GetpositionInterface {
    void getPosition(int position);
}
