/*
 * A titleless dialog that lists strings in a height-limited list and sends row taps to the
 * caller's listener. The content view and adapter are built in onCreate, which runs the first time
 * the dialog is shown.
 */
package cn.norvibex.snowonline.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.StringDialogListAdapter;

import java.util.List;

/**
 * list的自定义dialog
 */
public class NoTitleListDialog extends Dialog {

	private Context context;
	private HeightLimitedListView listView;
	private StringDialogListAdapter adapter = null;
	/**
	 * The caller can change this list and then call notifyListData to have the rows redrawn.
	 */
	private List<String> list;
	private AdapterView.OnItemClickListener listItemClickListener;

	public NoTitleListDialog(Context context, int theme, final List<String> list, AdapterView.OnItemClickListener listItemClickListener) {
		super(context, theme);
		this.context = context;
		this.list = list;
		this.listItemClickListener = listItemClickListener;
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_no_title_list_style);

		listView = (HeightLimitedListView) findViewById(R.id.bot_dialog_lv);
		adapter = new StringDialogListAdapter(context, list);
		listView.setAdapter(adapter);
		// Without a listener, taps on rows do nothing.
		if (null != listItemClickListener) {
			listView.setOnItemClickListener(listItemClickListener);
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

	public void notifyListData() {
		// adapter is null until onCreate has run, so a call before the first show does nothing.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
