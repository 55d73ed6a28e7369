/*
 * Drives the city chooser that opens from a tap on the home tab's city label. Each test checks how
 * a picked city, a located city or a missing fix changes that label and the city code
 * LocationHelper reports. A test launches MainActivity through an AppHost, taps the label, then
 * waits with untilFront and until for LocationActivity and its grid adapter. It then taps a grid
 * row or the location row and waits for MainActivity to return. Fixes are set through
 * LocationClient.setLocationForTest, either before launch or before the location row is tapped,
 * and the @After hook clears them.
 */
package cn.norvibex.snowonline.activity;

import android.widget.GridView;
import android.widget.TextView;

import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.utils.LocationHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Choosing a city or re-locating from the home tab's city label. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    @After
    public void noLocation() {
        // Clears the fix after every test, so withoutAFixTheFallbackCityApplies and any later test
        // start with no location set.
        LocationClient.setLocationForTest(null);
    }

    /**
     * The home tab's city label: tapping it opens LocationActivity, and its text is what each test
     * checks after returning to MainActivity.
     */
    private TextView cityLabel(MainActivity main) {
        return (TextView) main.findViewById(R.id.home_city_text);
    }

    @Test
    public void pickingACityChangesTheHomeCity() {
        AppHost host = new AppHost();
        MainActivity main = host.launch(MainActivity.class);
        cityLabel(main).performClick();
        LocationActivity location = host.untilFront(LocationActivity.class, 5000);
        GridView grid = (GridView) location.findViewById(R.id.city_gridView);
        // The adapter may not be set when the screen first shows, so the test polls for up to 5000
        // ms before counting rows.
        assertTrue(host.until(() -> grid.getAdapter() != null, 5000));
        assertEquals(4, grid.getAdapter().getCount());
        // getView with a null convertView builds the row anew, so row 1 can be read and clicked
        // without being laid out on screen.
        TextView dalian = (TextView) grid.getAdapter().getView(1, null, grid);
        assertEquals("大连市", dalian.getText().toString());
        dalian.performClick();
        host.untilFront(MainActivity.class, 5000);
        assertEquals("大连市", cityLabel(main).getText().toString());
        // The city code follows the pick: choosing 大连市 gives 167.
        assertEquals("167", LocationHelper.getInstance().getCityCode());
    }

    @Test
    public void theLocatedCityShowsAndTheLocationRowReturnsToIt() {
        // A '|'-separated fix whose second and third fields are the city and its code, as the
        // later asserts on 张家口市 and 264 show.
        LocationClient.setLocationForTest("河北省|张家口市|264|崇礼区|40.97|115.28");
        AppHost host = new AppHost();
        MainActivity main = host.launch(MainActivity.class);
        assertTrue(host.until(() -> "张家口市".equals(cityLabel(main).getText().toString()), 5000));
        cityLabel(main).performClick();
        LocationActivity location = host.untilFront(LocationActivity.class, 5000);
        assertEquals("张家口市", ((TextView) location.findViewById(R.id.location_text)).getText().toString());
        assertEquals("GPS定位", ((TextView) location.findViewById(R.id.locate_type)).getText().toString());
        GridView grid = (GridView) location.findViewById(R.id.city_gridView);
        assertTrue(host.until(() -> grid.getAdapter() != null, 5000));
        // Before any tap, the grid marks row 3 as selected while the located 张家口市 is the current
        // city.
        assertTrue(grid.getAdapter().getView(3, null, grid).isSelected());
        // Row 0 is 沈阳市, and picking it replaces the located city on the home label.
        grid.getAdapter().getView(0, null, grid).performClick();
        host.untilFront(MainActivity.class, 5000);
        assertEquals("沈阳市", cityLabel(main).getText().toString());

        cityLabel(main).performClick();
        // Tapping the location row instead of a grid cell drops the manual choice: selectedCity
        // returns to null, and the label and code go back to 张家口市 and 264.
        host.untilFront(LocationActivity.class, 5000).findViewById(R.id.location_layout).performClick();
        host.untilFront(MainActivity.class, 5000);
        assertNull(LocationHelper.selectedCity);
        assertEquals("张家口市", cityLabel(main).getText().toString());
        assertEquals("264", LocationHelper.getInstance().getCityCode());
    }

    @Test
    public void withoutAFixTheFallbackCityApplies() {
        AppHost host = new AppHost();
        MainActivity main = host.launch(MainActivity.class);
        // With no fix set, the test waits until locationStatus reaches -1 before it checks the
        // fallback city 沈阳市 and its code 58.
        assertTrue(host.until(() -> LocationHelper.locationStatus == -1, 5000));
        assertEquals("沈阳市", cityLabel(main).getText().toString());
        assertEquals("58", LocationHelper.getInstance().getCityCode());
        cityLabel(main).performClick();
        LocationActivity location = host.untilFront(LocationActivity.class, 5000);
        assertEquals("沈阳市", ((TextView) location.findViewById(R.id.location_text)).getText().toString());
        // The fix is set only after the chooser is already open, so the location row must locate
        // again to pick up 大连市 rather than keep the fallback.
        LocationClient.setLocationForTest("辽宁省|大连市|167|中山区|38.91|121.61");
        location.findViewById(R.id.location_layout).performClick();
        host.untilFront(MainActivity.class, 5000);
        assertEquals("大连市", cityLabel(main).getText().toString());
    }
}
