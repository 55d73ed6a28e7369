/*
 * Loads a face list from an asset JSON file decoded as GB2312, and resolves a face's text value to
 * its asset image path using the list held on BaseApplication.
 */
package cn.norvibex.snowonline.utils;

import android.content.Context;

import cn.norvibex.snowonline.beans.FaceInfo;
import cn.norvibex.snowonline.beans.FaceListInfo;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.utils.json.JSONConvertException;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;

import java.io.InputStream;
import java.util.List;

/**
 * 读取本地资源文件
 */
public class ResourcesHelper {

	public static FaceListInfo loadFaceList(Context context, String path) {
		// readAssetText returns an empty string when the asset can't be opened or read, and that
		// string is still handed to the converter.
		String faceJson = readAssetText(context, path);
		FaceListInfo faceList = null;
		try {
			faceList = JSONConvertHelper.fromJson(faceJson, FaceListInfo.class);
		} catch (JSONConvertException e) {
			e.printStackTrace();
		}

		return faceList;
	}

	public static String getFaceImagePath(String text) {
		String imagePath = null;
		// Returns null when no list is loaded or no entry's value equals text.
		if (BaseApplication.faceListInfo != null) {
			List<FaceInfo> faceListCollection = BaseApplication.faceListInfo.getCollection();
			for (int i = 0; i < faceListCollection.size(); i++) {
				// The loop keeps scanning after a match, so with repeated values the last one
				// wins; the result has the form face/, the list name, /png/, then the entry's
				// path.
				if (text.equals(faceListCollection.get(i).getValue())) {
					imagePath = "face/" + BaseApplication.faceListInfo.getName() + "/png/"
							+ faceListCollection.get(i).getPath();
				}
			}
		}

		return imagePath;
	}
	
	private static String readAssetText(Context context, String fileName) {
		String text = "";
		InputStream input = null;

		try {
			input = context.getResources().getAssets().open(fileName);
			int size = input.available();
			// The whole asset is read in one call into a buffer sized by available().
			byte[] buffer = new byte[size];
			input.read(buffer);
			// Decoded as GB2312, so the asset file has to be stored in that encoding.
			text = new String(buffer, "GB2312");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed on every path, and close errors are only logged.
			if (input != null) {
				try {
					input.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return text;
	}
}
