package ph.com.talribex.globeathome.login.verify.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ph.com.talribex.globeathome.R;

/**
 * Shows either an attempt-count message or a free-text spiel. The attempt count wins when both are
 * set.
 */
public final class SecurityQuestionErrorDialog extends DialogFragment {

   /**
    * -1 means no attempt count was given.
    */
   private int attempt = -1;
   private String spiel = "";

   public final void initDialog(int attempt) {
      this.attempt = attempt;
   }

   public final void initDialog(String spiel) {
      this.spiel = spiel;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setStyle(STYLE_NO_TITLE, R.style.AlertDialogTheme);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Dialog dialog = this.getDialog();
      if(dialog != null) {
         Window window = dialog.getWindow();
         if(window != null) {
            // Fully transparent, so only the inflated layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         }
      }

      return inflater.inflate(R.layout.security_question_error_dialog, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      TextView txtError;
      if(this.attempt != -1) {
         SpannableString errorText = new SpannableString(this.getString(R.string.error_dialog, String.valueOf(this.attempt)));
         // Offsets 66–89 are fixed positions in the formatted text. If the string or the
         // attempt's digit count changes length, the bold lands elsewhere, and an end past the
         // text throws.
         errorText.setSpan(new StyleSpan(Typeface.BOLD), 66, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         txtError = (TextView) this.getView().findViewById(R.id.txtError);
         txtError.setText(errorText);
      } else if(spiel.length() > 0) {
         txtError = (TextView) this.getView().findViewById(R.id.txtError);
         txtError.setText(spiel);
      }

      // Any non-empty spiel relabels the button to OK, even when the attempt message is shown.
      if(spiel.length() > 0) {
         TextView btnTryAgain = (TextView) this.getView().findViewById(R.id.btnTryAgain);
         btnTryAgain.setText(this.getString(R.string.ok));
      }

      ((TextView) this.getView().findViewById(R.id.btnTryAgain)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            SecurityQuestionErrorDialog.this.dismiss();
         }
      });
   }
}
