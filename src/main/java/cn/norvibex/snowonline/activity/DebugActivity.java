/*
 * A debug screen where a tester can open any URL in WebViewActivity, with a flag asking for a
 * token to be added. It can also switch the application-wide debug flag and edit the mall API base
 * URL. A change to the debug flag takes effect the moment the switch is toggled. The edited API
 * URL is written back to APIContacts only when the activity is destroyed.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.APIContacts;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.common.BaseApplication;

import com.http.okhttp.OkHttpUtils;

public class DebugActivity extends BaseActivity {
	/**
	 * Starts from the current global base URL, so the edit box shows its present value.
	 */
	private String apiUrl = APIContacts.mallApiUrl;
	String debugUrl = "http://";
	private EditText apiUrlEdit;
	EditText debugUrlEdit;
	ToggleButton debugAddTokenToggle;
	private Button goButton;
	private EditText extraEdit;
	private Button extraButton;
	private ToggleButton debugToggle;

	private void initViews() {
		initTitleBar();
		apiUrlEdit = (EditText) findViewById(R.id.api_url_edittext);
		apiUrlEdit.setText(apiUrl);
		// Puts the cursor at the end of the prefilled URL.
		apiUrlEdit.setSelection(apiUrl.length());
		apiUrlEdit.clearFocus();
		debugUrlEdit = (EditText) findViewById(R.id.debug_url_edittext);
		debugUrlEdit.setText(debugUrl);
		debugAddTokenToggle = (ToggleButton) findViewById(R.id.debug_add_token_togglebutton);
		goButton = (Button) findViewById(R.id.go_button);
		goButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				debugUrl = debugUrlEdit.getText().toString();
				if (!TextUtils.isEmpty(debugUrl)) {
					Intent intent = new Intent(DebugActivity.this, WebViewActivity.class);
					intent.putExtra("url", debugUrl);
					// The toggle state travels as a boolean extra under the key debugAddToken.
					intent.putExtra("debugAddToken", debugAddTokenToggle.isChecked());
					startActivity(intent);
				}
			}
		});
		extraEdit = (EditText) findViewById(R.id.extra_edittext);
		extraButton = (Button) findViewById(R.id.extra_button);
		/**
		 * Debug开关 管理debugFlag
		 */
		debugToggle = (ToggleButton) findViewById(R.id.home_animation_switch);
		// The switch mirrors the static BaseApplication.debugFlag on opening, and its listener
		// writes each change straight back to that shared field.
		if(BaseApplication.debugFlag){
			debugToggle.setChecked(true);
		}else {
			debugToggle.setChecked(false);
		}
		debugToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
				if(checked){
					BaseApplication.debugFlag = true;
				}else{
					BaseApplication.debugFlag = false;
				}
			}
		});

	}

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
		titleTextView.setText("Debug");
	}

	private void saveApiUrl() {
		apiUrl = apiUrlEdit.getText().toString();
		// A blank or whitespace-only entry leaves the global URL unchanged; otherwise the trimmed
		// text replaces it.
		if (!TextUtils.isEmpty(apiUrl.trim())) {
			APIContacts.mallApiUrl = apiUrl.trim();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debug);
		initViews();
	}

	@Override
	protected void onDestroy() {
		OkHttpUtils.getInstance().cancelTag("DebugActivity");
		super.onDestroy();
		// Runs after super.onDestroy, so the new base URL is saved only when the screen closes,
		// not while it is open.
		saveApiUrl();
	}
}
