/*
 * TextView that colors the segments marked with <em>...</em> in its current text. setKeyTextByTag
 * strips the tags while recording where each marked segment starts and ends in the stripped text.
 * It then sets the text again with one foreground color span over each range.
 */
package cn.norvibex.snowonline.widgets;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ColorKeyTextView extends TextView {


	public ColorKeyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	
	public void setKeyTextByTag(String key, int color) {
		try {
			// The key is only checked for being non-empty; it does not choose what gets colored.
			if (key != null && !key.equals("")) {
				ArrayList<HashMap<String, Integer>> positionList = new ArrayList<HashMap<String, Integer>>();
				int startPosition = 0;
				int endPosition = 0;
				String text = this.getText().toString();
				while (true) {
					if (endPosition != -1) {
						HashMap<String, Integer> positionMap = new HashMap<String,Integer>();
						// Positions are read after earlier tags are removed, so they index the
						// final stripped text; e.g. "a<em>bc</em>d" gives start 1 and end 3 over
						// "abcd", coloring "bc".
						startPosition = text.indexOf("<em>");
						if (startPosition != -1) {
							positionMap.put("startPosition", startPosition);
							text = text.replaceFirst("<em>", "");
						} else {
							break;
						}
						endPosition = text.indexOf("</em>");
						if (endPosition != -1) {
							positionMap.put("endPosition", endPosition);
							text = text.replaceFirst("</em>", "");
						} else {
							// An unclosed <em> still has its tag removed but gets no span.
							break;
						}
						positionList.add(positionMap);
					} else {
						break;
					}
				}

				SpannableStringBuilder builder = new SpannableStringBuilder(
						text);
				for (int j = 0; j < positionList.size(); j++) {
					ForegroundColorSpan redSpan = new ForegroundColorSpan(
							color);
					builder.setSpan(redSpan,
							(Integer) positionList.get(j).get("startPosition"),
							(Integer) positionList.get(j).get("endPosition"),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				this.setText(builder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
