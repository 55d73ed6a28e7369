/*
 * Copies the photo paths from the launching intent, shows them in a ViewPagerFixed through
 * PicturePagerAdapter and keeps an "n/total" title in step with the page. The head_other button
 * removes the shown path from the list, then the adapter is told and the title redrawn. Every way
 * out goes through onBackPressed, which hands the current list back: the back button, the back key
 * or an emptied list.
 */
package cn.norvibex.snowonline.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.PicturePagerAdapter;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.photopicker.widget.ViewPagerFixed;

import java.util.ArrayList;

/**
 * Pages through the given photos and lets the user delete some. Leaving returns RESULT_OK with the
 * paths that are left (a trailing "000000" add-photo cell is kept and not shown).
 */
public class PhotoPreviewActivity extends BaseActivity {
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_RESULT = "preview_result";

    /**
     * Filled from the intent and handed back as the result; deleteCurrent edits it in place.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    private ViewPagerFixed viewPager;
    private PicturePagerAdapter adapter;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photopicker_activity_image_preview);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (given != null) {
            paths.addAll(given);
        }
        titleText = (TextView) findViewById(R.id.head_title);
        findViewById(R.id.head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.head_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        viewPager = (ViewPagerFixed) findViewById(R.id.viewPager);
        // Checked before the adapter is made, so an empty list, or one holding only the "000000"
        // entry, closes the screen at once and returns that list as it stands.
        if (isEmpty()) {
            onBackPressed();
            return;
        }
        adapter = new PicturePagerAdapter(this, paths);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // Index from PhotoPreviewIntent.setCurrentItem, 0 when absent.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0));
        updateTitle();
    }

    // PicturePagerAdapter needs a non-empty list and does not count a trailing "000000".
    private boolean isEmpty() {
        return paths.isEmpty() || (paths.size() == 1 && "000000".equals(paths.get(0)));
    }

    private void deleteCurrent() {
        // Removes by index, so later paths shift down one: with [a, b, c] on page 1, b goes and c
        // becomes index 1.
        paths.remove(viewPager.getCurrentItem());
        if (isEmpty()) {
            onBackPressed();
            return;
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        titleText.setText((viewPager.getCurrentItem() + 1) + "/" + adapter.getCount());
    }

    @Override
    public void onBackPressed() {
        // Always RESULT_OK, also when nothing was deleted.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }
}
