package cn.norvibex.snowonline.http.helper.interfaces;

/**
 * What a screen hears back from a request: success (2xx, or a mall reply whose success flag is
 * "true"), failure (an error status or flag), exception (no reply), dataEmpty (an empty 2xx body,
 * where a helper reports one) and emergency (the backend is under maintenance, HTTP 591).
 */
public interface HttpUICallback {
    void success(String data, int code);

    void failure(int code, String msg, String detail);

    void exception(String msg);

    void dataEmpty(int code);

    void emergency(String code, String msg);
}
