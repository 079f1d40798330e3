/*
 * Dialog fragment that confirms a pending transfer-of-location request. newInstance stores an
 * address, a plan JSON string and a schedules JSON string in the fragment arguments. onCreate
 * parses the plan and the schedules with Gson, and the address is read lazily from the arguments
 * when first used. onCreateView drops the window title and inflates the layout, and onStart sizes
 * the window to 90% of the screen in each dimension. onViewCreated makes the background
 * transparent, fills the embedded transfer-request view, logs an analytics event and wires the
 * single button. That button runs an optional callback and then dismisses the dialog.
 */
package ph.com.talribex.globeathome.serviceability.presentation.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData;
import ph.com.talribex.globeathome.serviceability.presentation.customview.ToLTransferRequestCustomView;

public final class ToLRequestPendingDialog extends DialogFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate and by the address supplier.
     */
    private static final String EXTRA_ADDRESS = "EXTRA_ADDRESS";
    private static final String EXTRA_NEW_PLAN = "EXTRA_NEW_PLAN";
    private static final String EXTRA_SCHEDULES = "EXTRA_SCHEDULES";
    /**
     * Index 0 refers to the gson property and index 1 to newAddress, both filled by the static
     * block below.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion = new Companion(null);
    public static final String TAG = "ToLRequestPendingDialog";

    /**
     * The Gson instance is created on the first getGson call and then reused.
     */
    private final Lazy gsonDelegate = LazyKt.lazy(GsonSupplier.INSTANCE);
    /**
     * Default button label. Changing it after onViewCreated has run does not update the button.
     */
    private String btnDismissName = "OK, THANKS";

    /**
     * Resolved from the arguments on first access only, which happens in onViewCreated.
     */
    private final Lazy newAddressDelegate;
    private ToLPlanData newPlan;
    /**
     * Optional; runs just before the dialog dismisses itself from the button.
     */
    private Function0<Unit> onDismissDialogListener;
    private List<ToLScheduleData> schedules;

    // Property references for the lazily delegated "gson" and "newAddress" values.
    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl gsonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ToLRequestPendingDialog.class), "gson", "getGson()Lcom/google/gson/Gson;");
        Reflection.property1(gsonProperty);
        properties[0] = gsonProperty;
        PropertyReference1Impl newAddressProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ToLRequestPendingDialog.class), "newAddress", "getNewAddress()Ljava/lang/String;");
        Reflection.property1(newAddressProperty);
        properties[1] = newAddressProperty;
        $$delegatedProperties = properties;
    }

    public ToLRequestPendingDialog() {
        // Throws a NullPointerException if the arguments are missing or hold no address. This
        // happens on first access, not when the dialog is constructed.
        final class NewAddressSupplier extends Lambda<String> implements Function0<String> {
            NewAddressSupplier() {
                super(0);
            }

            @Override
            public final String invoke() {
                Bundle arguments = ToLRequestPendingDialog.this.getArguments();
                if (arguments != null) {
                    String address = arguments.getString(ToLRequestPendingDialog.EXTRA_ADDRESS);
                    if (address != null) {
                        return address;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }

        this.newAddressDelegate = LazyKt.lazy(new NewAddressSupplier());
    }

    private final Gson getGson() {
        return (Gson) this.gsonDelegate.getValue();
    }

    private final String getNewAddress() {
        return (String) this.newAddressDelegate.getValue();
    }

    public static final ToLRequestPendingDialog newInstance(String address, String newPlanData, String schedules) {
        return Companion.newInstance(address, newPlanData, schedules);
    }

    /**
     * Requires arguments and a plan string, and throws a NullPointerException otherwise. For
     * example, a plan string such as {"planName":...} is mapped onto ToLPlanData, and the
     * schedules string becomes a list of ToLScheduleData.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        String newPlanJson = null;
        if (arguments != null) {
            newPlanJson = arguments.getString(EXTRA_NEW_PLAN);
            Gson gson = getGson();
            if (newPlanJson != null) {
                Object parsedPlan = gson.fromJson(newPlanJson, ToLPlanData.class);
                Intrinsics.checkExpressionValueIsNotNull(parsedPlan, "gson.fromJson(newPlanJso… ToLPlanData::class.java)");
                this.newPlan = (ToLPlanData) parsedPlan;
                Bundle schedulesArguments = getArguments();
                if (schedulesArguments != null) {
                    String schedulesJson = schedulesArguments.getString(EXTRA_SCHEDULES);
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // ToLScheduleData elements instead of untyped maps. A null schedules string
                    // makes fromJson return null, which the following check rejects.
                    Object parsedSchedules = getGson().fromJson(schedulesJson, new TypeToken<List<? extends ToLScheduleData>>() {
                    }.getType());
                    Intrinsics.checkExpressionValueIsNotNull(parsedSchedules, "gson.fromJson<List<ToLSc…LScheduleData>>(){}.type)");
                    this.schedules = (List) parsedSchedules;
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The request for no title runs here, before the dialog content is set. The inflated view
        // is not attached to the container, because the dialog hosts it.
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // requestFeature must run before the dialog gets its content, which DialogFragment sets
        // once the view exists (before onViewCreated).
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return layoutInflater.inflate(ph.com.talribex.globeathome.R.layout.dialog_tol_request_pending, viewGroup, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: a 1080×2340 screen gives a 972×2106 window. The int cast truncates any
        // fraction.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            WindowManager windowManager = activity.getWindowManager();
            Intrinsics.checkExpressionValueIsNotNull(windowManager, "activity!!.windowManager");
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            double screenWidth = (double) displayMetrics.widthPixels;
            Double.isNaN(screenWidth);
            int dialogWidth = (int) (screenWidth * 0.9d);
            double screenHeight = (double) displayMetrics.heightPixels;
            Double.isNaN(screenHeight);
            int dialogHeight = (int) (screenHeight * 0.9d);
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(dialogWidth, dialogHeight);
                }
            }
        } else {
            // Having no host activity at this point throws a NullPointerException.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Transparent background
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // The back key and touches outside no longer close the dialog, so the button is the only
        // way out.
        setCancelable(false);
        Button button = (Button) getView().findViewById(ph.com.talribex.globeathome.R.id.btn_thanks);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_thanks");
        // Uses the label set by setBtnDissmissName. The setter has an effect only if it is called
        // before the view is created.
        button.setText(this.btnDismissName);
        ((Button) getView().findViewById(ph.com.talribex.globeathome.R.id.btn_thanks)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // The callback runs before dismiss, so it sees the dialog still attached.
                Function0<Unit> listener = ToLRequestPendingDialog.this.onDismissDialogListener;
                if (listener != null) {
                    listener.invoke();
                }
                ToLRequestPendingDialog.this.dismiss();
            }
        });
        ((ToLTransferRequestCustomView) getView().findViewById(ph.com.talribex.globeathome.R.id.cv_tol_transfer_request)).setNewAddress(getNewAddress());
        ToLTransferRequestCustomView toLTransferRequestCustomView = (ToLTransferRequestCustomView) getView().findViewById(ph.com.talribex.globeathome.R.id.cv_tol_transfer_request);
        ToLPlanData toLPlanData = this.newPlan;
        // If onCreate did not set newPlan, this branch throws an uninitialized-property error. The
        // same happens below for schedules.
        if (toLPlanData != null) {
            toLTransferRequestCustomView.setNewPlan(toLPlanData);
            ToLTransferRequestCustomView toLTransferRequestCustomView2 = (ToLTransferRequestCustomView) getView().findViewById(ph.com.talribex.globeathome.R.id.cv_tol_transfer_request);
            List<ToLScheduleData> list = this.schedules;
            if (list != null) {
                toLTransferRequestCustomView2.setSchedules(list);
                // Logged every time the view is created, using the pending-request key with a
                // button-click action.
                PostAnalyticsManager postAnalyticsManager = PostAnalyticsManager.INSTANCE;
                EventCategory eventCategory = EventCategory.TRANSFER_OF_LOCATION;
                String value = AnalyticsDictionary.TOL_PENDING_REQUEST.getValue();
                ActionEvent actionEvent = ActionEvent.BTN_CLICK;
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
                postAnalyticsManager.logAnalytics("", eventCategory, value, actionEvent, context);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("schedules");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("newPlan");
        throw null;
    }

    /**
     * Only sets the stored label text, which onViewCreated later applies to the button.
     */
    public final void setBtnDissmissName(String btnDismissName) {
        Intrinsics.checkParameterIsNotNull(btnDismissName, "btnDismissName");
        this.btnDismissName = btnDismissName;
    }

    public final void setOnDismissListener(Function0<Unit> onDismissDialogListener) {
        this.onDismissDialogListener = onDismissDialogListener;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker syntheticConstructorMarker) {
            this();
        }

        /**
         * All three strings are required. Keeping them in the arguments means they remain
         * available when the system recreates the fragment.
         */
        public final ToLRequestPendingDialog newInstance(String address, String newPlanData, String schedules) {
            Intrinsics.checkParameterIsNotNull(address, "address");
            Intrinsics.checkParameterIsNotNull(newPlanData, "newPlanData");
            Intrinsics.checkParameterIsNotNull(schedules, "schedules");
            ToLRequestPendingDialog toLRequestPendingDialog = new ToLRequestPendingDialog();
            Bundle bundle = new Bundle();
            bundle.putString(ToLRequestPendingDialog.EXTRA_ADDRESS, address);
            bundle.putString(ToLRequestPendingDialog.EXTRA_NEW_PLAN, newPlanData);
            bundle.putString(ToLRequestPendingDialog.EXTRA_SCHEDULES, schedules);
            toLRequestPendingDialog.setArguments(bundle);
            return toLRequestPendingDialog;
        }
    }
}
