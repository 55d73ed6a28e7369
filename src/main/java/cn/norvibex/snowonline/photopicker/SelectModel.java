/*
 * PhotoPickerIntent.setSelectModel stores one of these as an extra.
 */
package cn.norvibex.snowonline.photopicker;

/**
 * 图片选择模式：单选或多选。
 */
public enum SelectModel {
    SINGLE, MULTI
}
