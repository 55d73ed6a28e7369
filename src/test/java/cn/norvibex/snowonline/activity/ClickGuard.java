package cn.norvibex.snowonline.activity;

import org.junit.Before;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/** ButterKnife's click guard is process-wide; a test that ended right after a tap leaves it shut. */
public abstract class ClickGuard {
    @Before
    public void openClickGuard() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
