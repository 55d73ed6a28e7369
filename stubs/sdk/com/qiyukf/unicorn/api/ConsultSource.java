// Stand-in for the QiYu chat source (where the chat was opened from).
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.title = title;
        this.custom = custom;
    }
}
