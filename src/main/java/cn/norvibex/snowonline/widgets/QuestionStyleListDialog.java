/*
 * A dialog with a title and a height-limited list of strings whose row taps go to the caller's
 * listener. Unlike NoTitleListDialog, it builds its whole view in the constructor, so the views
 * exist before show is first called.
 */
package cn.norvibex.snowonline.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.StringDialogListAdapter;

import java.util.List;

/**
 * 列举问题的反馈形式的自定义dialog
 */
public class QuestionStyleListDialog extends Dialog {

	private Context context;
	private HeightLimitedListView listView;
	private List<String> list;
	private String dialogTitle;
	private AdapterView.OnItemClickListener listItemClickListener;

	public QuestionStyleListDialog(Context context, int theme, final String dialogTitle, final List<String> list, AdapterView.OnItemClickListener listItemClickListener) {
		super(context, theme);
		this.context = context;
		this.dialogTitle = dialogTitle;
		this.list = list;
		this.listItemClickListener = listItemClickListener;
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.dialog_question_style);

		TextView titleTv = (TextView) findViewById(R.id.list_title_tv);
		listView = (HeightLimitedListView) findViewById(R.id.list_style_lv);
		// The adapter is a local variable, so this class offers no later way to refresh the rows
		// after the list changes.
		StringDialogListAdapter adapter = new StringDialogListAdapter(context, list);
		listView.setAdapter(adapter);
		if (null != listItemClickListener) {
			listView.setOnItemClickListener(listItemClickListener);
		}

		// A null title leaves whatever text the layout gives the title view.
		if (dialogTitle != null) {
			titleTv.setText(dialogTitle);
		}

	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
