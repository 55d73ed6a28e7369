/*
 * Gives the two menu resources int IDs under type byte 0x0f.
 */
package cn.norvibex.snowonline;

public final class R$menu {
    public static final int menu_picker=0x7f0f0000;
    public static final int menu_preview=0x7f0f0001;
}
