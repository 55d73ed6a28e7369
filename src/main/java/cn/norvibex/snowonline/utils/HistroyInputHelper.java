/*
 * Keeps search keywords as a JSON array string under the key "history" in the "searchHistory"
 * preferences file. saveHistory reads the list, moves or adds the keyword at the front and trims
 * it to MAX_COUNT before writing it back with commit. getHistory returns the same order.
 */
package cn.norvibex.snowonline.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史：最近的在前，去重，最多 10 条，存在 SharedPreferences。
 */
public class HistroyInputHelper {
    private static final String KEY = "history";
    private static final int MAX_COUNT = 10;
    private static HistroyInputHelper instance = null;

    private HistroyInputHelper() {
    }

    public static HistroyInputHelper getInstance() {
        if (instance == null) {
            instance = new HistroyInputHelper();
        }
        return instance;
    }

    public String[] getHistory(Context context) {
        List<String> history = read(context);
        return history.toArray(new String[history.size()]);
    }

    public void saveHistory(Context context, String keyword) {
        List<String> history = read(context);
        // List.remove drops an earlier equal entry, so a repeated keyword moves to the front: [a,
        // b, c] plus b gives [b, a, c].
        history.remove(keyword);
        history.add(0, keyword);
        // With ten stored and a new keyword the list holds eleven, and the oldest, last entry is
        // dropped.
        while (history.size() > MAX_COUNT) {
            history.remove(history.size() - 1);
        }
        prefs(context).edit().putString(KEY, new JSONArray(history).toString()).commit();
    }

    public boolean clearHistory(Context context) {
        return prefs(context).edit().remove(KEY).commit();
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("searchHistory", Context.MODE_PRIVATE);
    }

    private List<String> read(Context context) {
        List<String> history = new ArrayList<>();
        // A corrupt stored value yields the entries read before the error, or an empty list.
        try {
            JSONArray array = new JSONArray(prefs(context).getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return history;
    }
}
