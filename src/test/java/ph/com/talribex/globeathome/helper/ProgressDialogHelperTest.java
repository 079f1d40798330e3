package ph.com.talribex.globeathome.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ph.com.talribex.globeathome.R;

/**
 * The loading dialogs that screens show while a request runs: shown once however often show() is
 * called, and gone after hide().
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressDialogHelperTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void theLoaderShowsOnceWithTheLoadingTextAndHides() {
        ProgressDialogHelper helper = new ProgressDialogHelper(activity);
        helper.show();
        helper.show();
        ShadowLooper.idleMainLooper();

        assertTrue(helper.isVisible());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        TextView message = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.message);
        assertEquals(activity.getString(R.string.loading), message.getText().toString());

        helper.hide();
        ShadowLooper.idleMainLooper();
        assertFalse(helper.isVisible());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void theRippleLoaderShowsItsTitleAndMessage() {
        RippleDialogHelper helper = new RippleDialogHelper(activity);
        helper.getProgressDialog().setTitle("Checking your account");
        helper.getProgressDialog().setMessage("This may take a <b>minute</b>.");
        helper.show();
        ShadowLooper.idleMainLooper();

        assertTrue(helper.isVisible());
        assertEquals("Checking your account", helper.getProgressDialog().tvTitle.getText().toString());
        assertEquals("This may take a minute.", helper.getProgressDialog().tvMessage.getText().toString());
        helper.hide();
        ShadowLooper.idleMainLooper();
        assertFalse(helper.isVisible());
    }
}
