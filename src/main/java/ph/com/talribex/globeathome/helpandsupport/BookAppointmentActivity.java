/*
 * Hosts the appointment booking screen. It sets the title, uses Gson to turn the JSON array passed
 * in the available_dates extra into BookAnAppointmentDay objects, and places a
 * BookAppointmentFragment built from them in the content frame. The back button simply defers to
 * normal back handling.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.error.BookAppointmentFragment;
import ph.com.talribex.globeathome.http.model.BookAnAppointmentDay;

public class BookAppointmentActivity extends AppCompatActivity {

  @BindView(R.id.tv_title)
  public TextView tvTitle;

  @OnClick(R.id.back_btn)
  public void onClickBack() {
    onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help_and_support);
    ButterKnife.bind(this);

    tvTitle.setText(R.string.book_an_appointment);

    String stringJson = getIntent().getStringExtra("available_dates");
    Gson gson = new Gson();

    // An anonymous TypeToken subclass captures the array type so that Gson knows what to build.
    Type listType = new TypeToken<BookAnAppointmentDay[]>() {
    }.getType();

    BookAnAppointmentDay[] availableDates = gson.fromJson(stringJson, listType);

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    // The fragment is swapped in with replace and no back stack entry, so back leaves the activity
    // instead of emptying the frame.
    ft.replace(R.id.flcontent, BookAppointmentFragment.createInstance(availableDates));
    ft.commit();
  }
}
