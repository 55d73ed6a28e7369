/*
 * Screen for sending user feedback. onCreate binds the views, sets up the title bar and requests
 * the question types; the type reply fills two index-matched lists and a default selection, the
 * row click opens a dialog listing those names, and the submit button posts the feedback. The
 * helper classes FeedbackActivity$1 to $4 read and write the package-private fields below
 * directly, so these fields are the state they share.
 */
package cn.norvibex.snowonline.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.FeedbackQuestionStyleBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.widgets.QuestionStyleListDialog;

import com.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.myidea_etuser_idea)
    EditText myideaEtuserIdea;
    @BindView(R.id.myidea_etuser_number)
    EditText myideaEtuserNumber;
    @BindView(R.id.myidea_quetion_style)
    TextView myideaQuetionStyle;
    @BindView(R.id.myidea_selectoe_question_layout)
    RelativeLayout myideaSelectoeQuestionLayout;

    /**
     * Kept in step by index with questionTypeIds: entry i here names the type whose id is entry i
     * there.
     */
    ArrayList<String> questionTypeNames = new ArrayList<>();
    ArrayList<String> questionTypeIds = new ArrayList<>();
    QuestionStyleListDialog questionDialog = null;
    FeedbackQuestionStyleBean questionBean = null;

    /**
     * Id sent with the submission; null until the type reply or a dialog choice sets it, and
     * submit refuses while it is null.
     */
    String questionTypeId;

    private void loadQuestionTypes(){
        HttpMallHelper.getInstance()
                .getFeedbackQuestionTypeList("FeedbackActivity",this, new FeedbackActivity$1(this));
    }

    private void initTitleBar() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.myidea_title_lay);

        ImageView finish = (ImageView) rl.findViewById(R.id.smbac_back);
        finish.setOnClickListener(new FeedbackActivity$2(this));

        TextView title = (TextView) rl.findViewById(R.id.smbac_title);
        title.setText("意见反馈");

        TextView submit = (TextView) rl.findViewById(R.id.smbac_menu);
        submit.setText("确定");
        submit.setBackgroundResource(R.drawable.arc_bg_orange);
        submit.setTextColor(getResources().getColor(R.color.white));
        submit.setOnClickListener(new FeedbackActivity$3(this));
    }

  @OnClick(R.id.myidea_selectoe_question_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myidea_selectoe_question_layout:
                // questionBean stays null until the type request succeeds, so a click before then,
                // or after a failed or empty reply, shows an error toast instead of an empty
                // dialog.
                if (questionBean != null && questionBean.getRows().size() > 0) {
                    questionDialog = new QuestionStyleListDialog(FeedbackActivity.this, R.style.AppThemeLightDialog, "选择问题类型", questionTypeNames, new FeedbackActivity$4(this));
                    questionDialog.show();
                } else {
                    showToast("获取问题类型失败");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView, because the binder looks up required views, and
        // initTitleBar and the type callback use the bound fields.
        ButterKnife.bind(this);
        initTitleBar();
        loadQuestionTypes();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with the same string that both HttpMallHelper calls pass, before
        // the activity is torn down.
        OkHttpUtils.getInstance().cancelTag("FeedbackActivity");
        super.onDestroy();
    }

}
