package ph.com.talribex.globeathome.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.R;

/**
 * The data-bound layouts reach their bindings through the app's DataBinderMapperImpl: the add
 * member screen gets the binding whose fields are its own views, and a layout without a binding
 * tag is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    @Test
    public void theAddMemberScreenIsBoundToItsOwnViews() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        ActivityAddCompoolMemberBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_add_compool_member);

        assertTrue(binding instanceof ActivityAddCompoolMemberBindingImpl);
        assertSame(activity.findViewById(R.id.et_mobile), binding.etMobile);
        assertSame(activity.findViewById(R.id.et_nickname), binding.etNickname);
    }

    @Test
    public void theMemberDetailsAndCardLayoutsGetTheirBindings() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();

        ActivityCompoolMemberDetailsBinding details = DataBindingUtil.inflate(inflater, R.layout.activity_compool_member_details, null, false);
        ViewDataBinding card = DataBindingUtil.inflate(inflater, R.layout.view_projectgv_generic_card, null, false);

        assertSame(details.getRoot().findViewById(R.id.txtNickname), details.txtNickname);
        assertTrue(card instanceof ViewProjectgvGenericCardBindingImpl);
        assertSame(card.getRoot().findViewById(R.id.tvCodeValue), ((ViewProjectgvGenericCardBinding) card).tvCodeValue);
    }

    @Test(expected = RuntimeException.class)
    public void aLayoutWithoutItsBindingTagIsRefused() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        android.view.View view = activity.getLayoutInflater().inflate(R.layout.activity_add_compool_member, null, false);
        view.setTag(null);

        DataBindingUtil.bind(view);
    }
}
