/*
 * Lets a user rate one product of an order and write a text comment on it, then submit both.
 * onCreate reads the product id, order id, name and image URL from the launching intent, binds the
 * views with ButterKnife, and then builds the title bar and the rating widget. The rating bar
 * listener keeps the rating string in step with the stars. The title bar's publish button sends
 * that string with the comment text through the HTTP helper, tagged with the class name so that
 * onDestroy can cancel a pending request. Server emergencies hand off to EmergencyActivity.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpIndentHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.widgets.MyRatingBar;
import cn.norvibex.snowonline.widgets.RoundImageView;

import com.http.okhttp.OkHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CreateCommodityCommentActivity extends BaseActivity{

	//data
	String productId;
	String orderId;
	private DisplayImageOptions imageOptions;
	private String productImage;
	/**
	 * Submitted unchanged if the user never touches the stars; initViews also parses it to set the
	 * starting stars, so it must stay a numeric string.
	 */
	String rating = "5";
	private  String productName;

	//views
	@BindView(R.id.activiy_comment_commodity_commentet)
	EditText activiyCommentCommodityCommentet;
	@BindView(R.id.activiy_comment_commodity_star1ratingbar)
	MyRatingBar activiyCommentCommodityStar1ratingbar;
	@BindView(R.id.activiy_comment_commodity_shopiv)
	RoundImageView activiyCommentCommodityShopiv;
	@BindView(R.id.activiy_comment_commodity_name_tv)
	TextView activiyCommentCommodityNametv;

	private void initTitleBar() {
		RelativeLayout titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		ImageView backImageView = (ImageView) titleBarLayout.findViewById(R.id.back_ibtn);
		backImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		TextView titleTextView = (TextView) titleBarLayout.findViewById(R.id.title_tv);
		titleTextView.setText("撰写评论");
		TextView rightBtn = (TextView) titleBarLayout.findViewById(R.id.right_tv);
		rightBtn.setText("发布");
		rightBtn.setBackgroundResource(R.drawable.shape_register_btn_selector);
		rightBtn.setTextColor(this.getResources().getColor(R.color.home_category_text_color));
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submission needs both intent ids and non-empty comment text; if any piece is
				// missing the fill-in prompt is shown, even when only an id is absent.
				if(orderId!=null && productId!=null && activiyCommentCommodityCommentet.getText().toString().length()>0){
					showNormalProgress(CreateCommodityCommentActivity.this);
					// The tag matches the one cancelled in onDestroy, so a request still in flight
					// is dropped when the screen closes.
					HttpIndentHelper.getInstance().commitProductComment("CreateCommodityCommentActivity", CreateCommodityCommentActivity.this, orderId, productId, activiyCommentCommodityCommentet.getText().toString(), rating, new HttpUICallback() {
						// Each callback dismisses the progress dialog first, since
						// showNormalProgress was called before the request.
						@Override
						public void dataEmpty(int code) {
							dismissNormalProgress();
						}

						@Override
						public void emergency(String emergencyCode, String emergencyMessage) {
							dismissNormalProgress();
							// Forwards the server's code and message; EmergencyActivity reads
							// emergencyMessage to fill its text.
							Intent intent = new Intent(CreateCommodityCommentActivity.this ,EmergencyActivity.class);
							intent.putExtra("emergencyCode", emergencyCode);
							intent.putExtra("emergencyMessage", emergencyMessage);
							startActivity(intent);
						}

						@Override
						public void exception(String message) {
							dismissNormalProgress();
							showToast(message);
						}

						@Override
						public void failure(int code, String result, String detail) {
							dismissNormalProgress();
							// An empty failure message is not toasted, so the user sees only the
							// dialog closing.
							if(!TextUtils.isEmpty(result)){
								showToast(result);
							}
						}

						@Override
						public void success(String data,int code) {
							dismissNormalProgress();
							showToast("评价已提交");
							// The screen closes only on success; the other outcomes keep the typed
							// text in place for another try.
							finish();
						}
					});
				}else{
					showToast("请填写评论内容");
				}
			}
		});
	}

	/**
	 * 初始化整个view
	 */
	private void initViews(){
		imageOptions= ImageLoaderHelper.getDisplayOptions(R.drawable.product_deft_icon);
		activiyCommentCommodityStar1ratingbar.setIsIndicator(false);
		// With the default rating of "5", the bar starts at five stars.
		activiyCommentCommodityStar1ratingbar.setRating(Float.parseFloat(rating));
		activiyCommentCommodityStar1ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
				activiyCommentCommodityStar1ratingbar.setRating(v);
				String rs = String.valueOf(v);
				// Keeps only the first character of the float's text: 4.0 gives "4.0" and then
				// "4", and a half-star value of 3.5 also becomes "3".
				rating = rs.substring(0,1);

			}
		});
		// The name extra is optional; without it the text view keeps its layout default.
		if(productName!=null){
			activiyCommentCommodityNametv.setText(productName);
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_comment);
		// Binding must come before initTitleBar and initViews, which use the annotated fields.
		ButterKnife.bind(this);
		productId = getIntent().getStringExtra("productId");
		orderId = getIntent().getStringExtra("orderId");
		productName = getIntent().getStringExtra("productName");
		productImage = getIntent().getStringExtra("productImage");
		/**
		 * 加载图片
		 */
		initTitleBar();
		// initViews builds imageOptions with the default product icon, so it must run before the
		// image is displayed.
		initViews();
		ImageLoader.getInstance().displayImage(productImage, activiyCommentCommodityShopiv, imageOptions);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any request tagged with this class name, such as a pending comment submission.
		OkHttpUtils.getInstance().cancelTag("CreateCommodityCommentActivity");
	}

}
