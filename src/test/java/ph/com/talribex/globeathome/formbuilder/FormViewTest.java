package ph.com.talribex.globeathome.formbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.formbuilder.widget.FormCheckBoxGroup;
import ph.com.talribex.globeathome.formbuilder.widget.FormDatePicker;
import ph.com.talribex.globeathome.formbuilder.widget.FormDropdown;
import ph.com.talribex.globeathome.formbuilder.widget.FormLabel;
import ph.com.talribex.globeathome.formbuilder.widget.FormRadioGroup;
import ph.com.talribex.globeathome.formbuilder.widget.filebrowser.FileBrowser;
import ph.com.talribex.globeathome.formbuilder.widget.filebrowser.FileBrowserCallbacks;
import ph.com.talribex.globeathome.http.model.email.KeyValuePair;

/**
 * The complaint form built from the server's component list: each viewType gives its widget, and
 * the form reports through its callback whether every field passes its rule.
 */
@RunWith(RobolectricTestRunner.class)
public class FormViewTest {
    private Activity activity;
    private FormView form;
    private final List<Boolean> reports = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        form = new FormView(activity);
        form.setActivity(activity);
        form.setValidationCallBack(valid -> {
            reports.add(valid);
            return Unit.INSTANCE;
        });
    }

    private static Component component(String viewType, String title, boolean required, String... content) {
        Component component = new Component();
        component.setViewType(viewType);
        component.setTitle(title);
        component.setRequired(required);
        component.setParameter(true);
        component.setContent(Arrays.asList(content));
        return component;
    }

    /**
     * Opens the drop-down's list dialog and taps the row at the given position.
     */
    private static void pickFromDropdown(View dropdown, int position) {
        dropdown.findViewById(R.id.dropdown).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        list.getChildAt(position).findViewById(R.id.vItem).performClick();
    }

    private Boolean lastReport() {
        return reports.get(reports.size() - 1);
    }

    @Test
    public void aRequiredTextFieldIsRejectedWhileEmptyAndAcceptedOnceFilled() {
        form.addComponentList(Collections.singletonList(component(FormViewType.TEXTFIELD.viewType, "Name", true)));
        form.build();

        form.validateComponents();
        assertEquals(Boolean.FALSE, lastReport());

        EditText field = form.findViewById(R.id.etField);
        field.setText("Juan dela Cruz");
        assertEquals(Boolean.TRUE, lastReport());

        KeyValuePair pair = form.getData().getDataList().get(0);
        assertEquals("Name", pair.getKey());
        assertEquals(Collections.singletonList("Juan dela Cruz"), pair.getValues());
    }

    @Test
    public void anOptionalEmptyFieldPassesButTextShorterThanTheMinimumFails() {
        Component optional = component(FormViewType.TEXTAREA.viewType, "Details", false);
        optional.setMinlimit(5);
        form.addComponentList(Collections.singletonList(optional));
        form.build();

        form.validateComponents();
        assertEquals(Boolean.TRUE, lastReport());

        ((EditText) form.findViewById(R.id.etField)).setText("abc");
        assertEquals(Boolean.FALSE, lastReport());
    }

    @Test
    public void eachViewTypeGivesItsWidgetInListOrderAndUnknownTypesAreSkipped() {
        form.addComponentList(Arrays.asList(
                component(FormViewType.LABEL.viewType, "About you", false),
                component(FormViewType.DROPDOWN.viewType, "Area", true, "North", "South"),
                component("slider", "Not a form widget", true),
                component(FormViewType.CHECKBOX.viewType, "Devices", true, "Phone", "Laptop"),
                component(FormViewType.RADIOBUTTON.viewType, "Plan", true, "Prepaid", "Postpaid"),
                component(FormViewType.DATEPICKER.viewType, "Since", false)));
        form.build();

        LinearLayout container = form.findViewById(R.id.formContainer);
        assertEquals(5, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof FormLabel);
        assertTrue(container.getChildAt(1) instanceof FormDropdown);
        assertTrue(container.getChildAt(2) instanceof FormCheckBoxGroup);
        assertTrue(container.getChildAt(3) instanceof FormRadioGroup);
        assertTrue(container.getChildAt(4) instanceof FormDatePicker);
        assertEquals("About you", ((TextView) container.getChildAt(0).findViewById(R.id.tvLabel)).getText().toString());
    }

    @Test
    public void requiredChoicesFailUntilEveryOneIsMade() {
        form.addComponentList(Arrays.asList(
                component(FormViewType.CHECKBOX.viewType, "Devices", true, "Phone", "Laptop"),
                component(FormViewType.RADIOBUTTON.viewType, "Plan", true, "Prepaid", "Postpaid"),
                component(FormViewType.DROPDOWN.viewType, "Area", true, "North", "South")));
        form.build();
        LinearLayout container = form.findViewById(R.id.formContainer);

        form.validateComponents();
        assertEquals(Boolean.FALSE, lastReport());

        LinearLayout boxes = container.getChildAt(0).findViewById(R.id.checkBoxGroup);
        ((CheckBox) boxes.getChildAt(1)).setChecked(true);
        assertEquals(Boolean.FALSE, lastReport());

        RadioGroup radios = container.getChildAt(1).findViewById(R.id.radioGroup);
        ((RadioButton) radios.getChildAt(0)).setChecked(true);
        assertEquals(Boolean.FALSE, lastReport());

        pickFromDropdown(container.getChildAt(2), 1);
        assertEquals(Boolean.TRUE, lastReport());

        List<KeyValuePair> data = form.getData().getDataList();
        assertEquals(Collections.singletonList("Laptop"), data.get(0).getValues());
        assertEquals(Collections.singletonList("Prepaid"), data.get(1).getValues());
        assertEquals(Collections.singletonList("South"), data.get(2).getValues());
    }

    @Test
    public void nothingIsReportedBeforeBuildAfterRemovalOrForAFormOfLabelsOnly() {
        form.addComponentList(Collections.singletonList(component(FormViewType.TEXTFIELD.viewType, "Name", true)));
        form.validateComponents();
        assertTrue(reports.isEmpty());

        form.build();
        form.removeComponents();
        form.validateComponents();
        assertTrue(reports.isEmpty());
        assertEquals(0, ((LinearLayout) form.findViewById(R.id.formContainer)).getChildCount());

        form.addComponentList(Collections.singletonList(component(FormViewType.LABEL.viewType, "Note", false)));
        form.build();
        form.validateComponents();
        assertTrue(reports.isEmpty());
    }

    @Test
    public void aFormWithoutItsOwnCallbackReportsToTheDefaultOne() {
        FormView plain = new FormView(activity);
        assertSame(DefaultValidationCallBack.INSTANCE, plain.getValidationCallBack());

        plain.addComponentList(Collections.singletonList(component(FormViewType.TEXTFIELD.viewType, "Name", true)));
        plain.build();
        plain.validateComponents();
        ((EditText) plain.findViewById(R.id.etField)).setText("x");
        assertEquals("x", plain.getData().getDataList().get(0).getValues().get(0));
    }

    @Test
    public void aPickedDocumentIsCopiedIntoTheCacheFolderUnderTheLastPartOfItsName() throws Exception {
        Uri uri = Uri.parse("content://picker/document/7");
        ShadowContentResolver.registerProviderInternal("picker", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
                cursor.addRow(new Object[]{"../receipt.pdf"});
                return cursor;
            }
            @Override public String getType(Uri u) { return null; }
            @Override public Uri insert(Uri u, ContentValues v) { return null; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        List<String> paths = new ArrayList<>();
        new FileBrowser(activity, new FileBrowserCallbacks() {
            @Override public void FileBrowserStartListener() { }
            @Override public void FileBrowserUriReturned() { }
            @Override public void FileBrowserCompleteListener(String path, boolean ok, boolean exists, boolean big, String msg) { paths.add(path); }
            @Override public void FileBrowserProgressUpdate(int percentage) { }
        }, activity).getPath(uri, 35);
        for (int i = 0; i < 100 && paths.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.singletonList(new File(activity.getCacheDir(), "FileBrowser/receipt.pdf").getAbsolutePath()), paths);
    }
}
