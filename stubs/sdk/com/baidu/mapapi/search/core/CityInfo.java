// Stand-in for a Baidu city hint: a city where a keyword has matches.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
