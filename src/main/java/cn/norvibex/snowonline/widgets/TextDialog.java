/*
 * Shows a two-button confirm dialog on common_dialog. The sure button runs only the caller's
 * listener, while the cancel button closes the dialog unless the caller supplies its own listener.
 * Null strings keep the layout's text.
 */
package cn.norvibex.snowonline.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.norvibex.snowonline.R;

public class TextDialog extends Dialog {
	private String dialogTitle;
	private String dialogContent ;
	private String sureButtonName;
	private String cancelButtonName ;
	private View.OnClickListener sureButtonListener;
	/**
	 * Default cancel action: just dismiss this dialog.
	 */
	private View.OnClickListener cancelButtonListener = new View.OnClickListener(){
        @Override
        public void onClick(View view)
        {
            TextDialog.this.dismiss();
        }
    };

	public TextDialog(Context context, int theme, String dialogTitle, String dialogContent, String sureButtonName, String cancelButtonName, android.view.View.OnClickListener sureButtonListener, android.view.View.OnClickListener cancelButtonListener) {
		super(context, theme);
		this.dialogTitle = dialogTitle;
		this.dialogContent = dialogContent;
		this.sureButtonName = sureButtonName;
		this.cancelButtonName = cancelButtonName;
		this.sureButtonListener = sureButtonListener;
		// A custom cancel listener replaces the default entirely, so it must call dismiss itself
		// if the dialog should close.
		if(cancelButtonListener != null){
			this.cancelButtonListener = cancelButtonListener;
		}
		// Outside taps are ignored, but Back still cancels because setCancelable is left at its
		// default.
		setCanceledOnTouchOutside(false);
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
		// findViewById returns null if common_dialog lacks any of these ids, and the calls below
		// would then throw.
		Button cancelButton = (Button) findViewById(R.id.cancel_btn);
		
		if(dialogTitle != null){
			title.setText(dialogTitle);
		}
		if(dialogContent != null){
			content.setText(dialogContent);
		}
		if(sureButtonName != null){
			sureButton.setText(sureButtonName);
		}
		if(cancelButtonName != null){
			cancelButton.setText(cancelButtonName);
		}
		
		sureButton.setOnClickListener(sureButtonListener);
		cancelButton.setOnClickListener(cancelButtonListener);
	}

	@Override
	public void show() {
		super.show();
	}
	
}
