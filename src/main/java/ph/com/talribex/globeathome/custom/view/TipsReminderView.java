/*
 * Shows a tip card with an optional title, an HTML description and an image, all given as resource
 * ids. init inflates and binds the layout and then calls updateView, which applies whichever ids
 * are set; setDetails stores new ids and applies them.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

public class TipsReminderView extends RelativeLayout {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.description)
    public TextView description;

    @BindView(R.id.iv_image)
    public ImageView image;

    private Context context;

    private Integer titleResource = null;

    private Integer descResource;

    private Integer imageResource;

    public TipsReminderView(Context context) {
        super(context);
        init(context);
    }

    /**
     * title may be null to hide the title view; image and description are plain ints boxed into
     * the fields.
     */
    public TipsReminderView(Context context, int image, Integer title, int description) {
        super(context);
        init(context);
        setDetails(image, title, description);
    }

    public TipsReminderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TipsReminderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_tip_reminder, this, true);
        ButterKnife.bind(this);

        // Stored before updateView, which needs it to resolve descResource.
        this.context = context;
        updateView();
    }

    public void setDetails(int image, Integer title, int description) {
        this.imageResource = image;
        this.titleResource = title;
        this.descResource = description;
        updateView();
    }

    /**
     * Null ids leave the image and description untouched, but a null title hides the title view.
     * After the one-context constructor the title is hidden and the rest stays as the layout
     * defined it.
     */
    public void updateView() {
        if (imageResource != null)
            this.image.setBackgroundResource(imageResource);

        if (descResource != null)
            this.description.setText(Html.fromHtml(context.getResources().getString(descResource)));

        if (titleResource != null) {
            this.title.setText(titleResource);
            this.title.setVisibility(VISIBLE);
        } else {
            this.title.setVisibility(GONE);
        }
    }
}
