// Stand-in for the QiYu chat look settings.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
}
