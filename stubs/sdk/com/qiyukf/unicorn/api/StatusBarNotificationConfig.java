// Stand-in for the QiYu status-bar notification settings (defaults only).
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
}
