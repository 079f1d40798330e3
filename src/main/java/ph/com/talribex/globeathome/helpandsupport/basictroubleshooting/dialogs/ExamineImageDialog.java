/*
 * Shows one drawable resource full screen in a TouchImageView, with a close button. onCreate
 * inflates the layout, binds the two views, sizes the window, loads the image and wires the close
 * button. The close button and the back key both dismiss the dialog.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils.TouchImageView;

public class ExamineImageDialog extends Dialog {

    @BindView(R.id.ib_close)
    public AppCompatImageButton ib_close;

    @BindView(R.id.tiv_image)
    public TouchImageView tiv_root;

    /**
     * Drawable resource id shown by setLayout. It is read only during onCreate.
     */
    private int imageResource;

    public ExamineImageDialog(Context context, int imageResource) {
        super(context);
        this.imageResource = imageResource;
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    private void onInitialize() {
    }

    @Override
    public void onBackPressed() {
        // Dismisses directly instead of calling cancel, so a cancel listener would not run when
        // back is pressed.
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_examine_image);
        setData();
    }

    private void setData() {
        ButterKnife.bind(this);
        setLayout();
    }

    private void setLayout() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        // Requires ButterKnife.bind to have run first, because tiv_root is null until then.
        tiv_root.setImageResource(imageResource);
        setListeners();
    }

    private void setListeners() {
        ib_close.setOnClickListener(view -> onCloseClick(view));
        onInitialize();
    }
}
