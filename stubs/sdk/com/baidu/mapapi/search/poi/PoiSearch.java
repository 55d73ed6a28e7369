// Stand-in for the Baidu POI search: searches the place list in stubs (core.Places), 10 per page,
// and answers on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * The query is answered from the fixed place list rather than Baidu's online service, and the
     * result is posted to the listener on the main thread.
     */
    public boolean searchInCity(final PoiCitySearchOption option) {
        mainHandler.post(() -> {
            OnGetPoiSearchResultListener current = listener;
            if (current != null) current.onGetPoiResult(search(option));
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static PoiResult search(PoiCitySearchOption option) {
        PoiResult result = new PoiResult();
        List<PoiInfo> found = Places.find(option.keyword, option.city);
        if (!found.isEmpty()) {
            int from = Math.min(Math.max(option.pageNum, 0) * PAGE_SIZE, found.size());
            result.pois = new ArrayList<>(found.subList(from, Math.min(from + PAGE_SIZE, found.size())));
            result.error = SearchResult.ERRORNO.NO_ERROR;
            return result;
        }
        // No match in this city: name the other cities that have some.
        Map<String, CityInfo> cities = new LinkedHashMap<>();
        for (PoiInfo poi : Places.find(option.keyword, null)) {
            CityInfo city = new CityInfo();
            city.city = poi.city;
            cities.putIfAbsent(poi.city, city);
        }
        if (!cities.isEmpty()) {
            result.cities = new ArrayList<>(cities.values());
            result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
        }
        return result;
    }
}
