/*
 * Declares an empty package-private class with no members.
 */
package cn.norvibex.snowonline.adapters;

class StringDialogListAdapter$1 {
}
