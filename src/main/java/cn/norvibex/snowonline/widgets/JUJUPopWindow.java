/*
 * Full-screen popup holding two menu entries. init must run once after construction and before
 * showMoreWindow, because it inflates the layout and sets the menuLayout that showMoreWindow
 * reads. Any tap, on either entry or on the backdrop, dismisses the popup. An entry then starts
 * its activity with the constructor's values.
 */
package cn.norvibex.snowonline.widgets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.StartPartyActivity;
import cn.norvibex.snowonline.activity.StartTopicActivity;
import cn.norvibex.snowonline.utils.UiUtils;

/**
 * The community "more" menu: post a topic (into circleId when it is a real circle) or start a party.
 * fromView names the opening screen; StartTopicActivity reads it as "updateView".
 */
public class JUJUPopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Passed on unchanged; only the topic screen receives it.
     */
    private final String fromView;
    private final long circleId;
    private final String circleName;
    private final Activity activity;
    /**
     * Null until init runs.
     */
    private View menuLayout;

    public JUJUPopWindow(String fromView, long circleId, String circleName, Activity activity) {
        super(activity);
        this.fromView = fromView;
        this.circleId = circleId;
        this.circleName = circleName;
        this.activity = activity;
    }

    public void init() {
        View root = LayoutInflater.from(activity).inflate(R.layout.snow_juju_popwindow_layout, null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x99000000));
        setFocusable(true);
        menuLayout = root.findViewById(R.id.juju_menu_layout);
        // The root listens too, so a tap on the area outside the menu reaches onClick, matches
        // neither id and only dismisses.
        root.setOnClickListener(this);
        root.findViewById(R.id.juju_start_topic).setOnClickListener(this);
        root.findViewById(R.id.juju_start_party).setOnClickListener(this);
    }

    /** Covers the screen with the menu bottomMargin dp above the bottom edge. */
    public void showMoreWindow(View anchor, int bottomMargin) {
        // The cast holds only while the menu's parent in the layout is a FrameLayout; any other
        // parent throws ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
        // The dp value is converted to pixels through UiUtils.dip2px before it becomes the margin.
        params.bottomMargin = UiUtils.dip2px(activity, bottomMargin);
        menuLayout.setLayoutParams(params);
        // Since the window is MATCH_PARENT in both directions, the anchor only supplies the window
        // to attach to; the menu's place comes from the margin set above.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the popup closes whichever view was tapped.
        dismiss();
        if (v.getId() == R.id.juju_start_topic) {
            Intent intent = new Intent(activity, StartTopicActivity.class);
            intent.putExtra("circleId", circleId);
            intent.putExtra("circleName", circleName);
            intent.putExtra("updateView", fromView);
            activity.startActivity(intent);
        } else if (v.getId() == R.id.juju_start_party) {
            // The party screen gets no extras, unlike the topic screen.
            activity.startActivity(new Intent(activity, StartPartyActivity.class));
        }
    }
}
