/*
 * Shows a first-run guide of five pages that the user moves through with horizontal flings, ending
 * with an enter button on the last page. onCreate makes the window full-screen, looks up the
 * flipper and creates the gesture detector, then initGuideViews inflates a single page layout and
 * adds it to the flipper. Touches reach the detector through onTouchEvent, and onFling moves
 * currentPage by one and swaps the drawables of the same three image views, so no further pages
 * are inflated. On page 4 the enter button replaces the right image; its click handler writes the
 * first-run flag to shared preferences, starts MainActivity and finishes this screen.
 */
package cn.norvibex.snowonline.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.config.Constants;

import com.http.okhttp.OkHttpUtils;

public class GuideActivity extends BaseActivity implements
        GestureDetector.OnGestureListener {
    /**
     * Must be looked up in onCreate before initGuideViews runs, because that method adds its page
     * to it.
     */
    private ViewFlipper viewFlipper;
    /**
     * Created in onCreate; onTouchEvent forwards touches to it so that flings reach onFling.
     */
    private GestureDetector gestureDetector;
    /**
     * The three images of the one inflated page; onFling changes their drawables per page.
     * middleImage comes from R.id.right_image and rightImage from R.id.right_left.
     */
    private ImageView leftImage;
    private ImageView middleImage;
    private ImageView rightImage;
    /**
     * Hidden on pages 0 to 3 and shown only when currentPage is 4.
     */
    private ImageView enterButton;
    /**
     * Zero-based page index kept within 0..4; onFling changes it by one at a time and checks both
     * bounds first.
     */
    int currentPage = 0;

    /**
     * Fills the inflated page with the page-0 drawables, hides the enter button, sizes the left
     * image and adds the page to the flipper. Any Exception or Error is printed and swallowed, so
     * a failure part-way leaves the fields set so far and no page in the flipper.
     */
    private void initGuideViews() {
        try {
            // Inflated with a null parent, so the flipper gives the page its layout params when
            // addView runs.
            View layout = LayoutInflater.from(this).inflate(
                    R.layout.app_guide_view1, null);
            leftImage = (ImageView) layout.findViewById(R.id.left_image);            // left_image为普通的图片控件
            leftImage.setImageResource(R.drawable.guide1_left);
            middleImage = (ImageView) layout.findViewById(R.id.right_image);
            middleImage.setImageResource(R.drawable.guide1_middle);
            rightImage = (ImageView) layout.findViewById(R.id.right_left);
            rightImage.setImageResource(R.drawable.guide1_right);
            enterButton = (ImageView) layout.findViewById(R.id.enterButton);            //进入按钮
            // Hidden at start because the guide opens on page 0; onFling shows it again on page 4.
            enterButton.setVisibility(View.GONE);
            enterButton.setOnClickListener(new GuideActivity$1(this));

            // The cast requires the left image's parent in this layout to be a LinearLayout, or a
            // ClassCastException lands in the catch below. Example: a screenWidth of 1080 gives a
            // left image 540 pixels wide.
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) leftImage.getLayoutParams();
            imageParams.width = Constants.screenWidth / 2;
            leftImage.setLayoutParams(imageParams);
            // Added last, so the page joins the flipper only if every lookup and setup step above
            // succeeded.
            viewFlipper.addView(layout);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    // 启动MainActivity
    final void startMainActivity() {
        // Finishing right after starting MainActivity removes the guide from the back stack, so
        // Back from the main screen does not return here.
        Intent intent = new Intent(GuideActivity.this, MainActivity.class);
        startActivity(intent);
        GuideActivity.this.finish();
    }

    /**
     * 标志是否第一次进入
     */
    final void saveFirstInFlag() {
        // Stores isFirstIn as false in the private AppFirstIn preferences; commit writes
        // synchronously, so the value is saved before the click handler calls startMainActivity.
        SharedPreferences preferences = getSharedPreferences("AppFirstIn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirstIn", false);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);                        // 去掉Activity上面的状态栏
        setContentView(R.layout.activity_guide);
        setStatusBarTint(false);
        // This activity is the listener, so the detector reports parsed gestures to onFling and
        // the other callbacks below.
        gestureDetector = new GestureDetector(this);
        // A null here is not caught at this point; it surfaces inside initGuideViews and is
        // swallowed by its catch.
        viewFlipper = (ViewFlipper) this.findViewById(R.id.guide_header);
        initGuideViews();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending requests tagged "GuideActivity" before teardown.
        OkHttpUtils.getInstance().cancelTag("GuideActivity");
        super.onDestroy();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Forwards each touch the activity receives to the detector, which calls back into onFling
        // and the other listener methods.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A fling counts as a page turn only when it moves more than 100 pixels horizontally;
        // speed is ignored. A right-to-left move (e1.x minus e2.x above 100) goes forward and a
        // left-to-right move (below -100) goes back. Example: down at x=600 and up at x=450 gives
        // 150, so page 2 becomes 3.
        boolean changePage = true;
        if ((e1.getX() - e2.getX()) > 100) {
            // Forward movement stops at page 4; a further left fling there still returns true but
            // changes nothing.
            if (currentPage < 4) {
                currentPage++;
                // Both views are reset first, so only the page-4 branch has to show the button and
                // hide the right image.
                enterButton.setVisibility(View.GONE);
                rightImage.setVisibility(View.VISIBLE);
                viewFlipper.showNext();
                if (currentPage == 0) {
                    leftImage.setImageResource(R.drawable.guide1_left);
                    middleImage.setImageResource(R.drawable.guide1_middle);
                    rightImage.setImageResource(R.drawable.guide1_right);
                }
                if (currentPage == 1) {
                    leftImage.setImageResource(R.drawable.guide2_left);
                    middleImage.setImageResource(R.drawable.guide2_middle);
                    rightImage.setImageResource(R.drawable.guide2_right);
                }
                if (currentPage == 2) {
                    leftImage.setImageResource(R.drawable.guide3_left);
                    middleImage.setImageResource(R.drawable.guide3_middle);
                    rightImage.setImageResource(R.drawable.guide3_right);
                }
                if (currentPage == 3) {
                    leftImage.setImageResource(R.drawable.guide4_left);
                    middleImage.setImageResource(R.drawable.guide4_middle);
                    rightImage.setImageResource(R.drawable.guide4_right);
                }
                // On the last page the enter button takes the right image's place, so rightImage
                // is hidden after its drawable is set.
                if (currentPage == 4) {
                    enterButton.setVisibility(View.VISIBLE);
                    leftImage.setImageResource(R.drawable.guide5_left);
                    middleImage.setImageResource(R.drawable.guide5_middle);
                    rightImage.setImageResource(R.drawable.guide5_right);
                    rightImage.setVisibility(View.GONE);
                }
            }
        } else if ((e1.getX() - e2.getX()) < -100) {
            // Backward movement stops at page 0; a right fling there returns true without changing
            // anything.
            if (currentPage > 0) {
                --currentPage;
                rightImage.setVisibility(View.VISIBLE);
                enterButton.setVisibility(View.GONE);
                viewFlipper.showPrevious();
                if (currentPage == 0) {
                    leftImage.setImageResource(R.drawable.guide1_left);
                    middleImage.setImageResource(R.drawable.guide1_middle);
                    rightImage.setImageResource(R.drawable.guide1_right);
                }
                if (currentPage == 1) {
                    leftImage.setImageResource(R.drawable.guide2_left);
                    middleImage.setImageResource(R.drawable.guide2_middle);
                    rightImage.setImageResource(R.drawable.guide2_right);
                }
                if (currentPage == 2) {
                    leftImage.setImageResource(R.drawable.guide3_left);
                    middleImage.setImageResource(R.drawable.guide3_middle);
                    rightImage.setImageResource(R.drawable.guide3_right);
                }
                if (currentPage == 3) {
                    leftImage.setImageResource(R.drawable.guide4_left);
                    middleImage.setImageResource(R.drawable.guide4_middle);
                    rightImage.setImageResource(R.drawable.guide4_right);
                }
                if (currentPage == 4) {
                    enterButton.setVisibility(View.VISIBLE);
                    rightImage.setVisibility(View.GONE);
                    leftImage.setImageResource(R.drawable.guide5_left);
                    middleImage.setImageResource(R.drawable.guide5_middle);
                    rightImage.setImageResource(R.drawable.guide5_right);
                }
            }
        } else {
            // Horizontal moves of 100 pixels or less in either direction are not page turns and
            // return false.
            changePage = false;
        }
        return changePage;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }
}
