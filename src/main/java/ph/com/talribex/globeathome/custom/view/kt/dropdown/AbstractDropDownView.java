/*
 * A base for drop-down style views: it inflates a shared layout, reads an optional error message
 * from XML attributes, and routes every tap on the view to the subclass's
 * onChooseDataClickListener. Subclasses supply showing and hiding of the error message. A progress
 * dialog helper is created only when the view is hosted by an AppCompatActivity. A
 * CompositeDisposable for subscriptions is created outside the layout editor and disposed when the
 * view leaves the window.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;

public abstract class AbstractDropDownView extends ConstraintLayout {
    public ProgressDialogHelper progressDialogHelper;
    public CompositeDisposable compositeDisposable;
    private String errMessage;

    public AbstractDropDownView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.custom_view_drop_down_1, this);
        // The dropDownErrorMessage attribute becomes the error text, or null when unset.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AbstractDropDownView);
        errMessage = typedArray.getString(R.styleable.AbstractDropDownView_dropDownErrorMessage);
        typedArray.recycle();
        if (!isInEditMode()) {
            // Any other kind of context leaves progressDialogHelper null.
            if (context instanceof AppCompatActivity) {
                progressDialogHelper = new ProgressDialogHelper(context);
            }
            compositeDisposable = new CompositeDisposable();
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                onChooseDataClickListener();
            }
        });
    }

    public abstract void hideErrorMessage();

    public abstract void onChooseDataClickListener();

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // When no helper was created this call throws, and the catch lets detachment go on to
        // dispose the subscriptions.
        try {
            progressDialogHelper.onDestroy();
        } catch (Exception ignore) {
        }
        // A disposed CompositeDisposable immediately disposes anything added to it later, so a
        // view reattached after this needs a new one through setCompositeDisposable.
        compositeDisposable.dispose();
    }

    public abstract void showErrorMessage();

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public ProgressDialogHelper getProgressDialogHelper() {
        return progressDialogHelper;
    }

    public void setProgressDialogHelper(ProgressDialogHelper progressDialogHelper) {
        this.progressDialogHelper = progressDialogHelper;
    }
}
