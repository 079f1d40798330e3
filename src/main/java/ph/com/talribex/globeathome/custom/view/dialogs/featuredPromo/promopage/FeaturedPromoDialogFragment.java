/*
 * Builds a full-screen promo dialog from a background color resource, one TakeOverPageContent view
 * and any number of SimpleButtons along the bottom. The Builder, or the setters called directly,
 * store these pieces in fields before the fragment is shown. onCreateView then inflates
 * dialog_featured_promo, binds its three containers through ButterKnife and places the stored
 * pieces into them. Every bottom button only notifies the dismiss listener, so closing the dialog
 * is left to the caller. The resume listener fires on each onResume.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.SimpleButton;
import ph.com.talribex.globeathome.utils.DimenUtils;

public class FeaturedPromoDialogFragment extends DialogFragment implements FeaturedPromoTakeOverPage {

    /**
     * Collects the settings and creates the fragment in build; each setter returns the builder so
     * calls can chain. Buttons keep the order in which they were added, which is the order they
     * are added to the bottom container.
     */
    public static class Builder {
        private int backgroundColor;
        private TakeOverPageContent content;
        private List<SimpleButton> buttons = new ArrayList<>();

        public Builder addButton(SimpleButton button) {
            buttons.add(button);
            return this;
        }

        public FeaturedPromoDialogFragment build() {
            FeaturedPromoDialogFragment dialogFragment = new FeaturedPromoDialogFragment();
            dialogFragment.setBackgroundColor(backgroundColor);
            dialogFragment.setContent(content);
            int size = buttons.size();
            // The array is sized to the list, so toArray fills and returns it; with no buttons it
            // is empty and no bottom buttons appear.
            dialogFragment.addBottomBtns(buttons.toArray(new SimpleButton[size]));
            return dialogFragment;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setContent(TakeOverPageContent content) {
            this.content = content;
            return this;
        }
    }

    public interface OnResumeFeaturedPromoPageListener {
        void onResumeFeaturedPromoPage();
    }

    public interface OnDismissFeaturedPromoPageListener {
        void onDismissFeaturedPromoPage();
    }

    @BindView(R.id.ll_container)
    public LinearLayout llContainer;

    @BindView(R.id.content)
    public LinearLayout contentContainer;

    @BindView(R.id.bottom_btns)
    public LinearLayout bottomBtnsContainer;

    /**
     * Holds a color resource id rather than a color value; the default 0 keeps the layout's own
     * background.
     */
    private int backgroundColor;

    public OnDismissFeaturedPromoPageListener onDismissPromoPageListener;
    private OnResumeFeaturedPromoPageListener onResumeFeaturedPromoPageListener;

    public TakeOverPageContent takeOverPageContent;
    /**
     * Starts empty so the loop in onCreateView works even when no buttons were added.
     */
    public SimpleButton[] bottomBtns = new SimpleButton[0];

    @Override
    public void addBottomBtns(SimpleButton[] bottomBtns) {
        this.bottomBtns = bottomBtns;
    }

    @Override
    public SimpleButton[] getBottomBtns() {
        return bottomBtns;
    }

    @Override
    public TakeOverPageContent getContent() {
        // Throws IllegalArgumentException instead of returning null when no content was set.
        // onCreateView reads the field directly, so it still works when no content is present.
        if (takeOverPageContent == null) {
            throw new IllegalArgumentException();
        }
        return takeOverPageContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created, which happens after onCreate, or the full-screen
        // no-title theme will not apply.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_featured_promo, container, false);
        // requestFeature has to be called before the window receives content. getDialog is null
        // when the fragment is used as an embedded view rather than shown as a dialog, hence the
        // check.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Back press and outside touch do not close the dialog, so it stays open until code
        // dismisses it.
        this.setCancelable(false);
        // Fills the three container fields through FeaturedPromoDialogFragment_ViewBinding, so it
        // must come before they are used below.
        ButterKnife.bind(this, view);

        // Only a positive id is applied; 0 leaves the layout's background unchanged.
        if (backgroundColor > 0) {
            llContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), backgroundColor));
        }

        if (takeOverPageContent != null) {
            // The content fills the content container in both directions.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            takeOverPageContent.setLayoutParams(lp);
            contentContainer.addView(takeOverPageContent);
        }

        for (final SimpleButton btn : bottomBtns) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each button spans the full width, with a bottom margin equal to the value
            // DimenUtils.dpFromPx gives for 8.
            lp.setMargins(0, 0, 0, DimenUtils.dpFromPx(8, getActivity()));
            btn.setLayoutParams(lp);
            bottomBtnsContainer.addView(btn);
            // The listener reads onDismissPromoPageListener at click time, so a listener set after
            // the view is built still receives clicks.
            btn.setOnSimpleButtonClickListener(new SimpleButton.OnSimpleButtonClickListener() {
                @Override
                public void onSimpleButtonClick(View view) {
                    OnDismissFeaturedPromoPageListener onDismissFeaturedPromoPageListener = FeaturedPromoDialogFragment.this.onDismissPromoPageListener;
                    if (onDismissFeaturedPromoPageListener != null) {
                        onDismissFeaturedPromoPageListener.onDismissFeaturedPromoPage();
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, including a return from another screen, not only on first display.
        super.onResume();
        OnResumeFeaturedPromoPageListener l = onResumeFeaturedPromoPageListener;
        if (l != null) {
            l.onResumeFeaturedPromoPage();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setContent(TakeOverPageContent takeOverPageContent) {
        this.takeOverPageContent = takeOverPageContent;
    }

    public void setOnDismissPromoPageListener(OnDismissFeaturedPromoPageListener listener) {
        onDismissPromoPageListener = listener;
    }

    public void setOnResumeFeaturedPromoPageListener(OnResumeFeaturedPromoPageListener l) {
        onResumeFeaturedPromoPageListener = l;
    }
}
