/*
 * Maps thirteen raw resource names to int IDs under type byte 0x06, as entries 0x00 to 0x0c in
 * name order. Resources.openRawResource takes such an ID and returns an InputStream over that
 * resource's bytes.
 */
package cn.norvibex.snowonline;

public final class R$raw {
    public static final int beep=0x7f060000;
    public static final int contacts_api=0x7f060001;
    public static final int device_capabilities_api=0x7f060002;
    public static final int icudtl=0x7f060003;
    public static final int launch_screen_api=0x7f060004;
    public static final int messaging_api=0x7f060005;
    public static final int nim_audio_end_tip=0x7f060006;
    public static final int p1_image=0x7f060007;
    public static final int p2_image=0x7f060008;
    public static final int p3_button=0x7f060009;
    public static final int p3_image=0x7f06000a;
    public static final int presentation_api=0x7f06000b;
    public static final int splash_background=0x7f06000c;
}
