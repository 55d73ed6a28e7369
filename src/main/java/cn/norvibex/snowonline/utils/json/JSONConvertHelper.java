/*
 * Deserializes a JSON string into an instance of the given class with Jackson, and turns each kind
 * of Jackson failure into a JSONConvertException with its own code.
 */
package cn.norvibex.snowonline.utils.json;

import android.util.Log;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class JSONConvertHelper<T> {

	public static <T> T fromJson(String json, Class<?> clazz) throws JSONConvertException {
		ObjectMapper mapper = new ObjectMapper();
		T bean = null;
		try {
			// The cast to T is unchecked, so a mismatch between T and clazz shows up only at the
			// caller.
			bean = (T) mapper.readValue(json, clazz);
		} catch (JsonParseException e) {
			throw new JSONConvertException(301, "json parse error", e);
		} catch (JsonMappingException e) {
			Log.d("jsonconvert", e.getMessage());
			throw new JSONConvertException(302, "json mapping error", e);
		} catch (IOException e) {
			throw new JSONConvertException(303, "json io error", e);
		}
		return bean;
	}
}
