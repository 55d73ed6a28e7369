/*
 * Checked exception that carries a numeric error code along with the message and the wrapped
 * cause.
 */
package cn.norvibex.snowonline.utils.json;

public class JSONConvertException extends Exception {
	private int errorCode;

	public JSONConvertException(int errorCode, String msg, Exception source){
		super(msg, source);
		this.errorCode = errorCode;
	}
}
