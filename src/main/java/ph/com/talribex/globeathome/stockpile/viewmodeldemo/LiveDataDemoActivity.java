/*
 * Screen that links its views to a LiveDataDemoPresenter. The radio button, text field, two text
 * views and two buttons each push changes into the presenter, while LiveDataDemoObserver pushes
 * presenter values back into the views. The presenter is created in the constructor, so it lives
 * only as long as this activity instance.
 */
package ph.com.talribex.globeathome.stockpile.viewmodeldemo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;

public final class LiveDataDemoActivity extends AppCompatActivity {

    private final LiveDataDemoPresenter presenter;
    /**
     * Separate copy of the radio state, starting true; each click flips it and forces the button
     * to match, so the first click unchecks it and hides the icon, and the next checks it and
     * shows the icon.
     */
    private boolean checked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_model_demo);
        // Must come after setContentView, since the observer looks up its views in the decor view;
        // it needs no field because each LiveData keeps its observers for the activity's
        // lifecycle.
        new LiveDataDemoObserver(this, this.presenter);

        ((RadioButton)findViewById(R.id.rb_hide_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (view instanceof RadioButton) {
                    checked = !checked;
                    RadioButton radioButton = (RadioButton)view;
                    radioButton.setChecked(checked);
                    presenter.toggleImageIconVisibility(radioButton.isChecked());
                }
            }
        });

        ((EditText)findViewById(R.id.et_typeHere)).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Runs on every edit, so the result text follows the field one character at a
                // time.
                presenter.updateTextResult(String.valueOf(text));
            }
        });
        ((TextView)findViewById(R.id.tv_lol)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The activity is passed as the Context used to load the drawable resource.
                presenter.displayLol(LiveDataDemoActivity.this);
            }
        });
        ((TextView)findViewById(R.id.tv_aov)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                presenter.displayAov(LiveDataDemoActivity.this);
            }
        });
        ((Button)findViewById(R.id.btn_inc_count)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                presenter.inc();
            }
        });
        ((Button)findViewById(R.id.btn_dec_count)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                presenter.dec();
            }
        });
    }


    public LiveDataDemoActivity() {
        this.presenter = new LiveDataDemoPresenter();
        this.checked = true;
    }
}
