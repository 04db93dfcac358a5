/*
 * Creates the ApplicationComponent through DaggerApplicationComponent's builder, with an
 * ApplicationModule wrapping this application, and keeps it for getComponent, which returns null
 * before onCreate.
 */
package it.dev.novecolli.app;

import android.app.Application;

/**
 * Builds the application-wide component once, when the process starts.
 */
public class BaseApplication extends Application {

    private ApplicationComponent mComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public ApplicationComponent getComponent() {
        return mComponent;
    }
}
