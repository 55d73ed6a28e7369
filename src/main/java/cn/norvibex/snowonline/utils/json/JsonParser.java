/*
 * Joins recognized words from a JSON result: for each entry of the "ws" array it takes the "w"
 * string of the first "cw" candidate.
 */
package cn.norvibex.snowonline.utils.json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonParser {

    public static String parseWords(String json) {
        StringBuffer words = new StringBuffer();
        try {
            JSONTokener jsonTokener = new JSONTokener(json);
            JSONObject accObj = new JSONObject(jsonTokener);

            JSONArray wordJsonArray = accObj.getJSONArray("ws");
            for(int i = 0; i < wordJsonArray.length(); ++ i) {
               JSONArray thirdJsonArray = wordJsonArray.getJSONObject(i).getJSONArray("cw");
               JSONObject wordJsonObject = thirdJsonArray.getJSONObject(0);
                words.append(wordJsonObject.getString("w"));
            }

        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return words.toString();
    }

}
