/*
 * Full-screen error page that returns a result to its caller. Try again finishes with RESULT_OK,
 * while dismiss returns RESULT_CANCELED with the launch intent carrying EXTRA_IS_EXIT_APP, the
 * flag read at creation.
 */
package ph.com.talribex.globeathome.landing;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import ph.com.talribex.globeathome.R;

public class ErrorFullPageActivity extends AppCompatActivity {

  public static final String EXTRA_IS_EXIT_APP = "extra_is_exit_app";

  @BindView(R.id.btn_dismiss)
  public Button btnDismiss;
  @BindView(R.id.img_lostinspace)
  public ImageView imgLostInSpace;
  private boolean isExitApp;

  @OnClick(R.id.btn_dismiss)
  public void onClickDismiss() {
    // The flag is sent back so the caller knows whether dismiss meant exiting the app.
    getIntent().putExtra(EXTRA_IS_EXIT_APP, this.isExitApp);
    setResult(RESULT_CANCELED, getIntent());
    // Calls the superclass directly because this class's own onBackPressed does nothing.
    super.onBackPressed();
  }

  @OnClick(R.id.btn_try_again)
  public void onClickTryAgain() {
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_error_full_page);

    ButterKnife.bind(this);

    this.isExitApp = getIntent().getBooleanExtra(EXTRA_IS_EXIT_APP, false);

    if (this.isExitApp) {
      btnDismiss.setText("EXIT THE APP");
    }

    Glide.with(this)
        .load(R.drawable.ic_lostinspace)
        .into(imgLostInSpace);
  }

  /**
   * Left empty so the back key cannot leave the page; only the two buttons close it.
   */
  @Override
  public void onBackPressed() {
  }
}
