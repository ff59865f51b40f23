package com.sytenia.xiaomi.core;

import android.content.pm.ProviderInfo;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.lang.reflect.Field;

/**
 * The app as a new process starts it, for the tests (robolectric.properties names it). The system
 * creates the manifest's content providers before Application.onCreate and Robolectric does not
 * (its issue 8461), so this creates lifecycle-process's provider, which starts
 * ProcessLifecycleOwner. That owner is one per process, and Robolectric keeps it from test to
 * test: it is first brought back to the state a new process finds it in.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        set(owner, "mRegistry", new LifecycleRegistry(owner));
        set(owner, "mStartedCounter", 0);
        set(owner, "mResumedCounter", 0);
        set(owner, "mPauseSent", true);
        set(owner, "mStopSent", true);
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + ".lifecycle-process";
        new ProcessLifecycleOwnerInitializer().attachInfo(this, info);
        super.onCreate();
    }

    private static void set(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
