/*
 * Dagger module that holds the main activity passed at construction.
 */
package it.dev.novecolli.app;

@dagger.Module
public class MainActivityModule {
    private MainActivity mActivity;

    public MainActivityModule(MainActivity mainActivity) {
        this.mActivity = mainActivity;
    }
}
