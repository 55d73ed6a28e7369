/*
 * Empty class with no fields, methods or constructors declared here.
 */
package cn.norvibex.snowonline.adapters;

class PoiSearchResultListAdapter$1
{
}
