/*
 * Grid in which a long-pressed item can be dragged to a new position. On touch-down,
 * onInterceptTouchEvent records the point and installs a long-click listener. The long click
 * snapshots the item into an enlarged floating ImageView added through WindowManager, hides the
 * original and stops parents intercepting touches. onTouchEvent then moves the floating view and
 * calls OnMove, which animates the items between the drag and hover positions; the end of the last
 * animation commits the reorder through the adapter's moveItem. Up or cancel removes the floating
 * view and turns adapter editing back on.
 */
package cn.norvibex.snowonline.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.DragGridViewAdapter;
import cn.norvibex.snowonline.utils.UiUtils;

public class DragGridView extends GridView {
	/**
	 * Non-null only while a drag is in progress; onTouchEvent checks it to decide whether to
	 * handle the drag.
	 */
	private View dragImageView = null;
	ViewGroup dragItemView = null;
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams windowParams = null;
	int itemHeight;
	int itemWidth;
	/**
	 * Used by OnMove to tell whether two positions share a row; the row-wrap checks there use the
	 * literal 4 as well.
	 */
	int nColumns = 4;
	/**
	 * Set while a shift animation runs, so moves are ignored until it finishes.
	 */
	boolean isMoving = false;
	public int dragPosition;
	int dropPosition;
	public int windowX;
	public int windowY;
	public int downX;
	public int downY;
	int dragOffsetX;
	int dragOffsetY;
	int startPosition;
	Vibrator mVibrator;
	private double dragScale = 1.20;// 拖动时，放大的图片的倍数
	private int mHorizontalSpacing = 0;
	private int mVerticalSpacing = 0;
	int nRows;
	int itemTotalCount;
	int Remainder;
	/**
	 * Identifies the animation started on the drop item; only the end of that animation commits
	 * the move.
	 */
	String LastAnimationID;
	/**
	 * Offset of the touch point inside the dragged item, subtracted so the floating copy stays
	 * under the finger at the same spot.
	 */
	int win_view_x;
	int win_view_y;
	private int holdPosition;

	public DragGridView(Context context) {
		super(context);
		init(context);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		mVibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		mHorizontalSpacing = UiUtils.dip2px(context, mHorizontalSpacing);
	}


	/**
	 * Editing is turned off for the drag and back on in onDrop.
	 */
	final void hideDropItem() {
		((DragGridViewAdapter) getAdapter()).setEditing(false);
	}

	private void onDrag(int x, int y, int rawX, int rawY) {
		if (dragImageView != null) {
			windowParams.alpha = 0.6f;
			windowParams.x = rawX - win_view_x;
			windowParams.y = rawY - win_view_y;
			windowManager.updateViewLayout(dragImageView, windowParams);
		}
	}

	private void onDrop(int x, int y) {
		// An invalid drop point keeps the dropPosition last set by OnMove.
		int tempPosition = pointToPosition(x, y);
		if (tempPosition != AdapterView.INVALID_POSITION) {
			dropPosition = tempPosition;
		}
		DragGridViewAdapter adapter = (DragGridViewAdapter) getAdapter();
		// The reorder happens in the animation callback; this only restores edit mode and redraws.
		adapter.setEditing(true);
		adapter.notifyDataSetChanged();
	}

	private void stopDrag() {
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) event.getX();
			downY = (int) event.getY();
			windowX = (int) event.getX();
			windowY = (int) event.getY();
			// Replaces the long-click listener with one bound to a copy of this down event, so the
			// drag starts from where the finger went down.
			setOnItemClickListener(event);
		}
		return super.onInterceptTouchEvent(event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Only a live drag with a valid position is handled here; otherwise normal grid handling
		// applies.
		if (dragImageView != null && dragPosition != AdapterView.INVALID_POSITION) {
			boolean handled = super.onTouchEvent(event);
			int x = (int) event.getX();
			int y = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) event.getX();
				windowX = (int) event.getX();
				downY = (int) event.getY();
				windowY = (int) event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				int moveX = (int) event.getRawX();
				int moveY = (int) event.getRawY();
				onDrag(x, y, moveX, moveY);
				if (!isMoving) {
					OnMove(x, y);
				}
				int tempPosition = pointToPosition(x, y);
				if (tempPosition != AdapterView.INVALID_POSITION) {
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				stopDrag();
				onDrop(x, y);
				requestDisallowInterceptTouchEvent(false);
				break;
			}
			return handled;
		}
		return super.onTouchEvent(event);
	}

	public void OnMove(int x, int y) {
		int tempPosition = pointToPosition(x, y);
		// Position 0 and invalid or unchanged positions are ignored; position 0 also cannot be
		// picked up.
		if (tempPosition <= 0 || tempPosition == AdapterView.INVALID_POSITION
				|| tempPosition == dragPosition) {
			return;
		}
		dropPosition = tempPosition;
		// After this reset the check below never takes its empty branch, so scrollOffset is
		// dropPosition minus startPosition.
		if (dragPosition != startPosition) {
			dragPosition = startPosition;
		}
		int scrollOffset = 0;
		if ((dragPosition != startPosition && dragPosition == dropPosition)) {
		} else {
			scrollOffset = (dropPosition - dragPosition);
		}
		if (scrollOffset == 0) {
			return;
		}

		int absOffset = Math.abs(scrollOffset);
		if (tempPosition != dragPosition) {
			((ViewGroup) getChildAt(dragPosition)).setVisibility(View.INVISIBLE);

			// Shift step measured in item sizes; with zero spacing it is 1.0, exactly one cell.
			float x_vlaue = ((float) mHorizontalSpacing / itemWidth) + 1;
			float y_vlaue = ((float) mVerticalSpacing / itemHeight) + 1;
			Log.d("x_vlaue", "x_vlaue = " + x_vlaue);
			for (int i = 0; i < absOffset; i++) {
				float toX;
				float toY;
				// Moving forward, each item between drag and drop slides one cell left, and an
				// item at column 0 wraps up to column 3 of the previous row; e.g. dragging 2 to 5
				// moves 3 left, moves 4 three cells right and one row up, and moves 5 left.
				if (scrollOffset > 0) {
					holdPosition = dragPosition + i + 1;
					if (dragPosition / nColumns == holdPosition / nColumns) {
						toX = -x_vlaue;
						toY = 0;
					} else {
						if (holdPosition % 4 == 0) {
							toX = 3 * x_vlaue;
							toY = -y_vlaue;
						} else {
							toX = -x_vlaue;
							toY = 0;
						}
					}
				} else {
					// Moving backward mirrors this: items slide right, and an item at column 3
					// wraps down to column 0 of the next row.
					holdPosition = dragPosition - i - 1;

					if (dragPosition / nColumns == holdPosition / nColumns) {
						toX = x_vlaue;
						toY = 0;
					} else {
						if ((holdPosition + 1) % 4 == 0) {
							toX = -3 * x_vlaue;
							toY = y_vlaue;
						} else {
							toX = x_vlaue;
							toY = 0;
						}
					}
				}

				// Uses the adapter position directly as a child index, which relies on the first
				// visible position being 0.
				ViewGroup moveView = (ViewGroup) getChildAt(holdPosition);
				Animation moveAnimation = getMoveAnimation(toX, toY);
				moveView.startAnimation(moveAnimation);
				if (holdPosition == dropPosition) {
					LastAnimationID = moveAnimation.toString();
				}

				moveAnimation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						isMoving = true;
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Ending the drop item's animation moves the adapter item, makes the drop
						// position the new start and clears isMoving so further moves are
						// accepted.
						if (animation.toString().equalsIgnoreCase(LastAnimationID)) {
							DragGridViewAdapter adapter = (DragGridViewAdapter) getAdapter();
							adapter.moveItem(startPosition, dropPosition);
							startPosition = dropPosition;
							dragPosition = dropPosition;
							isMoving = false;
						}
					}
				});
			}
		}
	}

	/**
	 * Offsets are fractions of the view's own size, so 1.0 is one item width or height; fillAfter
	 * keeps the item at its end point after the 300 ms run.
	 */
	public Animation getMoveAnimation(float toXValue, float toYValue) {
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				toXValue, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, toYValue);
		translateAnimation.setFillAfter(true);
		translateAnimation.setDuration(300);
		return translateAnimation;
	}

	public void startDrag(Bitmap bm, int x, int y) {
		// Removes any floating view left from an earlier drag, so only one is attached.
		stopDrag();
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowParams.x = x - win_view_x;
		windowParams.y = y - win_view_y;
		// Enlarges by dragScale; e.g. a 100x80 bitmap gives a 120x96 window.
		windowParams.width = (int) (dragScale * bm.getWidth());
		windowParams.height = (int) (dragScale * bm.getHeight());
		// Not touchable, so touches keep reaching the grid beneath the floating copy.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.windowAnimations = 0;
		ImageView iv = new ImageView(getContext());
		iv.setImageBitmap(bm);
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		windowManager.addView(iv, windowParams);
		dragImageView = iv;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * Installs the long-click listener that starts a drag; it is replaced on every touch-down.
	 */
	public void setOnItemClickListener(final MotionEvent event) {
		// Copied because the passed event is recycled after dispatch, while the long click fires
		// later.
		final MotionEvent downEvent = MotionEvent.obtain(event);
		this.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
										   int position, long id) {
				int x, y;
				x = (int) downEvent.getX();
				y = (int) downEvent.getY();

				startPosition = position;
				dragPosition = position;
				// Position 0 cannot be dragged; returning false leaves the long press unconsumed.
				if (startPosition < 1) {
					return false;
				}
				ViewGroup layout = (ViewGroup) getChildAt(dragPosition
						- getFirstVisiblePosition());
				TextView textView = (TextView) layout
                        .findViewById(R.id.item_text);
				textView.setSelected(true);
				textView.setEnabled(false);
				itemHeight = layout.getHeight();
				itemWidth = layout.getWidth();
				itemTotalCount = getCount();
				// Row count rounds up; e.g. 10 items in 4 columns give 2 rows, plus 1 for the
				// remainder of 2.
				nRows = itemTotalCount / nColumns;
				Remainder = itemTotalCount % nColumns;
				if (Remainder != 0) {
					nRows = nRows + 1;
				}
				if (dragPosition != AdapterView.INVALID_POSITION) {
					win_view_x = windowX - layout.getLeft();
					win_view_y = windowY - layout.getTop();
					dragOffsetX = (int) (downEvent.getRawX() - x);
					dragOffsetY = (int) (downEvent.getRawY() - y);
					dragItemView = layout;
					layout.destroyDrawingCache();
					// Rebuilding the drawing cache makes the bitmap show the selected, disabled
					// state set above.
					layout.setDrawingCacheEnabled(true);
					Bitmap bm = Bitmap.createBitmap(layout.getDrawingCache());
					mVibrator.vibrate(50);
					startDrag(bm, (int) downEvent.getRawX(),
							(int) downEvent.getRawY());
					hideDropItem();
					layout.setVisibility(View.INVISIBLE);
					isMoving = false;
					requestDisallowInterceptTouchEvent(true);
					return true;
				}
				return false;
			}
		});
	}

}
