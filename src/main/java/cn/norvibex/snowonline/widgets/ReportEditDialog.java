/*
 * A text-entry dialog for report content in which the caller sets the line count, button labels,
 * hint and click handlers. Views are bound in onCreate on the first show. show forces the soft
 * keyboard visible, and dismiss hides it before closing. The cancel button closes the dialog
 * unless the caller supplies its own handler.
 */
package cn.norvibex.snowonline.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cn.norvibex.snowonline.R;

/**
 * 报修内容编辑的自定义dialog
 */
public class ReportEditDialog extends Dialog {

    private Context context;
    private int editLine;
    private String sureButtonName;
    private String cancelButtonName;
    private String editTextContent;
    private EditText editText;
    private android.view.View.OnClickListener sureButtonListener;

    /**
     * Default cancel action. It is replaced only when the constructor receives a non-null
     * listener.
     */
    private View.OnClickListener cancelButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public ReportEditDialog(Context context, int theme, int line, String sureButtonName, String cancelButtonName, final String editTextContent, View.OnClickListener sureButtonListener, View.OnClickListener cancelButtonListener) {
        super(context, theme);
        this.context = context;
        this.editLine = line;
        this.sureButtonName = sureButtonName;
        this.cancelButtonName = cancelButtonName;
        this.editTextContent = editTextContent;
        this.sureButtonListener = sureButtonListener;
        if (cancelButtonListener != null) {
            this.cancelButtonListener = cancelButtonListener;
        }
        // A stray tap outside the dialog keeps it open, along with any text already typed.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report_edit);

        editText = (EditText) findViewById(R.id.edit_txt);
        // A line count of 0 or 1 gives a single-line field. A count of 3 gives a three-line
        // multi-line field.
        if (editLine > 1) {
            editText.setSingleLine(false);
            editText.setLines(editLine);
        } else {
            editText.setSingleLine(true);
        }

        Button sureBtn = (Button) findViewById(R.id.dialog_sure_btn);
        Button cancelBtn = (Button) findViewById(R.id.dialog_cancel_btn);

        if (sureButtonName != null) {
            sureBtn.setText(sureButtonName);
        }
        if (cancelButtonName != null) {
            cancelBtn.setText(cancelButtonName);
        }

        // The supplied content becomes a hint, not prefilled text. An empty or null value keeps
        // the layout's own hint.
        if (!TextUtils.isEmpty(editTextContent)) {
            editText.setHint(editTextContent);
        }

        // A null sure listener leaves the confirm button with no click action.
        sureBtn.setOnClickListener(sureButtonListener);
        cancelBtn.setOnClickListener(cancelButtonListener);
    }

    @Override
    public void show() {
        super.show();
        // 自动弹出键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden only if onCreate has already created editText.
        //关闭键盘
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The keyboard is hidden first, while the field is still attached to a window and has a
        // token.
        super.dismiss();
    }

    public String getEditContent() {
        // Valid only after the first show, because editText is assigned in onCreate.
        return editText.getText().toString();
    }
}
