// Stand-in for the Baidu suggestion search: names from the place list in stubs (core.Places),
// the given city's first, at most 10, answered on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private static final int MAX = 10;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(final SuggestionSearchOption option) {
        mainHandler.post(() -> {
            OnGetSuggestionResultListener current = listener;
            if (current != null) current.onGetSuggestionResult(suggest(option));
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /**
     * Baidu's search asks its servers, but this stub answers from the local Places list: the given
     * city's matches first, then those of other cities, cut to 10 names, with error set to
     * NO_ERROR only when something matched.
     */
    private static SuggestionResult suggest(SuggestionSearchOption option) {
        String city = Places.cityKey(option.city);
        List<PoiInfo> places = Places.find(option.keyword, city);
        if (!city.isEmpty()) {
            for (PoiInfo poi : Places.find(option.keyword, null)) {
                if (!Places.cityKey(poi.city).equals(city)) places.add(poi);
            }
        }
        SuggestionResult result = new SuggestionResult();
        if (places.isEmpty()) return result;
        result.suggestions = new ArrayList<>();
        for (PoiInfo poi : places.subList(0, Math.min(MAX, places.size()))) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = poi.name;
            result.suggestions.add(info);
        }
        result.error = SearchResult.ERRORNO.NO_ERROR;
        return result;
    }
}
