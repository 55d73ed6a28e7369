// Stand-in for the Baidu POI detail result (never produced: no detail search is made).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
