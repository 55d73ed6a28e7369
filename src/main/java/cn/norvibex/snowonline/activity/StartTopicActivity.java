/*
 * Screen for writing a new topic with optional photos, a circle and the current location. onCreate
 * binds the views, sets up the title bar, location line, image grid and circle chooser, then reads
 * a preset circle from the launching intent. The package-level fields hold the form state and
 * upload progress that the click listeners and upload callbacks read and write. onActivityResult
 * feeds back picked photos and circles, and onDestroy cancels requests sent under the activity's
 * tag.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.utils.LocationHelper;
import cn.norvibex.snowonline.widgets.GridViewForScrollView;

import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class StartTopicActivity extends BaseActivity {

    @BindView(R.id.activity_start_topic_content)
    EditText activityStartTopicContent;

    @BindView(R.id.start_topic_quanzi_tv)
    TextView startTopicQuanziTv;

    @BindView(R.id.start_topic_quanzi_layout)
    RelativeLayout startTopicQuanziLayout;

    @BindView(R.id.start_topic_location_tv)
    TextView startTopicLocationTv;

    @BindView(R.id.start_topic_location_layout)
    RelativeLayout startTopicLocationLayout;

    @BindView(R.id.select_circle_arrow_imageView)
    ImageView selectCircleArrowImageView;

    private GridViewForScrollView imageGridView;
    private StartTopicActivity$GridAdapter gridAdapter;
    /**
     * Starts as just the marker; the grid adapter shares this list and drops the marker once it
     * holds nine photos.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    String city = "";
    String address = "";
    String cityCode = "";
    double latitude;
    double longitude;

    /**
     * uploadedCount counts the successful image uploads of the current batch and is compared with
     * uploadTotal, the number of images to upload, before publishing.
     */
    int uploadedCount = 0;
    int uploadTotal = 0;
    ArrayList<String> uploadedImageUrls = new ArrayList<>();
    ArrayList<String> uploadedSmallImageUrls = new ArrayList<>();
    /**
     * Loop counter of the upload thread, also used as the index into imagePaths and into the
     * compressed file array.
     */
    int uploadIndex = 0;
    /**
     * -1 means no circle is chosen; the publish button rejects any negative value.
     */
    long circleId = -1;
    private String circleName = "";

    TextView publishTv;


    private void initTitleBar() {

        RelativeLayout baseHeadLayout = (RelativeLayout) findViewById(R.id.activity_start_topic_titlebar);

        ImageView baseTitleBarBackImageView = (ImageView) baseHeadLayout.findViewById(R.id.head_back);
        baseTitleBarBackImageView.setOnClickListener(new StartTopicActivity$1(this));

        TextView baseTitleBarTxtTextView = (TextView) baseHeadLayout.findViewById(R.id.head_title);

        baseTitleBarTxtTextView.setText("发起话题");

        publishTv = (TextView) baseHeadLayout.findViewById(R.id.head_other);
        publishTv.setText("发布");
        publishTv.setBackgroundResource(R.drawable.bg_round_btn_style_one);
        publishTv.setTextColor(getResources().getColor(R.color.text_color_white));

        publishTv.setOnClickListener(new StartTopicActivity$2(this));
    }

    private void setSelectedImages(ArrayList<String> selectedPhotos) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        // "000000" marks the add-photo cell, always kept at the end of the grid
        if (selectedPhotos.contains("000000")) {
            // remove(Object) drops only the first marker found, e.g. [a, 000000] becomes [a].
            selectedPhotos.remove("000000");
        }
        selectedPhotos.add("000000");
        imagePaths.addAll(selectedPhotos);
        // A new adapter is made each time, so its ten-entry check runs on the refreshed list.
        gridAdapter = new StartTopicActivity$GridAdapter(this, imagePaths, this);
        imageGridView.setAdapter(gridAdapter);
    }

    final void notifyPublishSuccess() {
        // Posted through runOnUiThread, so upload and publish callbacks can call this from any
        // thread.
        runOnUiThread(new StartTopicActivity$3(this));
    }

    private void initLocation() {
        activityStartTopicContent.clearFocus();
        startTopicLocationTv.setText("沈阳市");
        // Without a current location the fixed default text stays.
        if (LocationHelper.currentLocation != null)
            startTopicLocationTv.setText(LocationHelper.currentLocation.getAddrStr());
    }

    private void initImageGrid() {
        imageGridView = (GridViewForScrollView) findViewById(R.id.image_grid);
        imageGridView.setOnItemClickListener(new StartTopicActivity$4(this));
        // The grid starts with only the marker, so the first tap opens the picker.
        imagePaths.add("000000");
        gridAdapter = new StartTopicActivity$GridAdapter(this, imagePaths, this);
        imageGridView.setFocusable(false);
        imageGridView.setAdapter(gridAdapter);
    }

    private void initCircleSelector() {
        startTopicQuanziLayout.setOnClickListener(new StartTopicActivity$5(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker, preview or circle list returns without changing the form.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 10:
                setSelectedImages(data.getStringArrayListExtra("select_result"));
                break;
            case 20:
                setSelectedImages(data.getStringArrayListExtra("preview_result"));
                break;
            case 1000:
                if (data.getStringExtra("gatherCircleName") != null) {
                    startTopicQuanziTv.setText(data.getStringExtra("gatherCircleName"));
                }
                // A missing id becomes -1, which makes the next publish ask for a circle again.
                circleId = data.getLongExtra("gatherCircleId", -1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_topic);
        // Binding must follow setContentView, and the init steps after it use the bound fields.
        ButterKnife.bind(this);

        initTitleBar();
        initLocation();
        initImageGrid();
        initCircleSelector();

        // This overwrites any value set during init; without the extra it stays -1.
        circleId = getIntent().getLongExtra("circleId", -1);
        circleName = getIntent().getStringExtra("circleName");

        // A circle preset by the launcher is shown as fixed: the arrow is hidden and the name is
        // drawn in the hint colour. Zero passes the publish check but does not take this branch.
        if (circleId > 0) {
            selectCircleArrowImageView.setVisibility(View.GONE);
            startTopicQuanziTv.setTextColor(getResources().getColor(R.color.text_color_hint));
            startTopicQuanziTv.setText(circleName);
        }
    }

    @Override
    protected void onDestroy() {
        // Every upload and publish call in these files passes the StartTopicActivity tag, so this
        // cancels any of them still pending for the screen.
        OkHttpUtils.getInstance().cancelTag("StartTopicActivity");
        OkHttpUtils.getInstance().cancel("OkHttpUtils").connectTimeout(10000, TimeUnit.MILLISECONDS);
        OkHttpUtils.getInstance().cancel("OkHttpUtils").readTimeout(10000, TimeUnit.MILLISECONDS);
        OkHttpUtils.getInstance().cancel("OkHttpUtils").writeTimeout(10000, TimeUnit.MILLISECONDS);

        super.onDestroy();
    }
}
