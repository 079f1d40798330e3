/*
 * Shows the given days in a horizontal RecyclerView and moves through them a page at a time. Arrow
 * clicks, strong flings and slow drags all end in the same two paging methods, which share
 * pageCount, batch and calendarDays. Tapping a day stores selectedDay and toggles it through the
 * adapter's supervisor, whose callback refreshes the cells and the month header. The book button
 * sends a request through Rx: success opens a confirmation screen, and failure shows a dialog
 * built from the HTTP error body when one can be parsed. The disposables and progress helper exist
 * only between onStart and onStop, so booking needs a started fragment.
 */
package ph.com.talribex.globeathome.http.error;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.threeten.bp.format.DateTimeFormatter;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.helpandsupport.BookingAnAppointmentException;
import ph.com.talribex.globeathome.helpandsupport.BtnTimeOfDay;
import ph.com.talribex.globeathome.helpandsupport.GladYoureBackOnlineActivity;
import ph.com.talribex.globeathome.helpandsupport.OnToggleBtnListener;
import ph.com.talribex.globeathome.helpandsupport.ToggleBtnSupervisor;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.TechTrackerApiService;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.BookAnAppointmentDay;
import ph.com.talribex.globeathome.http.model.BookAnAppointmentRequest;
import ph.com.talribex.globeathome.http.model.SubmittedBookAnAppointmentResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import retrofit2.HttpException;

/**
 * Lets the user pick a calendar day and a morning or afternoon slot, then books an appointment.
 * The days come from createInstance or setCalendarDays and must be set before the view is created;
 * a fragment that the system recreates reads them back from the arguments that createInstance set.
 */
public class BookAppointmentFragment extends Fragment {

    /**
     * Argument key for the JSON array of days that createInstance writes and onCreateView reads
     * back.
     */
    public static final String AVAILABLE_DATES = "available_dates";
    @BindView(R.id.btn_afternoon)
    public BtnTimeOfDay btnAfternoon;
    @BindView(R.id.btn_morning)
    public BtnTimeOfDay btnMorning;
    /**
     * Indexed by the adapter, both paging methods and the booking handler; stays null until
     * setCalendarDays runs or onCreateView fills it from the arguments.
     */
    private BookAnAppointmentDay[] calendarDays;
    /**
     * Made in onStart and disposed in onStop, so a booking request still in flight is dropped when
     * the fragment stops.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Last horizontal fling velocity. The fling listener writes it and the scroll listener reads
     * and resets it, so a drag that ends in a strong fling pages only once.
     */
    private int flingVelocity;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    /**
     * pageCount is a page number that starts at 1. batch is the number of days per page, measured
     * the first time a paging method runs; 0 means not yet measured.
     */
    private int pageCount = 1, batch = 0;
    private ProgressDialogHelper progressDialogHelper;
    @BindView(R.id.rv_calendar)
    public RecyclerView rvCalendar;
    /**
     * The day last tapped; while it is null the booking request carries no date or time.
     */
    private BookAnAppointmentDay selectedDay;
    private ToggleBtnSupervisor toggleBtnSupervisor;
    @BindView(R.id.tv_date)
    public TextView tvDate;

    /**
     * Toggles the tapped button by its index among the buttons registered with the supervisor; the
     * cast assumes the clicked view implements OnToggleBtnListener, and nothing happens before
     * onCreateView creates the supervisor.
     */
    private View.OnClickListener onToggleTimeOfDay = view -> {
        if (toggleBtnSupervisor != null) {
            int position = toggleBtnSupervisor.indexOf((OnToggleBtnListener) view);
            toggleBtnSupervisor.onToggleBtn(position);
        }
    };

    private void openBroadbandHelp(SimpleBtn btn) {
        // Hands a fixed web address to whatever activity handles ACTION_VIEW.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.isp.example/help/broadband"));
        startActivity(browserIntent);
    }

    /**
     * The days are held in a field and, as JSON, in the arguments bundle, which a recreated
     * fragment reads. Build the fragment with this factory so the calendar has data.
     */
    public static BookAppointmentFragment createInstance(final BookAnAppointmentDay[] days) {
        BookAppointmentFragment bookAppointmentFragment = new BookAppointmentFragment();
        bookAppointmentFragment.setCalendarDays(days);
        Bundle arguments = new Bundle();
        // Gson writes the days as JSON into the arguments, which survive recreation when the field
        // does not.
        arguments.putString(AVAILABLE_DATES, new Gson().toJson(days));
        bookAppointmentFragment.setArguments(arguments);
        return bookAppointmentFragment;
    }

    private void showYourRepairAppointmentIsConfirmed() {
        // Opens the confirmation screen with its title and button label as extras, then finishes
        // the host activity so the booking screen leaves the back stack.
        Intent intent =
                new Intent(getActivity(),
                        GladYoureBackOnlineActivity.class);
        intent.putExtra("title",
                getResources().getString(R.string.appointment_confirmed));
        intent.putExtra("btn_text", "GO TO HOME");
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Chooses a dialog in order: network failures first, then an exception that carries a server
     * title and message, and a generic request error for anything else.
     */
    private void showResponseError(Throwable throwable) {
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(getActivity(), getActivity().getSupportFragmentManager());
        } else if (throwable instanceof BookingAnAppointmentException) {
            BookingAnAppointmentException exception = (BookingAnAppointmentException) throwable;
            DialogUtils.showErrorWithTitleAndMessage(exception.getTitle(), exception.getMessage(), getActivity(), getActivity()
                    .getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(getActivity(), getActivity()
                    .getSupportFragmentManager());
        }
    }

    @OnClick(R.id.btn_book_appointment)
    public void onBookAnAppointment() {
        // Shown before the request; each of the two consumers below hides it.
        progressDialogHelper.show();
        BookAnAppointmentRequest request = new BookAnAppointmentRequest();
        request.setCustomerId(LoginStatePrefs.getCurrentUserId());
        // With no day tapped, the request carries only the customer id.
        if (selectedDay != null) {
            // Year and day of month are strings, so Integer.parseInt throws NumberFormatException
            // on text that is not a number; the month name is turned into a number by
            // DateUtils.getIntegerMonth.
            Instant localDate = DateUtils.makeDate(Integer.parseInt(selectedDay.getYear()),
                    DateUtils.getIntegerMonth(selectedDay.getMonth()),
                    Integer.parseInt(selectedDay.getDayOfMonth()));
            // The quoted Z is literal text: the printed fields are the instant's date and time in
            // the device zone, with no conversion to UTC.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    Locale.ENGLISH);
            String selectedDate = LocalDateTime.ofInstant(localDate, ZoneId.systemDefault())
                    .format(formatter);
            request.setPreferedDate(selectedDate);
            // AM only when the morning button is selected; in every other case, including neither
            // button selected, PM is sent.
            request.setPreferredTime(btnMorning.isSelected() ? "AM" : "PM");
        }
        // The call runs on the io scheduler and results arrive on the main thread, where the
        // consumers touch dialogs and views; adding it to the composite lets onStop cancel it.
        compositeDisposable.add(TechTrackerApiService.createTechTrackerApiServiceInstance()
                .bookAnAppointment(getActivity(),
                        LoginStatePrefs.getCurrentUserId(),
                        request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SubmittedBookAnAppointmentResponse>() {
                    @Override
                    public void accept(SubmittedBookAnAppointmentResponse response) throws Exception {
                        progressDialogHelper.hide();
                        // Only a results code of "200" opens the confirmation; any other code just
                        // hides the progress dialog and shows nothing.
                        if (response.getResults()
                                .getCode()
                                .equals("200")) {
                            showYourRepairAppointmentIsConfirmed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        progressDialogHelper.hide();
                        // Prefer the title and message sent in the HTTP error body
                        try {
                            // The cast throws for failures that are not HTTP errors, such as a
                            // lost connection, and a missing body or error object also throws. The
                            // catch then passes on the original throwable, so network errors still
                            // reach their own dialog.
                            String errorBody = ((HttpException) throwable).response()
                                    .errorBody()
                                    .string();
                            BaseResponse baseResponse = new Gson().fromJson(errorBody,
                                    BaseResponse.class);
                            String title = baseResponse.getError()
                                    .getTitle();
                            String message = baseResponse.getError()
                                    .getMessage();
                            showResponseError(new BookingAnAppointmentException(title,
                                    message));
                        } catch (Exception e) {
                            showResponseError(throwable);
                        }
                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book_appointment, container, false);
        ButterKnife.bind(this, rootView);
        // A fragment built by createInstance already has the field set; one recreated by the
        // system has it null and decodes the AVAILABLE_DATES argument instead.
        if (calendarDays == null) {
            calendarDays = new Gson().fromJson(getArguments().getString(AVAILABLE_DATES), BookAnAppointmentDay[].class);
        }
        CalendarAdapter adapter = new CalendarAdapter();
        rvCalendar.setAdapter(adapter);
        DividerItemDecoration listDividerDecoration =
                new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL);
        listDividerDecoration.setDrawable(ContextCompat.getDrawable(
                getActivity(),
                R.drawable.divider_book_appointment_day));
        rvCalendar.addItemDecoration(listDividerDecoration);
        rvCalendar.setOnFlingListener(new OnHorizontalFlingListener());
        rvCalendar.addOnScrollListener(new OnHorizontalScrollListener());
        // The header starts at the first day's month, so the array must hold at least one day.
        tvDate.setText(calendarDays[0].getMonth());
        btnMorning.setDefaultDrawableId(R.drawable.img_morning);
        btnMorning.setSelectedDrawableId(R.drawable.img_morning_selected);
        // Morning starts selected, so a booking without a time change sends AM.
        btnMorning.onToggleBtn(true);
        btnMorning.setDay("Morning");
        btnMorning.setTime("8AM-12NN");
        btnAfternoon.setDay("Afternoon");
        btnAfternoon.setTime("1PM-5PM");
        btnAfternoon.setDefaultDrawableId(R.drawable.img_afternoon);
        btnAfternoon.setSelectedDrawableId(R.drawable.img_afternoon_selected);
        btnMorning.setOnClickListener(onToggleTimeOfDay);
        btnAfternoon.setOnClickListener(onToggleTimeOfDay);
        // Morning and afternoon act as one single-choice group
        toggleBtnSupervisor = new ToggleBtnSupervisor(null);
        toggleBtnSupervisor.addListener(btnMorning);
        toggleBtnSupervisor.addListener(btnAfternoon);
        return rootView;
    }

    @OnClick(R.id.btn_faqs)
    public void onReadFAQs() {
        // The dialog's button callback opens the broadband help page.
        DialogUtils.showNonZeroRatedDialog(getContext(),
                btn -> openBroadbandHelp(btn));
    }

    @OnClick(R.id.btn_left)
    public void onScrollByBatchToLeft() {
        try {
            // The target is (pageCount - 1) * batch - 1. For example, with batch 7 and pageCount
            // 3, the page becomes 2 and the target is 2 * 7 - 1 = 13. From page 1 the target is
            // -1, which is clamped to 0.
            int newPosition = --pageCount;
            if (batch == 0) {
                // Measured once as the visible child count minus one; for example, 8 visible days
                // give 7 per page.
                batch = rvCalendar.getLayoutManager().getChildCount() - 1;
            }
            newPosition *= (batch);
            newPosition -= 1;
            rvCalendar.smoothScrollToPosition((newPosition > 0) ? newPosition : 0);
            // Already at the first page: keep the previous page count
            pageCount = (newPosition > 0) ? pageCount : pageCount + 1;
            // The right arrow is solid while the target is below the day count, and the left arrow
            // fades once the target reaches 0 or less.
            ImageViewCompat.setImageTintList(ivRight,
                    ColorStateList.valueOf(ContextCompat.getColor(getActivity(),
                            (newPosition < calendarDays.length) ? R.color.solid_black :
                                    R.color.translucent_black)));
            ImageViewCompat.setImageTintList(ivLeft,
                    ColorStateList.valueOf(ContextCompat.getColor(getActivity(),
                            (newPosition <= 0) ? R.color.translucent_black :
                                    R.color.solid_black)));
        } catch (Exception ex) {
            // Any failure while paging, such as a missing layout manager, is only logged.
            Log.e("printf", ex.getMessage());
        }
    }

    @OnClick(R.id.btn_right)
    public void onScrollByBatchToRight() {
        try {
            int newPosition;
            // For example, with 20 days, batch 7 and pageCount 2, the page becomes 3 and the
            // target is 3 * 7 - 1 = 20. That is past lastPosition 19, so the list scrolls to 19,
            // pageCount drops back to 2 and the right arrow fades because 20 is not below 20.
            final int lastPosition = calendarDays.length - 1;
            final int currentPageCount = pageCount;
            newPosition = ++pageCount;
            if (batch == 0) {
                batch = rvCalendar.getLayoutManager().getChildCount() - 1;
            }
            newPosition *= (batch);
            newPosition -= 1;
            rvCalendar.smoothScrollToPosition((newPosition < lastPosition) ? newPosition :
                    lastPosition);
            // Already at the last page: keep the previous page count
            pageCount = (newPosition < lastPosition) ? pageCount : currentPageCount;
            Log.d("printf", "newPosition: " + newPosition + "/" + calendarDays.length);
            ImageViewCompat.setImageTintList(ivRight,
                    ColorStateList.valueOf(ContextCompat.getColor(getActivity(),
                            (newPosition < calendarDays.length) ? R.color.solid_black :
                                    R.color.translucent_black)));
            ImageViewCompat.setImageTintList(ivLeft,
                    ColorStateList.valueOf(ContextCompat.getColor(getActivity(),
                            (newPosition <= 0) ? R.color.translucent_black :
                                    R.color.solid_black)));
        } catch (Exception ex) {
            Log.e("printf", ex.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Remade on every start because a disposed CompositeDisposable disposes at once anything
        // added to it later.
        compositeDisposable = new CompositeDisposable();
        progressDialogHelper = new ProgressDialogHelper(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (progressDialogHelper != null) {
            progressDialogHelper.onDestroy();
        }
    }

    /**
     * Must run before onCreateView, which decodes the arguments only when this field is null;
     * unlike createInstance, it stores nothing that survives recreation.
     */
    public void setCalendarDays(BookAnAppointmentDay[] calendarDays) {
        this.calendarDays = calendarDays;
    }

    public class OnHorizontalFlingListener extends RecyclerView.OnFlingListener {

        @Override
        public boolean onFling(int velocityX, int velocityY) {
            // Any velocity above 500 in either direction pages once and returns true, so
            // RecyclerView skips its own fling. For example, 800 pages right and -800 pages left,
            // while 300 returns false and leaves paging to the scroll listener.
            flingVelocity = velocityX;
            Log.d("printf", "velocityX: " + flingVelocity);
            boolean result = (velocityX > 500) || (velocityX < -500);
            if (velocityX > 500) {
                onScrollByBatchToRight();
            } else if (velocityX < -500) {
                onScrollByBatchToLeft();
            }
            return result;
        }
    }

    public class OnHorizontalScrollListener extends RecyclerView.OnScrollListener {

        /**
         * isDragging is set when a touch drag starts; the two direction flags hold the sign of the
         * last scroll seen during that drag.
         */
        private boolean isDragging;
        private boolean scrollToLeft;
        private boolean scrollToRight;

        private void onScrollByBatchToPosition() {
            if (isDragging) {
                // Only drags slower than the fling threshold page here, because faster ones were
                // paged in onFling. Clearing isDragging afterwards keeps the idle state that
                // follows the paging scroll from starting another step.
                if (flingVelocity == 0 || (flingVelocity > -500 && flingVelocity < 500)) {
                    if (scrollToRight) {
                        onScrollByBatchToRight();
                    } else if (scrollToLeft) {
                        onScrollByBatchToLeft();
                    }
                }
                flingVelocity = 0;
                isDragging = false;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Runs when the list comes to rest, whether after a drag or after a paging
                    // scroll.
                    onScrollByBatchToPosition();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    isDragging = true;
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (isDragging) {
                Log.d("printf", "onscrolled: " + dx);
                // A positive dx marks a right page step here; zero or negative marks a left one.
                if (dx > 0) {
                    scrollToRight = true;
                    scrollToLeft = false;
                } else {
                    scrollToRight = false;
                    scrollToLeft = true;
                }
            }
        }
    }

    public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> implements ToggleBtnSupervisor.OnUpdateToggleBtnsListener {

        /**
         * A group of its own for the day cells, apart from the morning and afternoon group; its
         * callback is this adapter's onUpdateToggleBtns.
         */
        private ToggleBtnSupervisor toggleBtnSupervisor;

        @Override
        public int getItemCount() {
            // By the time the list asks for a count, onCreateView has made calendarDays non-null.
            return calendarDays.length;
        }

        @Override
        public void onBindViewHolder(CalendarAdapter.CalendarViewHolder holder, final int position) {
            BookAnAppointmentDay day = calendarDays[position];
            holder.tvDayOfMonth.setText(day.getDayOfMonth());
            holder.tvDayOfWeek.setText(day.getDayOfWeek());
            // Full days are disabled, and the selected day gets white text.
            holder.container.setEnabled(!day.isFull());
            holder.container.setSelected(day.isSelected());
            holder.tvDayOfMonth.setTextColor(ContextCompat.getColor(getActivity(),
                    day.isSelected() ? R.color.solid_white : R.color.gray_text_color));
            holder.tvDayOfWeek.setTextColor(ContextCompat.getColor(getActivity(),
                    day.isSelected() ? R.color.solid_white : R.color.solid_black));
            // The listener keeps the position it had at bind time; notifyDataSetChanged rebinds
            // cells, which renews it. selectedDay is set before the toggle because
            // onUpdateToggleBtns reads it for the header.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDay = calendarDays[position];
                    toggleBtnSupervisor.onToggleBtn(position);
                }
            });
        }

        @Override
        public CalendarAdapter.CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_book_appointment_day, parent, false);
            // Each new holder rebuilds the supervisor with every day registered again; click
            // listeners read the field when tapped, so they always use the newest one.
            toggleBtnSupervisor = new ToggleBtnSupervisor(this);
            for (BookAnAppointmentDay day : calendarDays) {
                toggleBtnSupervisor.addListener(day);
            }
            return new CalendarViewHolder(v);
        }

        public class CalendarViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.container)
            public LinearLayout container;
            @BindView(R.id.tv_day_of_month)
            public TextView tvDayOfMonth;
            @BindView(R.id.tv_day_of_week)
            public TextView tvDayOfWeek;

            public CalendarViewHolder(View itemView) {
                super(itemView);
                // Fills the three fields through the holder's generated binding class.
                ButterKnife.bind(this, itemView);
            }

        }

        @Override
        public void onUpdateToggleBtns() {
            // Rebinds every cell to show the new selection, then shows the selected day's month,
            // which the click handler set just before.
            notifyDataSetChanged();
            tvDate.setText(selectedDay.getMonth());
        }
    }
}
