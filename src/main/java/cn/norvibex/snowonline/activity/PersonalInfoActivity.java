/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday and job. onCreate
 * first fills the rows from the UserBean cached in the local database for the login user id, then
 * fetches fresh data from the server, maps its job code to a display name, redraws the rows and
 * saves the user again. Each row's listener opens a dialog or picker, and the choice goes to
 * updateUserField, whose success callback is the only place that row's text changes. The avatar
 * flow runs through onActivityResult: a camera shot (1001) or gallery pick (1003) leads to a crop
 * (1002), whose returned bitmap is written to a temp file and uploaded. Every HTTP call uses the
 * class simple name as its tag, so onDestroy can cancel them together.
 */
package cn.norvibex.snowonline.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.JobInfoBean;
import cn.norvibex.snowonline.beans.UserBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.db.DbException;
import cn.norvibex.snowonline.db.DbUtils;
import cn.norvibex.snowonline.db.sqlite.Selector;
import cn.norvibex.snowonline.http.HttpApplicationHelper;
import cn.norvibex.snowonline.http.HttpUserHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.DataBaseHelper;
import cn.norvibex.snowonline.utils.FileUtils;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.NumberUtils;
import cn.norvibex.snowonline.utils.json.JSONConvertException;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;
import cn.norvibex.snowonline.widgets.EditDialog;
import cn.norvibex.snowonline.widgets.ListDialog;
import cn.norvibex.snowonline.widgets.RoundImageView;
import cn.norvibex.snowonline.widgets.datetimepicker.TimeSelector;
import cn.norvibex.snowonline.widgets.datetimepicker.utils.TextUtil;

import com.http.okhttp.OkHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PersonalInfoActivity extends BaseActivity {

    /**
     * Shows the avatar from one of three sources: the local PNG in showUserInfo, the server URL
     * through the image loader, or the freshly uploaded cropped bitmap.
     */
    RoundImageView avatarView;
    private RelativeLayout avatarRow;
    private RelativeLayout nicknameRow;
    private RelativeLayout sexRow;
    private RelativeLayout birthdayRow;
    private RelativeLayout jobRow;

    TextView nicknameText;
    TextView sexText;
    TextView birthdayText;
    TextView jobText;

    /**
     * Image loader options with ic_avatar as the drawable, used only when the server avatar URL is
     * displayed.
     */
    DisplayImageOptions avatarOptions;

    /**
     * Dialogs are kept in fields so their inner button listeners can dismiss them; every row tap
     * builds a new dialog, except birthdaySelector, which is built on the first tap and then
     * reused.
     */
    Dialog photoDialog = null;
    EditDialog nicknameDialog = null;
    Dialog sexDialog = null;
    ListDialog jobDialog = null;
    TimeSelector birthdaySelector = null;

    private String[] promptLabels = null;
    private String[] sexLabels = null;

    /**
     * The profile last loaded: first the database row for the login user id, then the object
     * parsed from the server response. It stays null if neither produced one.
     */
    UserBean user = null;

    /**
     * Holds only the bitmap decoded after a successful upload, so onDestroy can recycle it.
     */
    Bitmap avatarBitmap = null;

    /**
     * Path of the image currently in the avatar flow: the camera file or the gallery file path,
     * then replaced by the temp crop file path before upload. It starts empty, and the empty
     * checks in the result handlers rely on that.
     */
    String selectedImagePath = "";
    /**
     * File the camera app is asked to write, named after the current millis; null until openCamera
     * runs, and kept afterwards even if a later change uses the gallery.
     */
    String cameraImagePath = null;
    /**
     * Set only by handleCameraResult; onActivityResult broadcasts a media scan for it and then
     * clears it, so each photo is announced once.
     */
    private Uri mediaUri;
    /**
     * Records the chosen source before the picker starts, so the broadcast after upload can report
     * it.
     */
    boolean fromCamera = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);

        //如果没有缓存的职业信息，尝试下载
        if (BaseApplication.jobInfoList == null) {
            // This call passes no callback. The listener and the success mapping below read
            // BaseApplication.jobInfoList and null-check it each time, because it may still be
            // unset when they run.
            HttpApplicationHelper.getInstance().fetchJobCodes(PersonalInfoActivity.class.getSimpleName());
        }


        promptLabels = new String[]{getResources().getString(R.string.take_a_photo),
                getResources().getString(R.string.pick_photo)};

        sexLabels = new String[]{getResources().getString(R.string.sex_man),
                getResources().getString(R.string.sex_woman)};

        avatarOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.ic_avatar);

        // Must run before showUserInfo, which writes into the text views that initViews finds.
        initViews();

        // The cached row is shown first so the screen has content before the network replies.
        // loadUserInfo runs whether or not a row was found, but a DbException from the table
        // creation or the query skips it too.
        DbUtils db = DbUtils.create(this);
        try {
            db.createTableIfNotExist(UserBean.class);
            // Rows are matched on userDataBaseId, while showUserInfo names the avatar file after
            // user.getId().
            user = db.findFirst(Selector.from(UserBean.class)
                    .where("userDataBaseId", "=", BaseApplication.userLoginBean.getUserId()));

            if (user != null) {
                showUserInfo();
            }

            loadUserInfo();

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every request started with this tag: the profile fetch, field updates, the
        // avatar upload and the job code fetch from onCreate.
        OkHttpUtils.getInstance().cancelTag(PersonalInfoActivity.class.getSimpleName());
        super.onDestroy();
        // The bitmap decoded in showUserInfo is not kept in a field, so only the uploaded one is
        // recycled here.
        if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
            avatarBitmap.recycle();
        }
    }

    private void showUserInfo() {
        //头像
        File avatarFile = new File(Constants.AVATAR_DIR + user.getId() + ".png");
        if (avatarFile.exists()) {
            avatarView.setImageBitmap(BitmapFactory.decodeFile(avatarFile.getPath()));
        }

        //昵称
        nicknameText.setText(TextUtils.isEmpty(user.getNickName()) ?
                getResources().getString(R.string.default_value) :
                user.getNickName());


        //性别
        switch (user.getSex()) {
            // Sex is an int code: 1 and 2 pick the two labels and 0 picks the default text. Any
            // other value leaves sexText unchanged.
            case 1:
                sexText.setText(getResources().getString(R.string.sex_man));
                break;
            case 2:
                sexText.setText(getResources().getString(R.string.sex_woman));
                break;
            case 0:
                sexText.setText(getResources().getString(R.string.default_value));
                break;
        }

        //生日
        birthdayText.setText(TextUtils.isEmpty(user.getBirthday()) ?
                getResources().getString(R.string.default_value) :
                user.getBirthday());

        //职业
        jobText.setText(TextUtils.isEmpty(user.getJob()) ?
                getResources().getString(R.string.default_value) :
                user.getJob());
    }

    /**
     * Builds a new bottom sheet on every tap: full width, content height, dimmed at 0.7 and
     * sliding up from the bottom. The positive button opens the gallery, the negative button opens
     * the camera, and cancel only dismisses.
     */
    private View.OnClickListener avatarRowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            photoDialog = new Dialog(PersonalInfoActivity.this, R.style.Dialog_Normal);
            photoDialog.setContentView(R.layout.dialog_with_bottom_button);
            photoDialog.setCanceledOnTouchOutside(true);
            Window window = photoDialog.getWindow();
            android.view.WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.dimAmount = 0.7f;
            photoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            wlp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            photoDialog.getWindow().setGravity(Gravity.BOTTOM);
            photoDialog.getWindow().setWindowAnimations(R.style.dialog_animation_bottom_to_up);

            TextView title = (TextView) photoDialog.findViewById(R.id.text_title);
            title.setText("更换头像");

            TextView subTitle = (TextView) photoDialog.findViewById(R.id.text_title_sub);
            subTitle.setText("请选择图片来源：");

            Button albumButton = (Button) photoDialog.findViewById(R.id.btn_positive);
            albumButton.setText("相册");
            albumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the picker starts, because uploadAvatar's broadcast reports this
                    // flag when the whole chain finishes.
                    fromCamera = false;
                    // openGallery and openCamera catch ActivityNotFoundException themselves, so
                    // the dialog is still dismissed when no app can handle the request.
                    openGallery();
                    if (photoDialog != null && photoDialog.isShowing()) {
                        photoDialog.dismiss();
                    }
                }
            });

            Button cameraButton = (Button) photoDialog.findViewById(R.id.btn_negative);
            cameraButton.setText("拍照");
            cameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fromCamera = true;
                    openCamera();
                    if (photoDialog != null && photoDialog.isShowing()) {
                        photoDialog.dismiss();
                    }
                }
            });

            Button cancelButton = (Button) photoDialog.findViewById(R.id.btn_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photoDialog != null && photoDialog.isShowing()) {
                        photoDialog.dismiss();
                    }
                }
            });

            photoDialog.show();
        }
    };

    private View.OnClickListener nicknameRowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The edit field is prefilled with the current nicknameText text. When no nickname is
            // set, that is the default_value string.
            nicknameDialog = new EditDialog(PersonalInfoActivity.this, R.style.Dialog_Normal,
                    1,
                    true, true,
                    getResources().getString(R.string.title_nickname),
                    "请输入您将要修改的昵称",
                    null,
                    null,
                    "请输入昵称",
                    nicknameText.getText().toString(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String nickname = nicknameDialog.getEditContent();
                            // Accepts 2 to 20 UTF-16 chars inclusive. For example "A" (length 1)
                            // is rejected with a toast and the dialog stays open, while a 20-char
                            // name passes.
                            if (nickname.length() < 2 || nickname.length() > 20) {
                                showToast(getResources().getString(R.string.prompt_input_nickname_length));
                                return;
                            }

                            // Mode 4 is the nickname update. The dialog closes before the reply
                            // arrives, and a 400 failure for this mode gets its own toast in
                            // updateUserField.
                            updateUserField(4, nicknameDialog.getEditContent());
                            nicknameDialog.dismiss();
                            // Cleared so the next tap builds a fresh dialog prefilled with the
                            // then-current text.
                            nicknameDialog = null;
                        }
                    },
                    null
            );
            nicknameDialog.show();
        }
    };

    private View.OnClickListener sexRowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the same bottom sheet layout and window setup as the avatar dialog, with the
            // subtitle hidden.
            sexDialog = new Dialog(PersonalInfoActivity.this, R.style.Dialog_Normal);
            sexDialog.setContentView(R.layout.dialog_with_bottom_button);
            sexDialog.setCanceledOnTouchOutside(true);
            Window window = sexDialog.getWindow();
            android.view.WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.dimAmount = 0.7f;
            sexDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            wlp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            sexDialog.getWindow().setGravity(Gravity.BOTTOM);
            sexDialog.getWindow().setWindowAnimations(R.style.dialog_animation_bottom_to_up);

            TextView title = (TextView) sexDialog.findViewById(R.id.text_title);
            title.setText("性别选择");

            TextView subTitle = (TextView) sexDialog.findViewById(R.id.text_title_sub);
            subTitle.setVisibility(View.GONE);

            Button maleButton = (Button) sexDialog.findViewById(R.id.btn_positive);
            maleButton.setText("男");
            maleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sex is sent as the strings "1" or "2". On success, updateUserField parses
                    // the string back to pick the label.
                    updateUserField(6, "1");
                    if (sexDialog != null && sexDialog.isShowing()) {
                        sexDialog.dismiss();
                    }
                }
            });

            Button femaleButton = (Button) sexDialog.findViewById(R.id.btn_negative);
            femaleButton.setText("女");
            femaleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateUserField(6, "2");
                    if (sexDialog != null && sexDialog.isShowing()) {
                        sexDialog.dismiss();
                    }
                }
            });

            Button cancelButton = (Button) sexDialog.findViewById(R.id.btn_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sexDialog != null && sexDialog.isShowing()) {
                        sexDialog.dismiss();
                    }
                }
            });

            sexDialog.show();
        }
    };

    private View.OnClickListener birthdayRowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If the current year is Y, the picker range runs from (Y-100)-01-01 00:00 to Y-12-31
            // 23:59, in the same "yyyy-MM-dd HH:mm" form that the handler trims.
            String currentYear = NumberUtils.currentYear();
            String leastYear = String.valueOf(Integer.valueOf(currentYear) - 100);

            // Built only once, so the range stays fixed to the year of the first tap for the life
            // of this activity.
            if (birthdaySelector == null) {
                birthdaySelector = new TimeSelector(PersonalInfoActivity.this,
                        new TimeSelector.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                // Keeps the first 10 chars, the date part. A result of 10 chars or
                                // fewer is ignored, and picking the date already shown sends no
                                // request.
                                if (!TextUtil.isEmpty(time) && time.length() > 10) {
                                    time = time.substring(0, 10);
                                    if (time.equals(birthdayText.getText().toString())) {
                                        return;
                                    }

                                    // The text is set only when the request succeeds.
                                    updateUserField(13, time);
                                }
                            }
                        },
                        leastYear + "-01-01 00:00",
                        currentYear + "-12-31 23:59");
                birthdaySelector.setIsLoop(true);
            }

            // Falls back to Jan 1 of (current year - 18) when the shown text is empty, later than
            // today or earlier than the range start. Otherwise it uses the shown date, so
            // "1990-05-03" becomes "1990-05-03 00:00".
            String defaultTime;

            if (TextUtil.isEmpty(birthdayText.getText().toString())) {
                defaultTime = String.valueOf(Integer.valueOf(currentYear) - 18) + "-01-01 00:00";
            } else if (NumberUtils.parseDateToMillis(birthdayText.getText().toString())
                    > NumberUtils.parseDateToMillis(NumberUtils.currentDate())) {
                defaultTime = String.valueOf(Integer.valueOf(currentYear) - 18) + "-01-01 00:00";
            } else if (NumberUtils.parseDateToMillis(birthdayText.getText().toString())
                    < NumberUtils.parseDateToMillis(leastYear + "-01-01")) {
                defaultTime = String.valueOf(Integer.valueOf(currentYear) - 18) + "-01-01 00:00";
            } else {
                defaultTime = birthdayText.getText().toString() + " 00:00";
            }

            birthdaySelector.show(defaultTime, 1);
        }
    };

    private View.OnClickListener jobRowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both the holder and its item list must be present. If either is missing, only a
            // toast shows and no dialog opens.
            if (BaseApplication.jobInfoList == null || BaseApplication.jobInfoList.getItemList() == null) {
                showToast("获取职业信息失败");

                return;
            }

            jobDialog = new ListDialog(PersonalInfoActivity.this, R.style.Dialog_Normal,
                    getResources().getString(R.string.title_job),
                    BaseApplication.jobInfoList.getItemList(),
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Mode 14 sends the job's value code as param[0] and its name as
                            // param[1]. Index i is read from the same item list handed to the
                            // dialog.
                            updateUserField(14,
                                    BaseApplication.jobInfoList.getItemList().get(i).getValue(),
                                    BaseApplication.jobInfoList.getItemList().get(i).getName());

                            jobDialog.dismiss();
                            // Cleared so every tap builds the list again from the current jobInfoList.
                            jobDialog = null;
                        }
                    });
            jobDialog.show();
        }
    };

    /**
     * The first title icon closes the screen; the title text comes from title_personal.
     */
    private void initTitleBar() {
        RelativeLayout titleRl = (RelativeLayout) findViewById(R.id.rl_title_bar);

        ImageView backIv = (ImageView) titleRl.findViewById(R.id.iv_title_icon_first);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView titleText = (TextView) titleRl.findViewById(R.id.text_title_bar);
        titleText.setText(getResources().getString(R.string.title_personal));
    }

    /**
     * Must run after setContentView, because it finds each row and text view there and attaches
     * that row's listener.
     */
    private void initViews() {
        initTitleBar();

        avatarRow = (RelativeLayout) findViewById(R.id.rl_avatar);
        nicknameRow = (RelativeLayout) findViewById(R.id.rl_nickname);
        sexRow = (RelativeLayout) findViewById(R.id.rl_sex);
        birthdayRow = (RelativeLayout) findViewById(R.id.rl_birthday);
        jobRow = (RelativeLayout) findViewById(R.id.rl_job);

        avatarView = (RoundImageView) findViewById(R.id.iv_avatar);
        nicknameText = (TextView) findViewById(R.id.text_nickname);
        sexText = (TextView) findViewById(R.id.text_sex);
        birthdayText = (TextView) findViewById(R.id.text_birthday);
        jobText = (TextView) findViewById(R.id.text_job);

        avatarRow.setOnClickListener(avatarRowListener);
        nicknameRow.setOnClickListener(nicknameRowListener);
        sexRow.setOnClickListener(sexRowListener);
        birthdayRow.setOnClickListener(birthdayRowListener);
        jobRow.setOnClickListener(jobRowListener);
    }

    /**
     * The progress dialog stays up until any callback fires. Failure, exception and empty data all
     * show the same network toast and leave the cached values on screen.
     */
    private void loadUserInfo() {
        showNormalProgress(this);

        HttpUserHelper.getInstance().fetchUserInfo(PersonalInfoActivity.class.getSimpleName(), this, new HttpUICallback() {
            @Override
            public void failure(int status, String response, String detail) {
                dismissNormalProgress();
                showToast(getResources().getString(R.string.network_prompt));
            }

            @Override
            public void exception(String msg) {
                dismissNormalProgress();
                showToast(getResources().getString(R.string.network_prompt));
            }

            @Override
            public void dataEmpty(int status) {
                dismissNormalProgress();
                showToast(getResources().getString(R.string.network_prompt));
            }

            @Override
            public void success(String response, int status) {
                dismissNormalProgress();

                try {
                    user = JSONConvertHelper.fromJson(response, UserBean.class);
                    // The server returns the job as a value code. It is swapped for the matching
                    // display name before it is shown and saved. If jobInfoList has not loaded yet or
                    // nothing matches, the raw value stays.
                    if (BaseApplication.jobInfoList != null && user != null && user.getJob() != null) {
                        List<JobInfoBean> jobInfoList = BaseApplication.jobInfoList.getItemList();
                        // The first item whose value equals the code wins, and the loop stops
                        // there.
                        for (int i = 0; i < BaseApplication.jobInfoList.getItemCount(); i++) {
                            if (user.getJob().equals(jobInfoList.get(i).getValue())) {
                                user.setJob(jobInfoList.get(i).getName());
                                break;
                            }
                        }
                    }

                    // When parsing yields null, nothing is shown or saved, and no toast appears.
                    if (user != null){
                        showUserInfo();

                        // Runs after showUserInfo, so the server image replaces any local PNG,
                        // with ic_avatar from avatarOptions as its drawable.
                        ImageLoader.getInstance().displayImage(user.getHeadImg(), avatarView, avatarOptions);

                        try {
                            // Saves the user with the job name already substituted, so the next
                            // onCreate shows the name from the database. A save error is only
                            // printed.
                            DataBaseHelper.saveUser(PersonalInfoActivity.this, user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (JSONConvertException e) {
                    e.printStackTrace();
                    // Only a parse failure gives a toast here. A null result from a successful
                    // parse is silent.
                    showToast(getResources().getString(R.string.network_prompt));
                }
            }

            @Override
            public void emergency(String emergencyCode, String emergencyMessage) {
                dismissNormalProgress();
                // Emergency replies hide the progress dialog and open EmergencyActivity with the
                // code and message as extras. This screen is not finished.
                Intent intent = new Intent(PersonalInfoActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", emergencyCode);
                intent.putExtra("emergencyMessage", emergencyMessage);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends one field change, where mode selects the field and param is forwarded as is. Only the
     * text view changes on success; neither user nor the database row is updated here, so those
     * keep the old value until the next loadUserInfo.
     */
    private void updateUserField(final int mode, final String... param) {
        showNormalProgress(this);

        HttpUserHelper.getInstance().updateUserInfo(PersonalInfoActivity.class.getSimpleName(), this, mode, new HttpUICallback() {
            @Override
            public void failure(int status, String response, String detail) {
                dismissNormalProgress();
                // Only a 400 reply for the nickname mode gets the specific nickname message. Every
                // other failure shows the generic update error.
                if (status == 400 && mode == 4) {
                    showToast(getResources().getString(R.string.update_name_error_prompt));
                } else {
                    showToast(getResources().getString(R.string.update_error_prompt));
                }
            }

            @Override
            public void exception(String msg) {
                dismissNormalProgress();
                showToast(getResources().getString(R.string.update_error_prompt));
            }

            @Override
            public void dataEmpty(int status) {
                dismissNormalProgress();
                showToast(getResources().getString(R.string.update_error_prompt));
            }

            @Override
            public void success(String response, int status) {
                dismissNormalProgress();

                // Each known mode updates its text view and then falls through to the shared
                // success toast below. Mode 6 returns from inside its own switch right after
                // toasting, so the toast still shows only once. An unknown mode only toasts.
                switch (mode) {
                    case 4:
                        nicknameText.setText(param[0]);
                        break;
                    case 6:
                        // Integer.valueOf throws NumberFormatException on a non-numeric string.
                        // The sex listeners only ever pass "1" or "2".
                        int sex = Integer.valueOf(param[0]);
                        switch (sex) {
                            case 0:
                                sexText.setText(getResources().getString(R.string.default_value));
                                showToast(getResources().getString(R.string.update_success_prompt));
                                return;
                            case 1:
                                sexText.setText(getResources().getString(R.string.sex_man));
                                showToast(getResources().getString(R.string.update_success_prompt));
                                return;
                            case 2:
                                sexText.setText(getResources().getString(R.string.sex_woman));
                                showToast(getResources().getString(R.string.update_success_prompt));
                                return;
                            default:
                                showToast(getResources().getString(R.string.update_success_prompt));
                                return;
                        }
                    case 13:
                        birthdayText.setText(param[0]);
                        break;
                    case 14:
                        // param[1] is the display name; param[0], the value code, is what the
                        // server received.
                        jobText.setText(param[1]);
                        break;
                }

                showToast(getResources().getString(R.string.update_success_prompt));
            }

            @Override
            public void emergency(String emergencyCode, String emergencyMessage) {
                dismissNormalProgress();
                Intent intent = new Intent(PersonalInfoActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", emergencyCode);
                intent.putExtra("emergencyMessage", emergencyMessage);
                startActivity(intent);
            }
        }, param);
    }

    /**
     * Uploads the temp crop file at selectedImagePath along with the login user id. Failure,
     * exception and empty replies only hide the progress dialog, with no toast.
     */
    private void uploadAvatar() {
        showNormalProgress(this);

        HttpUserHelper.getInstance().uploadHeadImage(PersonalInfoActivity.class.getSimpleName(), this, new File(selectedImagePath), BaseApplication.userLoginBean.getUserId(), new HttpUICallback() {
            @Override
            public void failure(int status, String response, String detail) {
                dismissNormalProgress();
            }

            @Override
            public void exception(String msg) {
                dismissNormalProgress();
            }

            @Override
            public void dataEmpty(int status) {
                dismissNormalProgress();
            }

            @Override
            public void success(String response, int status) {
                dismissNormalProgress();
                Toast.makeText(PersonalInfoActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                // Decoded before the next line deletes TEMP_IMAGE_DIR, because that folder holds
                // this very file and the decode would fail afterwards.
                avatarBitmap = BitmapFactory.decodeFile(selectedImagePath);
                if (avatarBitmap != null) {
                    avatarView.setImageBitmap(avatarBitmap);
                }
                FileUtils.deleteDirectory(Constants.TEMP_IMAGE_DIR);
                // The action string is the plain name shown. The temp path it carries has just
                // been deleted, and picFilePath holds the last camera file even when fromCamera is
                // false.
                Intent intent = new Intent("UserHeadChangeBroadcastReceiver");
                intent.putExtra("tempPhotoPath", selectedImagePath);
                intent.putExtra("picFilePath", cameraImagePath);
                intent.putExtra("isFromCamera", fromCamera);
                sendBroadcast(intent);
            }

            @Override
            public void emergency(String emergencyCode, String emergencyMessage) {
                dismissNormalProgress();
                Intent intent = new Intent(PersonalInfoActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", emergencyCode);
                intent.putExtra("emergencyMessage", emergencyMessage);
                startActivity(intent);
            }
        });
    }

    /**
     * 打开照相机拍照
     */
    final void openCamera() {
        try {

            cameraImagePath = Environment.getExternalStorageDirectory() + "/"
                    + String.valueOf(System.currentTimeMillis()) + ".jpg";
            File file = new File(cameraImagePath);
            if (file.isFile()) {
                file.delete();
            }
            //设置照片保存路劲
            Uri uri = Uri.fromFile(file);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 1001);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 拍照返回处理
     */
    private void handleCameraResult() {
        // The camera's output is the file named in openCamera, so the path comes from
        // cameraImagePath and not from the result intent.
        selectedImagePath = cameraImagePath;

        if (selectedImagePath == null || "".equals(selectedImagePath)) {
            return;
        }
        // Setting mediaUri makes the tail of onActivityResult send a media scan broadcast for the
        // new photo.
        mediaUri = Uri.fromFile(new File(selectedImagePath));
        // A substring check on the extension. Names built by openCamera always contain ".jpg", so
        // this branch is taken for them.
        if (selectedImagePath.contains(".jpg") || selectedImagePath.contains(".png")
                || selectedImagePath.contains(".PNG") || selectedImagePath.contains(".JPG")) {
            cropImage(Uri.fromFile(new File(selectedImagePath)));
        } else {
            Toast.makeText(this, "请选择JPG或PNG格式的图片", Toast.LENGTH_LONG).show();
            return;
        }

    }

    /**
     * Reads the bitmap that the crop app put under the "data" extra (cropImage asks for
     * return-data) and writes it as JPEG at quality 60 into TEMP_IMAGE_DIR, creating the folder if
     * it is missing. It returns the file's absolute path, or "" when there are no extras, compress
     * returns false or an exception occurs. The caller uploads only on a non-empty result. The
     * bitmap is recycled in finally once it is written.
     */
    private String saveCroppedBitmap(Intent data) {
        String save_path = "";

        String path_folder = Constants.TEMP_IMAGE_DIR;
        File file_folder = new File(path_folder);

        if (file_folder.exists()) {
            if (file_folder.isFile()) {
                file_folder.delete();
            }
        } else {
            file_folder.mkdirs();
        }

        Bundle extras = data.getExtras();
        Bitmap mBitmap = null;
        File bitmap_temp_file = null;
        if (extras != null) {
            mBitmap = extras.getParcelable("data");

            FileOutputStream cutPic = null;
            try {
                // The folder path is joined directly to the name, so TEMP_IMAGE_DIR must end with
                // a separator. Each crop overwrites the same tempcutpicture.jpg.
                bitmap_temp_file = new File(path_folder + "tempcutpicture" + ".jpg");
                bitmap_temp_file.createNewFile();

                cutPic = new FileOutputStream(bitmap_temp_file);
                if (!mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, cutPic)) {
                    return save_path;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return save_path;
            } finally {
                try {
                    if (mBitmap != null && !mBitmap.isRecycled()) {
                        mBitmap.recycle();
                    }
                    cutPic.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            save_path = bitmap_temp_file.getAbsolutePath();
        }
        return save_path;
    }

    /**
     * 从本地相册选取图片
     */
    final void openGallery() {
        try {
            Intent innerIntent = new Intent();
            innerIntent.setType("image/*");
            innerIntent.setAction(Intent.ACTION_PICK);
            Intent wrapperIntent = Intent.createChooser(innerIntent, "浏览相册");
            startActivityForResult(wrapperIntent, 1003);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从相册选择返回处理
     */
    private void handlePickResult(Intent data) {
        // Resolves the returned content URI to a file path through the MediaColumns.DATA column.
        // That path is used only for the extension check; the crop receives the original URI.
        Uri uri = data.getData();
        if (uri != null) {
            Cursor cursor = this.managedQuery(uri, new String[]{MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int img_Data = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
                selectedImagePath = cursor.getString(img_Data);
            }
            if (selectedImagePath == null || "".equals(selectedImagePath)) {
                return;
            }
            // Case-sensitive substring checks. "a.jpeg" and "a.JPG" pass, while "a.gif" or mixed
            // case such as "a.Jpg" shows the format toast.
            if (selectedImagePath.contains(".jpg") || selectedImagePath.contains(".png") || selectedImagePath.contains(".jpeg")
                    || selectedImagePath.contains(".PNG") || selectedImagePath.contains(".JPG") || selectedImagePath.contains(".JPEG")
                    ) {
                cropImage(data.getData());
            } else {
                Toast.makeText(this, "请选择JPG或PNG格式的图片", Toast.LENGTH_LONG).show();
                return;
            }

        }
    }

    /**
     * Requests the platform crop action with a 1:1 aspect and 250x250 output. return-data makes
     * the bitmap come back in the intent extras, which saveCroppedBitmap reads under request 1002.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Any exception in a step is printed, so that avatar
        // chain ends with no message.
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case 1001:
                        handleCameraResult();
                        break;
                    case 1002:
                        // 1002 is the crop result. A non-empty path means the temp JPEG was
                        // written and can be uploaded.
                        selectedImagePath = saveCroppedBitmap(data);
                        if (!TextUtils.isEmpty(selectedImagePath)) {
                            uploadAvatar();
                        }
                        break;
                    case 1003:
                        handlePickResult(data);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Runs whatever the result code is. Since only handleCameraResult sets mediaUri, the scan
        // is sent in the same call that handled 1001, before the crop returns.
        if (mediaUri != null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(mediaUri);
            sendBroadcast(intent);
            mediaUri = null;
        }
    }
}
