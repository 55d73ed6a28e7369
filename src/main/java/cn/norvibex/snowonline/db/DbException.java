/*
 * Unchecked wrapper that DbUtils throws around reflection and SQLite errors.
 */
package cn.norvibex.snowonline.db;

public class DbException extends RuntimeException {
    public DbException(Throwable cause) {
        super(cause);
    }
}
