/*
 * Holds one FAQ answer as a LinearLayout that inflates its own layout, carries the question title,
 * and remembers its first measured height so the accordion can animate it open. The nested Builder
 * collects the context, layout, title and link values, then builds the view and pushes the links
 * in. Pushing the links shows or hides a clickable link row inside the inflated layout. The
 * constructor must inflate before that step, because the link step looks up children of the
 * inflated layout.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.ClickableUrlTextView;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class AccordionContentView extends LinearLayout {

  private String title;
  private String displayLink;
  private String redirectLink;
  private int layoutId;
  /**
   * Natural height, recorded on the first measure pass. The accordion slides its container between
   * 0 and this value, and nothing updates it afterwards, so later content changes don't change the
   * open height.
   */
  private int maxHeight;

  private int shortAnimationDuration;

  /**
   * Sets the layout id before init so that init inflates it. The two AttributeSet constructors
   * leave layoutId at 0, so they inflate nothing.
   */
  public AccordionContentView(Context context, int layoutId) {
    super(context);
    setLayoutId(layoutId);
    init(context);
  }

  public AccordionContentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public AccordionContentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Looks up the link row through getRootView, which for a view not yet attached is this view
   * itself, so the search covers the inflated layout. If ValidationUtils reports either link
   * empty, the link and its title are hidden. Otherwise the clickable text is wired to the display
   * text and target URL, and two neighbouring step titles, if present, get bold labels. Nothing
   * happens when the layout has no link view.
   */
  private void onCheckPrepaidWebLoadingDisplay(Context context) {
    final ClickableUrlTextView cutvWebloadingContent = getRootView().findViewById(R.id.cutv_WebloadingContent);
    final TextView tvWebloadingTitle = getRootView().findViewById(R.id.tv_webloadingTitle);

    if (cutvWebloadingContent != null) {
      if (ValidationUtils.isEmpty(displayLink) || ValidationUtils.isEmpty(redirectLink)) {
        cutvWebloadingContent.setVisibility(GONE);

        if (tvWebloadingTitle != null) {
          tvWebloadingTitle.setVisibility(GONE);
        }
      } else {
        cutvWebloadingContent.setText(displayLink);
        cutvWebloadingContent.setClickableString(displayLink);
        cutvWebloadingContent.setClickableUrl(redirectLink);
        cutvWebloadingContent.setShouldShowNonZeroRated(true);
        cutvWebloadingContent.reInit();
        final TextView via143Title = getRootView().findViewById(R.id.tv_via143Title);
        if (via143Title != null) {
          via143Title.setText(Html.fromHtml("<b>d. Using *143#</b>"));
        }
        final TextView autoLoadTitle = getRootView().findViewById(R.id.tv_autoLoadTitle);
        if (autoLoadTitle != null) {
          autoLoadTitle.setText(Html.fromHtml("<b>e. Go to a Zenith Autoload Max Store</b>"));
        }
      }
    }
  }

  public int getMaxHeight() {
    return maxHeight;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Inflates into this view only when a layout id was set, then binds the annotated fields. Every
   * constructor runs this.
   */
  public void init(Context context) {
    if (layoutId != 0) {
      LayoutInflater.from(context).inflate(layoutId, this, true);
    }
    ButterKnife.bind(this);

    shortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Only the first measure records the height. When the adapter later collapses the container to
    // 0, this value stays, e.g. a 320 px answer keeps maxHeight 320 for every slide.
    if (maxHeight == 0) {
      maxHeight = getMeasuredHeight();
    }
  }

  public void setLayoutId(int layoutId) {
    this.layoutId = layoutId;
  }

  /**
   * Must run after inflation, since the visibility check searches the inflated children.
   */
  public void setPrepaidWebLoadingLink(String displayLink, String redirectLink) {
    this.displayLink = displayLink;
    this.redirectLink = redirectLink;

    onCheckPrepaidWebLoadingDisplay(getContext());
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public static class Builder {
    private String title;
    /**
     * These empty defaults are what the view's link check receives when no links are set on the
     * builder.
     */
    private String displayLink = "";
    private String redirectLink = "";
    private Context context;
    private int layoutId;

    /**
     * Context must be set first, and with layoutId 0 the view stays empty. Title and links are
     * applied after the constructor has inflated the layout.
     */
    public AccordionContentView build() {
      AccordionContentView accordionContentView = new AccordionContentView(context, layoutId);
      accordionContentView.setTitle(title);
      accordionContentView.setPrepaidWebLoadingLink(displayLink, redirectLink);
      return accordionContentView;
    }

    public Builder setContentLayout(int layoutId) {
      this.layoutId = layoutId;
      return this;
    }

    public Builder setContext(Context context) {
      this.context = context;
      return this;
    }

    public Builder setPrepaidWebLoadingLink(String displayLink, String redirectLink) {
      this.displayLink = displayLink;
      this.redirectLink = redirectLink;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }
  }
}
