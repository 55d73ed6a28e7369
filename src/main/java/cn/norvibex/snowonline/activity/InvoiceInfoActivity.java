/*
 * Lets the user decide whether to ask for an invoice and returns that choice to the caller. When
 * an invoice is wanted, the result also carries a personal or company type, a title and a content
 * item picked from a server-supplied list. The switch turns the detail section on or off and
 * fetches the content list once, caching it in contentBean and preselecting its first entry. The
 * content row reuses that cache or fetches it behind a progress dialog, then opens the picker
 * dialog. Confirm checks the title only when an invoice is wanted, writes extras onto the
 * launching intent and finishes. Requests are tagged with the activity name so onDestroy can
 * cancel them.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.InvoiceContentListBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpIndentHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.widgets.InvoiceContentListDialog;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;

public class InvoiceInfoActivity extends BaseActivity {
    /**
     * Assigned in initTitleBar, so initViews must call initTitleBar before it sets the confirm
     * listener.
     */
    private TextView confirmButton;

    ImageView invoiceSwitch;
    LinearLayout detailLayout;

    ImageView personalCheck;
    ImageView companyCheck;

    EditText titleEdit;

    private RelativeLayout contentLayout;
    TextView contentText;

    /**
     * Holds 1 while the personal check is selected and 2 while the company check is selected; sent
     * back unchanged as the invoiceType extra.
     */
    int invoiceType = 1;

    /**
     * Both stay empty until a content list loads, so confirm can return empty strings for these
     * keys.
     */
    String contentId = "";
    String contentName = "";

    /**
     * Kept so the item click can dismiss the dialog that owns it; reset to null after each pick.
     */
    InvoiceContentListDialog contentDialog = null;

    /**
     * Parsed response shared by both listeners so the list is requested only while this is null.
     * It is replaced on every successful fetch, even when the data is empty.
     */
    InvoiceContentListBean contentBean = null;

    /**
     * Mirrors the switch's selected state and decides which extras confirm writes.
     */
    boolean needInvoice = false;

    private void initTitleBar() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        ImageView backImage = (ImageView) titleLayout.findViewById(R.id.back_image);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView titleText = (TextView) titleLayout.findViewById(R.id.header_text);
        titleText.setText("发票信息");

        // The header's right-hand text acts as the confirm button; its listener is attached later
        // in initViews.
        confirmButton = (TextView) titleLayout.findViewById(R.id.header_right_text);
        confirmButton.setText("确定");
        confirmButton.setBackgroundResource(R.drawable.title_text_right_selector);
        confirmButton.setTextColor(getResources().getColor(R.color.title_text_right_color));
    }

    private void initViews() {
        initTitleBar();

        invoiceSwitch = (ImageView) findViewById(R.id.invoice_switch);
        detailLayout = (LinearLayout) findViewById(R.id.invoice_detail_layout);

        personalCheck = (ImageView) findViewById(R.id.invoice_personal_check_image);
        // Preselected to match the initial invoiceType of 1.
        personalCheck.setSelected(true);
        companyCheck = (ImageView) findViewById(R.id.invoice_company_check_image);

        titleEdit = (EditText) findViewById(R.id.invoice_title);

        contentLayout = (RelativeLayout) findViewById(R.id.invoice_content_layout);
        contentText = (TextView) findViewById(R.id.invoice_content_text);

        personalCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the option already chosen does nothing, so the two images behave like a
                // radio pair kept in step with invoiceType.
                if (invoiceType == 1) {
                    // do nothing
                } else if (invoiceType == 2) {
                    invoiceType = 1;

                    personalCheck.setSelected(true);
                    companyCheck.setSelected(false);
                }
            }
        });

        companyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (invoiceType == 2) {
                    // do nothing
                } else if (invoiceType == 1) {
                    invoiceType = 2;

                    personalCheck.setSelected(false);
                    companyCheck.setSelected(true);
                }
            }
        });

        invoiceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read before flipping it: true means the invoice was on and is now
                // being switched off.
                boolean selected = invoiceSwitch.isSelected();
                invoiceSwitch.setSelected(!selected);

                if (selected) {
                    needInvoice = false;
                    detailLayout.setVisibility(View.GONE);
                } else {
                    needInvoice = true;
                    detailLayout.setVisibility(View.VISIBLE);
                }

                // Runs on every toggle, on or off, while nothing is cached. No progress dialog is
                // shown, and the empty callbacks drop failures silently.
                if (contentBean == null) {
                    HttpIndentHelper.getInstance().getInvoiceContentDict("InvoiceInfoActivity", InvoiceInfoActivity.this, new HttpUICallback() {
                        @Override
                        public void dataEmpty(int code) {

                        }

                        @Override
                        public void emergency(String errorCode, String errorMessage) {
                            Intent intent = new Intent(InvoiceInfoActivity.this, EmergencyActivity.class);
                            intent.putExtra("emergencyCode", errorCode);
                            intent.putExtra("emergencyMessage", errorMessage);
                            startActivity(intent);
                        }

                        @Override
                        public void exception(String errorMessage) {

                        }

                        @Override
                        public void failure(int code, String msg, String detail) {

                        }

                        @Override
                        public void success(String result, int code) {
                            Gson gson = new Gson();
                            // If the reply has null or empty data, contentBean is still non-null.
                            // The switch will not fetch again, but the content row's own check
                            // fails, so it refetches.
                            contentBean = gson.fromJson(result, InvoiceContentListBean.class);

                            if (contentBean != null && contentBean.getData() != null && contentBean.getData().size() > 0) {
                                // The first entry becomes the default selection, so an untouched
                                // content row still sends a value.
                                contentId = contentBean.getData().get(0).getId();
                                contentName = contentBean.getData().get(0).getName();

                                contentText.setText(contentName);
                            }
                        }
                    });
                }
            }
        });

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker straight away only when the cached list has at least one entry;
                // otherwise it fetches first.
                if (contentBean != null && contentBean.getData() != null && contentBean.getData().size() > 0) {
                    showContentDialog();
                } else {
                    // Each of the five callbacks dismisses this progress dialog, so none of the
                    // outcomes leaves it showing.
                    showNormalProgress(InvoiceInfoActivity.this);
                    HttpIndentHelper.getInstance().getInvoiceContentDict("InvoiceInfoActivity", InvoiceInfoActivity.this, new HttpUICallback() {
                        @Override
                        public void dataEmpty(int code) {
                            dismissNormalProgress();
                        }

                        @Override
                        public void emergency(String errorCode, String errorMessage) {
                            dismissNormalProgress();
                            Intent intent = new Intent(InvoiceInfoActivity.this, EmergencyActivity.class);
                            intent.putExtra("emergencyCode", errorCode);
                            intent.putExtra("emergencyMessage", errorMessage);
                            startActivity(intent);
                        }

                        @Override
                        public void exception(String errorMessage) {
                            dismissNormalProgress();
                        }

                        @Override
                        public void failure(int code, String msg, String detail) {
                            dismissNormalProgress();
                        }

                        @Override
                        public void success(String result, int code) {
                            dismissNormalProgress();

                            Gson gson = new Gson();
                            contentBean = gson.fromJson(result, InvoiceContentListBean.class);

                            if (contentBean != null && contentBean.getData() != null && contentBean.getData().size() > 0) {
                                contentId = contentBean.getData().get(0).getId();
                                contentName = contentBean.getData().get(0).getName();

                                contentText.setText(contentName);

                                // The picker opens only for a non-empty list; an empty reply just
                                // closes the progress dialog.
                                showContentDialog();
                            }
                        }
                    });
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras go onto the intent that started this screen, so the caller gets back its
                // own extras plus these keys.
                Intent intent = getIntent();

                if (needInvoice) {
                    String title = titleEdit.getText().toString();
                    // An empty title shows a toast and returns without setting a result, keeping
                    // the screen open.
                    if (TextUtils.isEmpty(title)) {
                        showToast("请填写发票抬头");
                        return;
                    } else {
                        intent.putExtra("isNeedInvoice", true);
                        intent.putExtra("invoiceType", invoiceType);
                        intent.putExtra("invoiceTitle", title);
                        intent.putExtra("invoiceContentId", contentId);
                        intent.putExtra("invoiceContentName", contentName);
                    }
                } else {
                    // Only the flag is written here; the other invoice keys are left as they were
                    // on the starting intent.
                    intent.putExtra("isNeedInvoice", false);
                }

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    final void showContentDialog() {
        // Callers check first that contentBean has data, because the constructor reads it
        // directly. The index i points into the same list that was passed to the dialog.
        contentDialog = new InvoiceContentListDialog(InvoiceInfoActivity.this, R.style.Translucent_NoTitle, "发票内容", contentBean.getData(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                contentId = contentBean.getData().get(i).getId();
                contentName = contentBean.getData().get(i).getName();

                contentText.setText(contentName);

                contentDialog.dismiss();
                // Cleared so that each call to showContentDialog builds a fresh dialog.
                contentDialog = null;
            }
        });

        contentDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invoice_info);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged "InvoiceInfoActivity" so that their callbacks do not touch views
        // after this screen is destroyed.
        OkHttpUtils.getInstance().cancelTag("InvoiceInfoActivity");

        super.onDestroy();
    }
}
