/*
 * Shows a one-button message dialog by hiding the cancel button and divider of the shared
 * common_dialog layout. Strings passed as null keep whatever text the layout defines.
 */
package cn.norvibex.snowonline.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.norvibex.snowonline.R;

public class SingleButtonTextDialog extends Dialog {
	private String dialogTitle;
	private String dialogContent ;
	private String sureButtonName;
	private View.OnClickListener sureButtonListener;

	public SingleButtonTextDialog(Context context, int theme, String dialogTitle, String dialogContent, String sureButtonName, android.view.View.OnClickListener sureButtonListener) {
		super(context, theme);
		this.dialogTitle = dialogTitle;
		this.dialogContent = dialogContent;
		this.sureButtonName = sureButtonName;
		this.sureButtonListener = sureButtonListener;
		setCanceledOnTouchOutside(false);
		// With cancel and outside taps both off, Back cannot close it; it stays open until code
		// calls dismiss, for example from the sure listener.
		setCancelable(false);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_dialog);
		TextView title = (TextView) findViewById(R.id.title);
		TextView content = (TextView) findViewById(R.id.content);
		Button sureButton = (Button) findViewById(R.id.ok_btn);
		Button cancelButton = (Button) findViewById(R.id.cancel_btn);
		View bottomVerticalLine = findViewById(R.id.bottom_vertical_line);
		
		// The layout is the two-button one, so the second button and its separator are hidden
		// rather than removed.
		cancelButton.setVisibility(View.GONE);
		bottomVerticalLine.setVisibility(View.GONE);
		
		if(dialogTitle != null){
			title.setText(dialogTitle);
		}
		if(dialogContent != null){
			content.setText(dialogContent);
		}
		if(sureButtonName != null){
			sureButton.setText(sureButtonName);
		}
		// The listener is set as given, so the dialog does not close by itself on click; null
		// leaves the button with no action.
		sureButton.setOnClickListener(sureButtonListener);
	}

	@Override
	public void show() {
		super.show();
	}
	
}
