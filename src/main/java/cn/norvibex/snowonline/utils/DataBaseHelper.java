/*
 * Keeps the signed-in user's UserBean in the local database through DbUtils; each call opens it
 * and creates the table first so that reads and writes find it. saveUser adds a record,
 * clearUserData empties the table, and updateUserField rewrites one field of the record matched to
 * BaseApplication.userLoginBean. clearUserCache resets the static cart badge, and refreshHeadImage
 * saves the head image as a PNG under Constants.AVATAR_DIR.
 */
package cn.norvibex.snowonline.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import cn.norvibex.snowonline.beans.UserBean;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.db.DbUtils;
import cn.norvibex.snowonline.db.sqlite.Selector;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;

/** The signed-in user's record in the local database. */
public class DataBaseHelper {

    public static void saveUser(Context context, UserBean user) {
        DbUtils db = DbUtils.create(context);
        db.createTableIfNotExist(UserBean.class);
        db.save(user);
    }

    public static void clearUserData(Context context) {
        DbUtils db = DbUtils.create(context);
        db.createTableIfNotExist(UserBean.class);
        db.deleteAll(UserBean.class);
    }

    /** Forgets what was kept about the last user in memory: the cart badge. */
    public static void clearUserCache() {
        CartHelper.count = 0;
        CartHelper.enabled = false;
    }

    /**
     * Writes one field of the signed-in user's record, by the updateUserInfo type: 1 mobile,
     * 3 name, 4 nickname, 5 head image, 6 sex, 7 address, 8 name/contact number/address,
     * 9 mobile bound flag, 13 birthday, 14 job, 15 city.
     */
    public static void updateUserField(Context context, int type, String... values) {
        // Without a signed-in user there is no id to match, so nothing is written.
        if (BaseApplication.userLoginBean == null) {
            return;
        }
        DbUtils db = DbUtils.create(context);
        db.createTableIfNotExist(UserBean.class);
        // The record is looked up by userDataBaseId equal to the login bean's user id; no match
        // leaves the database unchanged.
        UserBean user = db.findFirst(Selector.from(UserBean.class).where("userDataBaseId", "=", BaseApplication.userLoginBean.getUserId()));
        if (user == null) {
            return;
        }
        // Values are read by position: type 8 needs three and the others one. Types 6 and 9 parse
        // theirs as an integer, so a non-number throws NumberFormatException. Any unlisted type
        // returns before anything is written.
        switch (type) {
            case 1: user.setMobile(values[0]); break;
            case 3: user.setName(values[0]); break;
            case 4: user.setNickName(values[0]); break;
            case 5: user.setHeadImg(values[0]); break;
            case 6: user.setSex(Integer.parseInt(values[0])); break;
            case 7: user.setAddress(values[0]); break;
            case 8: user.setName(values[0]); user.setContactNumber(values[1]); user.setAddress(values[2]); break;
            case 9: user.setMobileBind(Integer.parseInt(values[0])); break;
            case 13: user.setBirthday(values[0]); break;
            case 14: user.setJob(values[0]); break;
            case 15: user.setCity(values[0]); break;
            default: return;
        }
        // The table is emptied before saving, so afterwards it holds just this one record.
        db.deleteAll(UserBean.class);
        db.save(user);
    }

    /** Keeps a copy of the user's head image in the avatar folder, where the screens look first. */
    public static void refreshHeadImage(Context context, final UserBean user) {
        // With no head image URL there is nothing to download.
        if (TextUtils.isEmpty(user.getHeadImg())) {
            return;
        }
        ImageLoader.getInstance().loadImage(user.getHeadImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                FileUtils.createDirectory(Constants.AVATAR_DIR);
                // The file is named by user.getId() plus ".png" and is overwritten on each load;
                // write errors are only printed.
                try (FileOutputStream out = new FileOutputStream(new File(Constants.AVATAR_DIR + user.getId() + ".png"))) {
                    loadedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
