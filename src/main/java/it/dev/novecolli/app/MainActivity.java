/*
 * Hosts the app's single-activity shell: a navigation drawer, a main fragment container, and
 * screens that are each a pair of fragments, a headless presenter plus a view, found by their
 * tags. Menu and router calls do not touch fragments directly; they post DEACTIVATE and ACTIVATE
 * messages to a ModuleHandler, which calls back into removeActiveModuleFromHandler and
 * activateModuleFromHandler to run the transactions. Dialog and progress requests go the same way
 * through a DialogHandler. Both handlers are paused and resumed with the activity. Content-service
 * status codes drive the progress indicator and refresh whichever presenter is present.
 */
package it.dev.novecolli.app;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import it.dev.novecolli.R;
import it.dev.novecolli.module.eventdetail.presenter.EventDetailPresenter;
import it.dev.novecolli.module.eventdetail.presenter.EventDetailPresenterImpl;
import it.dev.novecolli.module.eventdetail.router.EventDetailRouter;
import it.dev.novecolli.module.eventdetail.view.EventDetailView;
import it.dev.novecolli.module.eventdetail.view.EventDetailViewImpl;
import it.dev.novecolli.module.eventlist.presenter.EventListPresenter;
import it.dev.novecolli.module.eventlist.presenter.IEventListPresenter;
import it.dev.novecolli.module.eventlist.router.EventListRouter;
import it.dev.novecolli.module.eventlist.view.EventListFilterView;
import it.dev.novecolli.module.eventlist.view.EventListView;
import it.dev.novecolli.module.eventlist.view.EventListViewImpl;
import it.dev.novecolli.module.home.presenter.HomePresenter;
import it.dev.novecolli.module.home.presenter.HomePresenterImpl;
import it.dev.novecolli.module.home.router.HomeRouter;
import it.dev.novecolli.module.home.view.HomeView;
import it.dev.novecolli.module.home.view.HomeViewImpl;
import it.dev.novecolli.module.info.presenter.InfoPresenter;
import it.dev.novecolli.module.info.presenter.InfoPresenterImpl;
import it.dev.novecolli.module.info.router.InfoRouter;
import it.dev.novecolli.module.info.view.InfoView;
import it.dev.novecolli.module.info.view.InfoViewImpl;
import it.dev.novecolli.module.menu.MenuFragment;
import it.dev.novecolli.module.trackingsystem.presenter.TrackingSystemPresenter;
import it.dev.novecolli.module.trackingsystem.presenter.TrackingSystemPresenterImpl;
import it.dev.novecolli.module.trackingsystem.router.TrackingSystemRouter;
import it.dev.novecolli.module.trackingsystem.view.TrackingSystemView;
import it.dev.novecolli.module.trackingsystem.view.TrackingSystemViewImpl;
import it.dev.novecolli.service.content.ContentService;
import it.dev.novecolli.service.content.StatusCode;
import it.dev.novecolli.service.localnotification.LocalNotificationManager;
import it.dev.novecolli.util.Constants;
import it.dev.novecolli.util.Fonts;
import it.dev.novecolli.util.StatusBar;
import it.dev.novecolli.widget.AlertDialogFragment;

import java.util.List;
import java.util.Observable;

import javax.inject.Inject;

public class MainActivity extends AppCompatActivity implements ContentService.ContentObserver, DialogHandlerCallback,
        ModuleHandlerCallback, HomeRouter, EventListRouter, EventDetailRouter, InfoRouter, TrackingSystemRouter {

    /**
     * Bundle keys for the state that onSaveInstanceState writes and onCreate reads back after
     * recreation.
     */
    private static final String STATE_DRAWER_SLIDING_ENABLED = "stateDrawerSlidingEnabled";
    private static final String STATE_ACTIVE_MODULE_VIEW_TAG = "stateActiveModuleViewTag";
    private static final String STATE_ACTIVE_MODULE_PRESENTER_TAG = "stateActiveModulePresenterTag";

    /**
     * Dagger component built in onCreate; getComponent exposes it, so it is null until onCreate
     * has run.
     */
    private MainActivityComponent mActivityComponent;
    /**
     * Receives show and dismiss requests as Bundle messages and calls back showDialogFromHandler
     * or dismissDialogFromHandler on this activity.
     */
    private final DialogHandler mDialogHandler = new DialogHandler(this);
    private DrawerLayout mDrawerLayout;
    private View mDrawerLayoutContent;
    /**
     * Mirrors the drawer lock mode so onResume can reapply it and it survives recreation; it
     * changes only when mDrawerLayout exists.
     */
    private boolean mDrawerSlidingEnabled = true;

    /**
     * Tags of the current top-level screen's view and presenter fragments, set in
     * activateModuleFromHandler and used by removeActiveModuleFromHandler to find what to remove.
     * Null until a top-level screen has been activated.
     */
    private String mActiveModuleViewTag;
    private String mActiveModulePresenterTag;
    /**
     * Carries ACTIVATE and DEACTIVATE messages; their Bundle holds the operation, the Module and
     * any screen arguments.
     */
    private final ModuleHandler mModuleHandler = new ModuleHandler(this);

    /**
     * Filled by mActivityComponent.inject in onCreate, so neither field may be used before that
     * call.
     */
    @Inject
    ContentService mContentService;
    @Inject
    LocalNotificationManager mLocalNotificationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that the inflated
        // layout uses it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Fonts.adjustFontScale(getApplicationContext(), getResources().getConfiguration());

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayoutContent = findViewById(R.id.menu_content);

        // The activity component depends on the application component, so the Application must be
        // a BaseApplication or this cast fails.
        mActivityComponent = DaggerMainActivityComponent.builder()
                .applicationComponent(((BaseApplication)getApplication()).getComponent())
                .mainActivityModule(new MainActivityModule(this))
                .build();
        // Injection happens before anything below that reads mContentService or
        // mLocalNotificationManager.
        mActivityComponent.inject(this);

        // On first launch the home screen is queued. On recreation the FragmentManager restores
        // the fragments itself, so only the tags and the drawer flag are read back here.
        if(savedInstanceState == null) {
            showHome();
        }else {
            mActiveModuleViewTag = savedInstanceState.getString(STATE_ACTIVE_MODULE_VIEW_TAG);
            mActiveModulePresenterTag = savedInstanceState.getString(STATE_ACTIVE_MODULE_PRESENTER_TAG);
            mDrawerSlidingEnabled = savedInstanceState.getBoolean(STATE_DRAWER_SLIDING_ENABLED, true);
        }

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                R.string.app_name,      // nav drawer open - description for accessibility
                R.string.app_name //nav drawer closed - description for accessibility
        ) {
            @Override
            public void onDrawerClosed(View drawerView) {
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Moves the main content along with the drawer. For example, with a drawer 300 px
                // wide and slideOffset 0.5, main_fragment is shifted 150 px to the right.
                findViewById(R.id.main_fragment).setTranslationX(slideOffset * drawerView.getWidth());
                // Keeps the drawer drawn above the translated content; requestLayout makes the new
                // child order take effect.
                MainActivity.this.mDrawerLayout.bringChildToFront(drawerView);
                MainActivity.this.mDrawerLayout.requestLayout();
            }
        };
        mDrawerLayout.addDrawerListener(drawerToggle);
        mLocalNotificationManager.setAlarm(this);
        // Registers for StatusCode updates delivered to update(); onDestroy removes the
        // registration.
        mContentService.addContentObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handlers are resumed before anything in this method can queue a message to them.
        mDialogHandler.resume();
        mModuleHandler.resume();

        // Intents from notifications are read here rather than in onCreate, so onNewIntent plus
        // setIntent also cover an activity that is already running. A local notification takes
        // precedence over a Firebase one when both extras are set.
        Intent intent = getIntent();
        if(intent != null) {
            String localNotification = intent.getStringExtra(Constants.LOCAL_NOTIFICATION_KEY);
            String firebaseNotification = intent.getStringExtra(Constants.FIREBASE_NOTIFICATION_KEY);

            if(!TextUtils.isEmpty(localNotification)) {
                // Posting defers the navigation until after onResume returns. The extra is removed
                // so that a later resume with the same intent does not trigger it again.
                new Handler().post(this::showEvents);
                intent.removeExtra(Constants.LOCAL_NOTIFICATION_KEY);
            }else if(!TextUtils.isEmpty(firebaseNotification)) {
                new Handler().post(()-> showDialog(getString(R.string.eventsNotification_title), firebaseNotification));
                intent.removeExtra(Constants.FIREBASE_NOTIFICATION_KEY);
            }
        }

        // Reapplies the saved lock mode, for example keeping the drawer locked closed when the
        // activity is recreated while a detail screen is open.
        if(mDrawerSlidingEnabled) {
            enableMenuSliding();
        }else {
            disableMenuSliding();
        }

        // Results come back asynchronously as StatusCode values through update().
        mContentService.checkForUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the next onResume sees the notification extras of this
        // delivery.
        setIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only tags and a flag are saved; they let removeActiveModuleFromHandler find the restored
        // fragments after recreation.
        savedInstanceState.putString(STATE_ACTIVE_MODULE_VIEW_TAG, mActiveModuleViewTag);
        savedInstanceState.putString(STATE_ACTIVE_MODULE_PRESENTER_TAG, mActiveModulePresenterTag);
        savedInstanceState.putBoolean(STATE_DRAWER_SLIDING_ENABLED, mDrawerSlidingEnabled);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A copy is adjusted so the Configuration object passed in by the system is left
        // unchanged.
        Configuration updatedConfig = new Configuration(newConfig);
        Fonts.adjustFontScale(getApplicationContext(), updatedConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDialogHandler.pause();
        mModuleHandler.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContentService.removeContentObserver(this);
    }

    @Override
    public void onBackPressed() {
        // The detail view is told about the back press first, even when the drawer is open and the
        // press only closes it.
        EventDetailView fragment = (EventDetailView) getView(EventDetailView.TAG);
        if(fragment != null) {
            fragment.onBackPressed();
        }
        StatusBar.changeColor(this, R.color.novecolli_red);
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mDrawerLayoutContent)) {
            mDrawerLayout.closeDrawer(mDrawerLayoutContent);
        }else {
            FragmentManager fm = getSupportFragmentManager();
            // With an empty back stack and no home presenter, a top-level screen such as Events is
            // showing; back goes to Home instead of leaving the activity. Otherwise the back stack
            // is popped, for example from the detail screen, and the drawer is unlocked again.
            if (fm.getBackStackEntryCount() == 0 && getPresenter(HomePresenter.TAG) == null) {
                setSelectedMenuItem(MenuFragment.MENU_ITEM_ID_HOME);
                activateModuleFromMenu(HomePresenter.TAG);
            } else {
                enableMenuSliding();
                super.onBackPressed();
            }
        }
    }

    /**
     * Toggles the drawer: closes it when open, opens it otherwise.
     */
    @Override
    public void showMenu() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(mDrawerLayoutContent)) {
                mDrawerLayout.closeDrawer(mDrawerLayoutContent);
            } else {
                mDrawerLayout.openDrawer(mDrawerLayoutContent);
            }
        }
    }

    @Override
    public void showLiveTrackingSystem() {
        // Returns early if the screen is already present, so no duplicate fragments are added. The
        // remove message is queued before the activate message, so the old screen's fragments go
        // first.
        if(getPresenter(TrackingSystemPresenter.TAG) != null) {
            return;
        }
        sendRemoveActiveModuleMessage();
        activateModuleFromMenu(TrackingSystemPresenter.TAG);
        setSelectedMenuItem(MenuFragment.MENU_ITEM_ID_LIVE_TRACKING_SYSTEM);
    }

    @Override
    public void showEvents() {
        if(getPresenter(IEventListPresenter.TAG) != null) {
            return;
        }
        sendRemoveActiveModuleMessage();
        activateModuleFromMenu(IEventListPresenter.TAG);
        setSelectedMenuItem(MenuFragment.MENU_ITEM_ID_EVENTS);
    }

    @Override
    public void showRaceInfo() {
        if(getPresenter(InfoPresenter.TAG) != null) {
            return;
        }
        sendRemoveActiveModuleMessage();
        activateModuleFromMenu(InfoPresenter.TAG);
        setSelectedMenuItem(MenuFragment.MENU_ITEM_ID_RACE_INFO);
    }

    @Override
    public void showSponsorLink(String url) {
        openUrl(url);
    }

    @Override
    public void showSocialUrl(String url) {
        openUrl(url);
    }

    /**
     * Detail and filter open over the current screen rather than replacing it, so the previous
     * screen is not removed. The drawer is locked closed until back is pressed.
     */
    @Override
    public void showDetail(long eventId) {
        if(getPresenter(EventDetailPresenter.TAG) != null) {
            return;
        }
        disableMenuSliding();
        Bundle args = new Bundle();
        args.putLong(Constants.BUNDLE_ID, eventId);
        // The event id travels as Constants.BUNDLE_ID, which EventDetailPresenterImpl.newInstance
        // receives through args.
        sendActivateModuleMessage(Module.DETAIL, args);
    }

    @Override
    public void showFilterDialog(int id) {
        if(getPresenter(EventListFilterView.TAG) != null) {
            return;
        }
        disableMenuSliding();
        Bundle args = new Bundle();
        // The filter view reads this int through the same BUNDLE_ID key.
        args.putInt(Constants.BUNDLE_ID, id);
        sendActivateModuleMessage(Module.EVENT_LIST_FILTER, args);
    }

    @Override
    public void showRaceInfoUrl(String url) {
        openUrl(url);
    }

    @Override
    public void openExternalUrl(String url) {
        openUrl(url);
    }

    /**
     * Common target of every URL-opening router method.
     */
    private void openUrl(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        // The browser is started only if some activity can handle the VIEW intent. When none can,
        // nothing happens, so startActivity never gets an intent nobody resolves.
        List<ResolveInfo> appsList = getPackageManager().queryIntentActivities(browserIntent, 0);
        if (appsList != null && !appsList.isEmpty()) {
            startActivity(browserIntent);
        }
    }


    /**
     * Removes the view and presenter of the current top-level screen in one transaction. When a
     * tag is null or its fragment is gone, that removal is skipped. commitAllowingStateLoss does
     * not throw if the state has already been saved.
     */
    @Override
    public void removeActiveModuleFromHandler() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment activeModuleView = getView(mActiveModuleViewTag);
        if(activeModuleView !=null) {
            ft.remove(activeModuleView);
        }
        // The presenter has no container, so it has to be removed explicitly; replacing the view
        // alone would leave it attached.
        Fragment activeModulePresenter = getPresenter(mActiveModulePresenterTag);
        if(activeModulePresenter !=null) {
            ft.remove(activeModulePresenter);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Does nothing when the menu fragment is not attached.
     */
    private void setSelectedMenuItem(int itemId) {
        MenuFragment menuFragment = getMenuFragment();
        if (menuFragment != null) {
            menuFragment.setSelectedMenuItem(itemId);
        }
    }

    /**
     * The flag is changed only together with the real lock mode, so it never disagrees with the
     * drawer.
     */
    private void enableMenuSliding() {
        if (mDrawerLayout != null) {
            mDrawerSlidingEnabled = true;
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    private void disableMenuSliding() {
        if (mDrawerLayout != null) {
            mDrawerSlidingEnabled = false;
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Entry used only on first launch: the container is empty then, so HOME is activated without
     * ARG_REPLACE_HOME and its view is added rather than replaced.
     */
    private void showHome() {
        if(getPresenter(HomePresenter.TAG) != null) {
            return;
        }
        sendRemoveActiveModuleMessage();
        sendActivateModuleMessage(Module.HOME);
    }

    /**
     * Re-selecting the current screen only closes the drawer. Any other tag queues removal and
     * activation with ARG_CLOSE_DRAWER, so the drawer closes once the new screen is committed. A
     * tag not matched below queues only the removal.
     */
    public void activateModuleFromMenu(String tag) {
        if (getPresenter(tag) != null) {
            if (mDrawerLayout != null) {
                mDrawerLayout.closeDrawer(mDrawerLayoutContent);
            }
            return;
        }
        sendRemoveActiveModuleMessage();

        Bundle args = new Bundle();
        args.putBoolean(Constants.ARG_CLOSE_DRAWER, true);

        if (tag.equals(HomePresenter.TAG)) {
            // Home is replaced into the container here because another screen's view already
            // occupies it.
            args.putBoolean(Constants.ARG_REPLACE_HOME, true);
            sendActivateModuleMessage(Module.HOME, args);

        } else if (tag.equals(IEventListPresenter.TAG)) {
            sendActivateModuleMessage(Module.EVENT_LIST, args);

        } else if (tag.equals(InfoPresenter.TAG)) {
            sendActivateModuleMessage(Module.RACE, args);

        } else if (tag.equals(TrackingSystemPresenter.TAG)) {
            sendActivateModuleMessage(Module.TRACKING_SYSTEM, args);
        }
    }

    /**
     * Activation with no extra arguments, so HOME defaults to adding its view.
     */
    private void sendActivateModuleMessage(Module module) {
        sendActivateModuleMessage(module, new Bundle());
    }

    /**
     * Operation and module are written first, then args are merged in. A key in args that matches
     * ARG_OPERATION or ARG_MODULE would overwrite them.
     */
    private void sendActivateModuleMessage(Module module, Bundle args) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ModuleHandler.ARG_OPERATION, ModuleHandler.Operation.ACTIVATE);
        bundle.putSerializable(ModuleHandler.ARG_MODULE, module);

        if(args != null) {
            bundle.putAll(args);
        }

        Message message = new Message();
        message.setData(bundle);
        mModuleHandler.sendMessage(message);
    }

    /**
     * Carries no module; the handler only needs the operation to call
     * removeActiveModuleFromHandler.
     */
    private void sendRemoveActiveModuleMessage() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ModuleHandler.ARG_OPERATION, ModuleHandler.Operation.DEACTIVATE);

        Message message = new Message();
        message.setData(bundle);
        mModuleHandler.sendMessage(message);
    }

    /**
     * Runs the fragment transaction for a queued ACTIVATE message. Top-level screens add a
     * headless presenter and put their view into main_fragment, then record both tags. Detail and
     * filter are added on top with a back-stack entry, so back pops them, and they leave the
     * active tags unchanged.
     */
    @Override
    public void activateModuleFromHandler(Module module, Bundle args) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        switch (module) {

            case DETAIL:
                EventDetailViewImpl eventDetailViewImpl = new EventDetailViewImpl();
                // The fragment currently in the container, for example the event list view, is
                // hidden rather than removed, so popping the back stack shows it again with its
                // state kept.
                Fragment currentMainFragment = fragmentManager.findFragmentById(R.id.main_fragment);
                ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                ft.add(EventDetailPresenterImpl.newInstance(args), EventDetailPresenter.TAG);
                ft.add(R.id.main_fragment, eventDetailViewImpl, EventDetailView.TAG);
                ft.hide(currentMainFragment);
                // One back-stack entry covers both detail fragments and the hide, so a single back
                // press reverses all three.
                ft.addToBackStack(EventDetailPresenter.TAG);
                ft.commit();
                break;

            case EVENT_LIST_FILTER:
                ft.add(R.id.main_fragment, EventListFilterView.newInstance(args), EventListFilterView.TAG);
                ft.addToBackStack(EventListFilterView.TAG);
                ft.commit();
                break;

            case EVENT_LIST:
                ft.add(EventListPresenter.newInstance(), IEventListPresenter.TAG);
                ft.replace(R.id.main_fragment, new EventListViewImpl(), EventListView.TAG);
                ft.commit();
                // The tags are set after commit is requested; the transaction itself runs
                // asynchronously.
                mActiveModuleViewTag = EventListView.TAG;
                mActiveModulePresenterTag = IEventListPresenter.TAG;
                break;

            case HOME:
                // ARG_REPLACE_HOME defaults to false, which is the first-launch path from
                // showHome.
                boolean replaceHome = args.getBoolean(Constants.ARG_REPLACE_HOME, false);
                if(replaceHome) {
                    ft.add(HomePresenterImpl.newInstance(), HomePresenter.TAG);
                    ft.replace(R.id.main_fragment, new HomeViewImpl(), HomeView.TAG);
                }else {
                    ft.add(HomePresenterImpl.newInstance(), HomePresenter.TAG);
                    ft.add(R.id.main_fragment, new HomeViewImpl(), HomeView.TAG);
                }
                ft.commit();
                mActiveModuleViewTag = HomeView.TAG;
                mActiveModulePresenterTag = HomePresenter.TAG;
                break;

            case RACE:
                ft.add(InfoPresenterImpl.newInstance(), InfoPresenter.TAG);
                ft.replace(R.id.main_fragment, new InfoViewImpl(), InfoView.TAG);
                ft.commit();
                mActiveModuleViewTag = InfoView.TAG;
                mActiveModulePresenterTag = InfoPresenter.TAG;
                break;

            case TRACKING_SYSTEM:
                ft.add(TrackingSystemPresenterImpl.newInstance(), TrackingSystemPresenter.TAG);
                ft.replace(R.id.main_fragment, new TrackingSystemViewImpl(), TrackingSystemView.TAG);
                ft.commit();
                mActiveModuleViewTag = TrackingSystemView.TAG;
                mActiveModulePresenterTag = TrackingSystemPresenter.TAG;
                break;
        }

        // Menu-driven activations close the drawer here, after the transaction is committed.
        boolean closeDrawer = args.getBoolean(Constants.ARG_CLOSE_DRAWER, false);
        if (closeDrawer && mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mDrawerLayoutContent);
        }
    }

    /**
     * Empty title and message: a progress request needs neither.
     */
    @Override
    public void showProgress() {
        sendMessageToHandler(DialogHandler.Operation.SHOW, DialogHandler.Type.PROGRESS_DIALOG, "", "");
    }

    @Override
    public void dismissProgress() {
        sendMessageToHandler(DialogHandler.Operation.DISMISS, DialogHandler.Type.PROGRESS_DIALOG, "", "");
    }

    @Override
    public void showAlert(String errorMessage) {
        showDialog("", errorMessage);
    }

    /**
     * Dismisses directly instead of through mDialogHandler; nothing happens if no alert is
     * showing.
     */
    @Override
    public void dismissAlert() {
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.TAG);
        if(dialogFragment !=null) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Also used by onResume to show a Firebase notification's text under the events-notification
     * title.
     */
    @Override
    public void showDialog(String title, String message) {
        sendMessageToHandler(DialogHandler.Operation.SHOW, DialogHandler.Type.ALERT_DIALOG, title, message);
    }

    /**
     * Packs the request into a Bundle message. The handler unpacks it and calls
     * showDialogFromHandler or dismissDialogFromHandler.
     */
    private void sendMessageToHandler(DialogHandler.Operation operation, DialogHandler.Type type, String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DialogHandler.ARG_OPERATION, operation);
        bundle.putSerializable(DialogHandler.ARG_TYPE, type);
        bundle.putString(DialogHandler.ARG_TITLE, title);
        bundle.putString(DialogHandler.ARG_MESSAGE, message);

        Message msg = new Message();
        msg.setData(bundle);
        mDialogHandler.sendMessage(msg);
    }

    /**
     * Alerts are DialogFragments tagged AlertDialogFragment.TAG, which dismissAlert later looks
     * up.
     */
    @Override
    public void showDialogFromHandler(DialogHandler.Type type, String title, String message) {
        switch (type) {
            case ALERT_DIALOG:
                AlertDialogFragment.newInstance(title, message).show(getSupportFragmentManager(), AlertDialogFragment.TAG);
                break;
            case PROGRESS_DIALOG:
                // Progress is shown as an in-layout view, and the drawer stays locked while it is
                // visible. Only one view is shown, picked in this order: the detail screen's, then
                // the events screen's, then the generic one.
                disableMenuSliding();
                View progress = findViewById(R.id.progress);

                View eventsProgressView = findViewById(R.id.events_progress);
                View eventDetailProgressView = findViewById(R.id.event_detail_progress);
                if(eventDetailProgressView != null) {
                    eventDetailProgressView.setVisibility(View.VISIBLE);
                }else if(eventsProgressView != null) {
                    eventsProgressView.setVisibility(View.VISIBLE);
                }else if(progress != null){
                    progress.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Only PROGRESS_DIALOG is handled here; alerts are closed by dismissAlert. All three progress
     * views are hidden, whichever one was shown, and the drawer is unlocked.
     */
    @Override
    public void dismissDialogFromHandler(DialogHandler.Type type) {
        if(type == DialogHandler.Type.PROGRESS_DIALOG) {
            enableMenuSliding();
            View progress = findViewById(R.id.progress);
            View eventsProgressView = findViewById(R.id.events_progress);
            View eventDetailProgressView = findViewById(R.id.event_detail_progress);
            if(eventDetailProgressView != null) {
                eventDetailProgressView.setVisibility(View.GONE);
            }
            if(eventsProgressView != null) {
                eventsProgressView.setVisibility(View.GONE);
            }
            if(progress != null){
                progress.setVisibility(View.GONE);
            }
        }
    }

    public MainActivityComponent getComponent() {
        return mActivityComponent;
    }

    public MenuFragment getMenuFragment() {
        return (MenuFragment) getSupportFragmentManager().findFragmentByTag(MenuFragment.TAG);
    }

    /**
     * getView and getPresenter perform the same lookup by tag in the support FragmentManager; the
     * two names only mark which kind of fragment the caller expects. Both return null when no
     * fragment has the tag.
     */
    public Fragment getView(String tag){
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public Fragment getPresenter(String tag){
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Refreshes only the first presenter found, in this order. For example, with a detail screen
     * open over the event list, the event list presenter is found first and is the one refreshed.
     */
    private void updateContent() {
        if (getPresenter(HomePresenter.TAG) != null) {
            ((HomePresenter) getPresenter(HomePresenter.TAG)).updateContent();

        } else if (getPresenter(IEventListPresenter.TAG) != null) {
            ((IEventListPresenter) getPresenter(IEventListPresenter.TAG)).updateContent();

        } else if (getPresenter(InfoPresenter.TAG) != null) {
            ((InfoPresenter) getPresenter(InfoPresenter.TAG)).updateContent();

        } else if (getPresenter(TrackingSystemPresenter.TAG) != null) {
            ((TrackingSystemPresenter) getPresenter(TrackingSystemPresenter.TAG)).updateContent();

        } else if (getPresenter(EventDetailPresenter.TAG) != null) {
            ((EventDetailPresenter) getPresenter(EventDetailPresenter.TAG)).updateContent();
        }
    }

    /**
     * Covers only the home, info and tracking presenters; the event list and detail presenters are
     * not refreshed on this path.
     */
    private void updateFirebaseContent() {
        if(getPresenter(HomePresenter.TAG) != null) {
            ((HomePresenter)getPresenter(HomePresenter.TAG)).updateContent();

        }else if(getPresenter(InfoPresenter.TAG) != null) {
            ((InfoPresenter)getPresenter(InfoPresenter.TAG)).updateContent();

        }else if(getPresenter(TrackingSystemPresenter.TAG) != null) {
            ((TrackingSystemPresenter)getPresenter(TrackingSystemPresenter.TAG)).updateContent();
        }
    }

    /**
     * Runs for each notification from the content service. Data that is not a StatusCode is
     * ignored. A finished update refreshes content before the progress indicator is hidden, and
     * any code not listed falls through to dismissProgress.
     */
    @Override
    public void update(Observable observable, Object data) {
        if(data instanceof StatusCode){
            StatusCode code = (StatusCode) data;

            if(code == StatusCode.UPDATE_STARTED) {
                showProgress();
            } else if(code == StatusCode.UPDATE_FINISHED) {
                updateContent();
                dismissProgress();
            } else if(code == StatusCode.UPDATE_ERROR) {
                dismissProgress();
            }else if(code == StatusCode.UP_TO_DATE) {
                dismissProgress();
            }else if(code == StatusCode.FIREBASE_UPDATE) {
                // The progress indicator is shown and the refresh is requested, but this branch
                // does not dismiss the indicator.
                showProgress();
                updateFirebaseContent();
            }else if(code == StatusCode.FIREBASE_UPDATE_ERROR) {
                showProgress();
            } else {
                dismissProgress();
            }
        }
    }
}
