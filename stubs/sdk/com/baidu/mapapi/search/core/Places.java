// The small place list the Baidu search stand-ins search (not part of the SDK): "city|name|address".
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Places {
    private static final String[] ROWS = {
            "沈阳市|棋盘山滑雪场|沈阳市沈北新区棋盘山风景区",
            "沈阳市|白清寨滑雪场|沈阳市沈北新区马刚乡",
            "沈阳市|东北亚滑雪场|沈阳市苏家屯区",
            "沈阳市|怪坡滑雪场|沈阳市沈北新区清水台镇",
            "沈阳市|沈阳站|沈阳市和平区胜利北街",
            "沈阳市|沈阳北站|沈阳市沈河区北站路",
            "沈阳市|沈阳故宫|沈阳市沈河区沈阳路",
            "沈阳市|北陵公园|沈阳市皇姑区泰山路",
            "沈阳市|中街步行街|沈阳市沈河区中街路",
            "沈阳市|奥体中心|沈阳市浑南区青年大街",
            "沈阳市|浑河滑冰场|沈阳市浑南区浑河南岸",
            "沈阳市|沈阳桃仙国际机场|沈阳市浑南区桃仙街道",
            "北京市|南山滑雪场|北京市密云区河南寨镇",
            "北京市|军都山滑雪场|北京市昌平区崔村镇",
            "北京市|渔阳滑雪场|北京市平谷区",
            "北京市|北京站|北京市东城区毛家湾胡同",
            "吉林市|北大湖滑雪场|吉林市永吉县",
            "吉林市|松花湖滑雪场|吉林市丰满区",
            "哈尔滨市|亚布力滑雪场|哈尔滨市尚志市亚布力镇",
            "哈尔滨市|哈尔滨站|哈尔滨市南岗区铁路街",
            "张家口市|万龙滑雪场|张家口市崇礼区红花梁",
            "张家口市|云顶滑雪场|张家口市崇礼区",
    };

    private Places() {
    }

    /** Places whose name or address holds the keyword, in the given city (any city when empty). */
    public static List<PoiInfo> find(String keyword, String city) {
        List<PoiInfo> found = new ArrayList<>();
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) return found;
        String wanted = cityKey(city);
        // Matches are case-insensitive substrings of a name or address in the fixed rows above,
        // whereas Baidu's SDK looks places up through its online service.
        for (String row : ROWS) {
            String[] f = row.split("\\|");
            if ((wanted.isEmpty() || cityKey(f[0]).equals(wanted))
                    && (f[1].toLowerCase(Locale.ROOT).contains(key) || f[2].toLowerCase(Locale.ROOT).contains(key))) {
                PoiInfo poi = new PoiInfo();
                poi.city = f[0];
                poi.name = f[1];
                poi.address = f[2];
                found.add(poi);
            }
        }
        return found;
    }

    /** "沈阳" and "沈阳市" name the same city. */
    public static String cityKey(String city) {
        String c = city == null ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }
}
