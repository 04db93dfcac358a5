/*
 * Fragment that draws the home screen: race date and edition, a four-dial countdown to the race, a
 * sponsor strip that scrolls by itself, and buttons for social pages, tracking, events, race info
 * and the menu. Data arrives through the two renderViewModel overloads, which the presenter calls.
 * Every click goes back out to the presenter, which getPresenter looks up from MainActivity by tag
 * on each use. The countdown and the sponsor scroll run on their own timers; each new render
 * replaces them and onDetach cancels them. onCreateView must run before any render, because
 * rendering uses the views and adapter it sets up.
 */
package it.dev.novecolli.module.home.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.dev.novecolli.R;
import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.module.home.presenter.HomePresenterImpl;
import it.dev.novecolli.module.home.view.model.HomeSponsorViewModel;
import it.dev.novecolli.module.home.view.model.HomeViewModel;
import it.dev.novecolli.util.Analytics;
import it.dev.novecolli.util.Constants;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class HomeViewImpl extends Fragment implements HomeView,
                                                      HomeViewSponsorAdapter.OnItemClickListener,
                                                      View.OnTouchListener {

    /**
     * Created in each onCreateView; the scroll task reads this layout manager to tell when the
     * last sponsor is visible.
     */
    private HomeViewSponsorAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    @Inject FirebaseAnalytics mFirebaseAnalytics;

    private ProgressBar mDaysProgressBar;
    private ProgressBar mHoursProgressBar;
    private ProgressBar mMinutesProgressBar;
    private ProgressBar mSecondsProgressBar;

    private TextView mRaceDate;
    private TextView mRaceEditionNumber;
    private TextView mRaceEditionSuperscript;
    private TextView mRaceEditionLabel;

    private TextView mDaysSubtitle;
    private TextView mHoursSubtitle;
    private TextView mMinutesSubtitle;
    private TextView mSecondsSubtitle;
    private RecyclerView mSponsors;
    private View mSponsorsContainer;

    /**
     * Scroll timer state: mTimer runs mTimerTask on its own thread, and the task posts each step
     * through mHandler to the main thread. All three are replaced on every sponsor render.
     */
    private Handler mHandler;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Only one countdown runs at a time, because startCountDown cancels the previous one before
     * starting another.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Pixels moved per scroll step, read from a dimension resource so that it follows screen
     * density.
     */
    private int mScrollSpeed;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_home, container, false);

        View toolbarLogo = contentView.findViewById(R.id.toolbar_logo);
        View toolbarLeftIcon = contentView.findViewById(R.id.toolbar_left_icon);

        mSponsorsContainer = contentView.findViewById(R.id.sponsor_container);
        mSponsors = contentView.findViewById(R.id.sponsor);
        mRaceDate = contentView.findViewById(R.id.race_date);
        mRaceEditionNumber = contentView.findViewById(R.id.edition_number);
        mRaceEditionSuperscript = contentView.findViewById(R.id.edition_superscript);
        mRaceEditionLabel = contentView.findViewById(R.id.edition_label);
        View fbItem = contentView.findViewById(R.id.facebook);
        View gplusItem = contentView.findViewById(R.id.google_plus);
        View twItem = contentView.findViewById(R.id.twitter);
        View instagramItem = contentView.findViewById(R.id.instagram);
        View youtubeItem = contentView.findViewById(R.id.youtube);

        // Each social button sends a fixed profile link to the presenter, which passes it on to
        // its router.
        fbItem.setOnClickListener(view -> getPresenter().showSocialUrl("https://www.facebook.com/ExampleRace"));
        twItem.setOnClickListener(view -> getPresenter().showSocialUrl("https://twitter.com/ExampleRace"));
        gplusItem.setOnClickListener(view -> getPresenter().showSocialUrl("https://plus.google.com/+examplerace"));
        instagramItem.setOnClickListener(view -> getPresenter().showSocialUrl("https://www.instagram.com/examplerace/"));
        youtubeItem.setOnClickListener(view -> getPresenter().showSocialUrl("https://www.youtube.com/user/ExampleRaceTV"));

        View daysCountDownView = contentView.findViewById(R.id.days_countdown);
        mDaysProgressBar = daysCountDownView.findViewById(R.id.progress_bar);
        TextView daysTitle = daysCountDownView.findViewById(R.id.title);
        mDaysSubtitle = daysCountDownView.findViewById(R.id.subtitle);

        View hoursCountDownView = contentView.findViewById(R.id.hours_countdown);
        mHoursProgressBar = hoursCountDownView.findViewById(R.id.progress_bar);
        TextView hoursTitle = hoursCountDownView.findViewById(R.id.title);
        mHoursSubtitle = hoursCountDownView.findViewById(R.id.subtitle);

        View minutesCountDownView = contentView.findViewById(R.id.minutes_countdown);
        mMinutesProgressBar = minutesCountDownView.findViewById(R.id.progress_bar);
        TextView minutesTitle = minutesCountDownView.findViewById(R.id.title);
        mMinutesSubtitle = minutesCountDownView.findViewById(R.id.subtitle);

        View secondsCountDownView = contentView.findViewById(R.id.seconds_countdown);
        mSecondsProgressBar = secondsCountDownView.findViewById(R.id.progress_bar);
        TextView secondsTitle = secondsCountDownView.findViewById(R.id.title);
        mSecondsSubtitle = secondsCountDownView.findViewById(R.id.subtitle);

        View trackingSystemButton = contentView.findViewById(R.id.tracking_system_button);
        View newsButton = contentView.findViewById(R.id.news_button);
        View raceButton = contentView.findViewById(R.id.race_button);

        // The navigation buttons forward straight through the presenter to its router.
        trackingSystemButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getPresenter().showLiveTrackingSystem();
            }
        });

        newsButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getPresenter().showEvents();
            }
        });

        raceButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getPresenter().showRaceInfo();
            }
        });

        daysTitle.setText(R.string.home_days_countdown);
        hoursTitle.setText(R.string.home_hours_countdown);
        minutesTitle.setText(R.string.home_minutes_countdown);
        secondsTitle.setText(R.string.home_seconds_countdown);

        toolbarLogo.setVisibility(View.VISIBLE);
        toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showMenu();
            }
        });

        // These maximums bound the progress values that onTick sets; ProgressBar clamps any larger
        // value to the maximum.
        mDaysProgressBar.setMax(Constants.DAYS_IN_YEAR);
        mHoursProgressBar.setMax(Constants.HOURS_IN_DAY);
        mMinutesProgressBar.setMax(Constants.MINUTES_IN_HOUR);
        mSecondsProgressBar.setMax(Constants.SECONDS_IN_MINUTE);

        // Stable ids need the adapter to give each item a fixed id; RecyclerView then keeps item
        // views across notifyDataSetChanged.
        mAdapter = new HomeViewSponsorAdapter(getActivity());
        mAdapter.setHasStableIds(true);

        mSponsors.setHasFixedSize(true);
        // Touches on the strip go to onTouch, which swallows them, so only the timer scrolls it.
        mSponsors.setOnTouchListener(this);
        mSponsors.setAdapter(mAdapter);

        mLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation makes scrollBy with an x offset move the strip sideways.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSponsors.setLayoutManager(mLayoutManager);

        mScrollSpeed = getResources().getDimensionPixelSize(R.dimen.home_sponsor_scroll_speed);
        return contentView;
    }

    /**
     * Injection happens here, before onResume, which logs through mFirebaseAnalytics.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((MainActivity)getActivity()).getComponent().inject(this);
    }

    @Override public void onResume() {
        super.onResume();

        // Logs one analytics event per resume, with the home event name in every parameter.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, Analytics.Event.HOME);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, Analytics.Event.HOME);
        params.putString(FirebaseAnalytics.Param.VALUE, Analytics.Event.HOME);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, Analytics.Event.HOME);
        mFirebaseAnalytics.logEvent(Analytics.Event.HOME, params);
    }

    /**
     * Stops the sponsor scroll timer thread and the countdown so they no longer touch the views
     * once the fragment has left its activity.
     */
    @Override public void onDetach() {
        super.onDetach();
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Each call also starts a countdown from the model's remaining time, in place of the earlier
     * one.
     */
    @Override public void renderViewModel(HomeViewModel viewModel) {
        mRaceDate.setText(viewModel.getRaceDate());
        mRaceEditionNumber.setText(viewModel.getEditionNumber());
        mRaceEditionSuperscript.setText(viewModel.getEditionSuperscript());
        mRaceEditionLabel.setVisibility(viewModel.canShowEdition() ? View.VISIBLE : View.INVISIBLE);
        startCountDown(viewModel);
    }

    @Override public void renderViewModel(List<HomeSponsorViewModel> viewModels) {
        // The listener is attached at render time, so sponsor clicks reach onItemClick.
        mAdapter.setOnItemClickListener(this);
        mAdapter.setViewModel(viewModels);
        mAdapter.notifyDataSetChanged();

        // The container is only ever made visible here; an empty list leaves it as the layout set
        // it, and nothing hides it again.
        if (!viewModels.isEmpty()) {
            mSponsorsContainer.setVisibility(View.VISIBLE);
        }

        // Schedule timer to scroll sponsors
        if (mTimer != null) {
            // Cancelling first keeps a single task running; otherwise each render would add
            // another timer and the strip would scroll faster with every render.
            mTimer.cancel();
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
        }

        // TimerTask runs on the Timer's own thread, so each step is posted to the main looper,
        // where views may be changed.
        mHandler = new Handler(Looper.getMainLooper());
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override public void run() {
                mHandler.post(new Runnable() {
                    @Override public void run() {
                        // When the last visible position is the adapter's final index, the strip
                        // jumps back to the start before scrolling, which makes it loop.
                        if (mLayoutManager.findLastVisibleItemPosition() == HomeViewSponsorAdapter.SPONSOR_COUNT - 1) {
                            mSponsors.scrollToPosition(0);
                        }
                        mSponsors.scrollBy(mScrollSpeed, 0);
                    }
                });
            }
        };
        // Starts at once and repeats every 30 ms, about 33 steps a second; with a scroll speed of
        // 3 px, that is roughly 100 px per second.
        mTimer.scheduleAtFixedRate(mTimerTask, 0, 30);
    }

    /**
     * Sends the tapped sponsor's link to the presenter when the lookup finds one.
     */
    @Override public void onItemClick(HomeSponsorViewModel viewModel) {
        if (getPresenter() != null) {
            getPresenter().showSponsorLink(viewModel.getLink());
        }
    }

    /**
     * Shows the time left in days, hours, minutes and seconds, ticking once a second from the
     * model's countdown time.
     */
    private void startCountDown(HomeViewModel viewModel) {
        // Text shown in a dial once its part of the countdown has run out.
        final String countDownEndedString = String.format(Locale.getDefault(), "%d", Constants.COUNT_DOWN_ENDED);
        long millis = viewModel.getCountdownTime();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // If one second or less is left, no countdown starts and every dial shows the ended state
        // at once.
        if (millis > DateUtils.SECOND_IN_MILLIS) {
            mCountDownTimer = new CountDownTimer(millis, DateUtils.SECOND_IN_MILLIS) {
                @Override public void onTick(long millisUntilFinished) {
                    // Example: 90,061,000 ms left gives 1 day and leaves 3,661,000 ms; that then
                    // gives 1 hour, 61 − 60 = 1 minute and 3,661 − 3,660 = 1 second.
                    if (millisUntilFinished > DateUtils.DAY_IN_MILLIS) {
                        int daysRemaining = (int)(millisUntilFinished / DateUtils.DAY_IN_MILLIS);
                        mDaysSubtitle.setText(String.format(Locale.getDefault(), "%d", daysRemaining));
                        mDaysProgressBar.setProgress(daysRemaining);
                        // Drops the whole days, so hours, minutes and seconds are counted from the
                        // remainder.
                        millisUntilFinished = millisUntilFinished % DateUtils.DAY_IN_MILLIS;
                    }
                    else {
                        mDaysSubtitle.setText(countDownEndedString);
                        mDaysProgressBar.setProgress(0);
                    }

                    int hours = (int)TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    // Minutes and seconds subtract the whole larger units already counted, leaving
                    // only the part inside the current hour or minute.
                    int minutes = (int)(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                    int seconds = (int)(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    mHoursSubtitle.setText("" + hours);
                    mMinutesSubtitle.setText("" + minutes);
                    mSecondsSubtitle.setText("" + seconds);
                    mHoursProgressBar.setProgress(hours);
                    mMinutesProgressBar.setProgress(minutes);
                    mSecondsProgressBar.setProgress(seconds);
                }

                // Runs after the last tick: the three smaller dials get the ended text and every
                // bar drops to zero.
                @Override public void onFinish() {
                    mHoursSubtitle.setText(countDownEndedString);
                    mMinutesSubtitle.setText(countDownEndedString);
                    mSecondsSubtitle.setText(countDownEndedString);
                    mDaysProgressBar.setProgress(0);
                    mHoursProgressBar.setProgress(0);
                    mMinutesProgressBar.setProgress(0);
                    mSecondsProgressBar.setProgress(0);
                }
            }.start();
        }
        else {
            mDaysSubtitle.setText(countDownEndedString);
            mHoursSubtitle.setText(countDownEndedString);
            mMinutesSubtitle.setText(countDownEndedString);
            mSecondsSubtitle.setText(countDownEndedString);
            mDaysProgressBar.setProgress(0);
            mHoursProgressBar.setProgress(0);
            mMinutesProgressBar.setProgress(0);
            mSecondsProgressBar.setProgress(0);
        }
    }

    private void showMenu() {
        getPresenter().showMenu();
    }

    /**
     * Looks the presenter up by tag on every call, so it reaches whichever instance MainActivity
     * currently holds; getActivity is cast and used directly, so the fragment must be attached.
     */
    private HomePresenterImpl getPresenter() {
        return ((HomePresenterImpl)((MainActivity)getActivity()).getPresenter(HomePresenterImpl.TAG));
    }

    /**
     * Returning true keeps RecyclerView's own touch handling, and with it manual dragging, from
     * running.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
