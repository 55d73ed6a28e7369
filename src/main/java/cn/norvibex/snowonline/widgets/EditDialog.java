/*
 * Shows a modal text-entry dialog with optional title and hint lines, a confirm button and a
 * cancel button, all configured through the constructor and applied to the views in onCreate. The
 * constructor only stores values; onCreate, which runs on the first show, creates the EditText
 * that getEditContent and dismiss read, so both need the dialog to have been shown first. show
 * asks for the soft keyboard to be visible, and dismiss hides it again.
 */
package cn.norvibex.snowonline.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;

public class EditDialog extends Dialog {

    /**
     * Kept so dismiss can reach the input method service.
     */
    private Context context;

    /***是否有标题***/
    private boolean showTitle;
    /***是否有提示***/
    private boolean showHintContent;
    /***title***/
    private String dialogTitle;
    /***提示***/
    private String dialogHint;
    /***确定button***/
    private String sureButtonName;
    /***取消button***/
    private String cancelButtonName;
    /***输入框hint***/
    private String editTextHint;
    /***输入框内容***/
    private String editTextContent;

    /**
     * Number of visible text rows; any value of 1 or less gives a single-line field.
     */
    private int editLine;

    private EditText editText;
    private View.OnClickListener sureButtonListener;
    /**
     * Default cancel action only closes the dialog; the constructor replaces it just when a
     * non-null listener is passed.
     */
    private View.OnClickListener cancelButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public EditDialog(Context context, int theme, int lines, boolean showTitle, boolean showHintContent, String dialogTitle, String dialogHint,
            String sureButtonName, String cancelButtonName,
            String editTextHint, String editTextContent, View.OnClickListener sureButtonListener, View.OnClickListener cancelButtonListener) {
        super(context, theme);
        this.context = context;
        this.editLine = lines;
        this.showTitle = showTitle;
        this.showHintContent = showHintContent;
        this.dialogTitle = dialogTitle;
        this.dialogHint = dialogHint;
        this.sureButtonName = sureButtonName;
        this.cancelButtonName = cancelButtonName;
        this.editTextHint = editTextHint;
        this.editTextContent = editTextContent;
        this.sureButtonListener = sureButtonListener;
        if (cancelButtonListener != null) {
            this.cancelButtonListener = cancelButtonListener;
        }
        // Touches outside the window do not close it, so the user leaves through the buttons or
        // the back key.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        // The window is closed first, then the keyboard is hidden using the field's window token.
        super.dismiss();
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns the field's current text, including prefilled content the user left unchanged.
     */
    public String getEditContent(){
        return editText.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        TextView dialogTitleTextView = (TextView) findViewById(R.id.dialog_title);
        TextView dialogHintTextView = (TextView) findViewById(R.id.dialog_hint);
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        editText = (EditText) findViewById(R.id.edittext);
        if(editLine > 1) {
            editText.setSingleLine(false);
            editText.setLines(editLine);
            editText.setGravity(Gravity.TOP);
        } else {
            editText.setSingleLine(true);
            editText.setGravity(Gravity.CENTER_VERTICAL);
        }
        Button sureButton = (Button) findViewById(R.id.sure_button);
        Button cancelButton = (Button) findViewById(R.id.cancel_button);
        // With showTitle true but a null title, the title view keeps the visibility set in the
        // layout; only the background changes.
        if(showTitle) {
            if (dialogTitle != null) {
                dialogTitleTextView.setText(dialogTitle);
                dialogTitleTextView.setVisibility(View.VISIBLE);
            }
            layout.setBackgroundResource(R.drawable.dialog_animation_rounded_fa);
        } else {
            layout.setBackgroundResource(R.drawable.dialog_animation);
            dialogTitleTextView.setVisibility(View.GONE);
        }
        // As with the title, a null hint with showHintContent true leaves the hint view as the
        // layout defines it.
        if(showHintContent) {
            if (dialogHint != null) {
                dialogHintTextView.setText(dialogHint);
                dialogHintTextView.setVisibility(View.VISIBLE);
            }
        } else {
            dialogHintTextView.setVisibility(View.GONE);
        }
        // Null button names keep the labels from the layout.
        if (sureButtonName != null) {
            sureButton.setText(sureButtonName);
        }
        if (cancelButtonName != null) {
            cancelButton.setText(cancelButtonName);
        }
        //输入框的内容和提示
        if(!TextUtils.isEmpty(editTextContent)) {
            editText.setText(editTextContent);
            editText.setSelection(editTextContent.length());
        }
        if(!TextUtils.isEmpty(editTextHint)) {
            editText.setHint(editTextHint);
        }

        // The confirm listener is attached as given, so reading getEditContent and closing the
        // dialog is up to that listener.
        sureButton.setOnClickListener(sureButtonListener);
        cancelButton.setOnClickListener(cancelButtonListener);
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show so the window already exists; the keyboard opens together with the
        // dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

}
