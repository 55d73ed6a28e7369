/*
 * Holds location state in public static fields that other code writes, and derives a city code,
 * city name and address from them. A selected city with a non-empty id takes priority over the
 * last located position, and fixed defaults are returned when neither applies. The singleton
 * instance carries no state of its own; every method reads the static fields.
 */
package cn.norvibex.snowonline.utils;

import android.text.TextUtils;

import cn.norvibex.snowonline.beans.AvailableCitiesBean;
import cn.norvibex.snowonline.beans.CityBean;

import com.baidu.location.BDLocation;

import java.util.List;

/**
 * 与地理位置有关的变量及方法管理
 */
public class LocationHelper {
	private static LocationHelper instance = null;

	public static BDLocation currentLocation = null;
	public static CityBean.RowsBean selectedCity = null;
	public static List<AvailableCitiesBean.RowsBean> availableCities = null;  //获得所有可用的城市
	public static int locationStatus = 0;

	private LocationHelper() {
	}

	public static LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	// 获取选择的城市编码
	public String getCityCode() {
		// Default returned when no city with an id is selected and there is no located city code,
		// for example while currentLocation is still null.
		String cityCode = "58";
		if (selectedCity != null && !TextUtils.isEmpty(selectedCity.getCityId())) {
			// The selection is tested by its id but contributes its map city code.
			cityCode = selectedCity.getCityCodeBaiduMap();
		} else if (currentLocation != null && currentLocation.getCityCode() != null) {
			cityCode = currentLocation.getCityCode();
		}
		return cityCode;
	}

	// 获取选择城市名称
	public String getCityName() {
		String address = "沈阳";
		if (selectedCity != null && !TextUtils.isEmpty(selectedCity.getCityId())) {
			address = selectedCity.getCityName();
		} else if (currentLocation != null && currentLocation.getCityCode() != null) {
			address = currentLocation.getCity();
		}

		return address;
	}

	// 获取选择城市名称或定位地址
	public String getAddress() {
		// This default differs from the one in getCityName by its suffix, and the located branch
		// here depends on the address string rather than the city code.
		String address = "沈阳市";
		if (selectedCity != null && !TextUtils.isEmpty(selectedCity.getCityId())) {
			address = selectedCity.getCityName();
		} else if (currentLocation != null && currentLocation.getAddrStr() != null) {
			address = currentLocation.getAddrStr();
		}

		return address;
	}
}
