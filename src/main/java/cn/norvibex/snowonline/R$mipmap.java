/*
 * Maps nine mipmap names to int IDs under 0x7f03, so none can equal a layout, menu or raw ID. The
 * lower half counts 0 to 8 in name order.
 */
package cn.norvibex.snowonline;

public final class R$mipmap {
    public static final int asv=0x7f030000;
    public static final int asy=0x7f030001;
    public static final int btn_selected=0x7f030002;
    public static final int btn_unselected=0x7f030003;
    public static final int default_check=0x7f030004;
    public static final int default_error=0x7f030005;
    public static final int ic_action_discard=0x7f030006;
    public static final int text_indicator_normal=0x7f030007;
    public static final int text_indicator_pressed=0x7f030008;
}
