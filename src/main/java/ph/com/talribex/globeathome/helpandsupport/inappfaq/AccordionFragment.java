/*
 * Shows a list of FAQ entries as an accordion in a RecyclerView. Each row has a tappable title and
 * a container that slides or fades open to show its AccordionContentView. Callers queue entries
 * with addContent before the view exists, and onCreateView replays that queue into a fresh list,
 * hands it to the adapter and fades the list in. The adapter gives every position its own view
 * type, so each holder owns one content view. Its click handler closes the previously opened row
 * before toggling the tapped one, so clicks leave at most one row open.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;

public class AccordionFragment extends Fragment {
  private AccordionAdapter accordionAdapter;
  private Unbinder binder;
  /**
   * One entry is queued per addContent call and replayed on each onCreateView, so entries survive
   * view recreation and come back in call order.
   */
  private List<OnAddContentListener> onAddContentListeners = new ArrayList<>();
  private List<AccordionContentView> accordionContentViews = new ArrayList<>();

  private int shortAnimationDuration;
  private int longAnimationDuration;

  @BindView(R.id.rv_accordion)
  public RecyclerView rvAccordion;

  /**
   * Runs from the delayed post in onCreateView. The null check skips the fade if unbind has
   * cleared the field before the post runs.
   */
  private void fadeInAccordion() {
    if (rvAccordion != null) {
      rvAccordion.animate()
          .alpha(1f)
          .setDuration(shortAnimationDuration)
          .setListener(null);
    }
  }

  public static AccordionFragment createInstance() {
    return new AccordionFragment();
  }

  /**
   * Only queues the entry. It reaches the list the next time onCreateView runs, so calls made
   * after the view exists don't show until the view is recreated.
   */
  public void addContent(final AccordionContentView accordionContentView) {
    onAddContentListeners.add(new OnAddContentListener() {
      @Override
      public void onAddContent() {
        accordionContentViews.add(accordionContentView);
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View root = inflater.inflate(R.layout.fragment_accordion, container, false);
    binder = ButterKnife.bind(this, root);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    accordionAdapter = new AccordionAdapter(getActivity());

    rvAccordion.setAdapter(accordionAdapter);
    rvAccordion.setLayoutManager(layoutManager);

    DividerItemDecoration dividerDecoration = new DividerItemDecoration(getActivity(), layoutManager.getOrientation());
    dividerDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.list_divider));
    rvAccordion.addItemDecoration(dividerDecoration);

    // Clearing before the replay keeps a second onCreateView from doubling every entry; e.g. three
    // queued entries give three rows each time.
    accordionContentViews.clear();
    for (OnAddContentListener onAddContentListener : onAddContentListeners) {
      onAddContentListener.onAddContent();
    }

    // The adapter copies the list into its own, so later changes to accordionContentViews don't
    // reach it without another addItem.
    accordionAdapter.addItem(accordionContentViews);

    longAnimationDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
    shortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

    // The list starts invisible and, 250 ms later, fades to full opacity over the short animation
    // time.
    rvAccordion.setAlpha(0f);

    rvAccordion.postDelayed(() -> fadeInAccordion(), 250L);

    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (binder != null) {
      binder.unbind();
    }
  }

  public interface OnAddContentListener {
    void onAddContent();
  }

  public class AccordionAdapter extends RecyclerView.Adapter<AccordionAdapter.AccordionViewHolder> {

    private final Context context;
    private List<AccordionContentView> contents = new ArrayList<>();

    /**
     * The last tapped row, used to close it when another row is tapped. It stays set after that
     * row is closed again.
     */
    public AccordionViewHolder prevHolder;
    public AccordionContentView prevAccordionContent;

    public AccordionAdapter(Context context) {
      this.context = context;
    }

    /**
     * Replaces the whole list and redraws all rows.
     */
    public void addItem(List<AccordionContentView> contents) {
      this.contents.clear();
      this.contents.addAll(contents);
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      return contents.size();
    }

    /**
     * Using the position as view type makes onCreateViewHolder create a separate holder per
     * position and pick that position's content view by index. A content view is therefore never
     * rebound to a different row.
     */
    @Override
    public int getItemViewType(int position) {
      return position;
    }

    @Override
    public void onBindViewHolder(AccordionViewHolder holder, int position) {
      AccordionContentView accordionContentView = contents.get(position);

      // On M and newer, a closed row is collapsed to height 0 after the current layout pass, which
      // lets the content view first measure its full height and record it as maxHeight. Older
      // versions hide the container instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        holder.viewContent.post(new Runnable() {
          @Override
          public void run() {
            if (holder.isClose) {
              holder.viewContent.getLayoutParams().height = 0;
              holder.viewContent.requestLayout();
            }
          }
        });
      } else {
        if (holder.isClose) {
          holder.viewContent.setVisibility(View.GONE);
        }
      }

      holder.tvAccordionTitle.setText(accordionContentView.getTitle());
      holder.viewClickable.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Compares adapter positions rather than holder objects. Tapping the row that is already
          // open skips this block, and the toggle below closes it.
          if (prevHolder != null && prevHolder.getAdapterPosition() != holder.getAdapterPosition()) {
            if (!prevHolder.isClose) {  // close the previously opened accordion
              prevHolder.fadeOut();
            }
          }

          if (holder.isClose) {
            holder.fadeIn();
          } else {
            holder.fadeOut();
          }

          prevHolder = holder;
        }
      });
    }

    @Override
    public AccordionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.accordion_title_view, parent, false);
      AccordionContentView accordionContentView = this.contents.get(viewType);
      return new AccordionViewHolder(view, accordionContentView);
    }

    public class AccordionViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.tv_accordion_title)
      public TextView tvAccordionTitle;

      @BindView(R.id.view_content)
      public FrameLayout viewContent;

      @BindView(R.id.view_clickable)
      public LinearLayout viewClickable;

      @BindView(R.id.disclosure_indicator)
      public ImageView disclosureIndicator;

      public int maxHeight;
      public boolean isClose;

      private AccordionContentView contentView;

      /**
       * Moves the content view into this row's container. It first detaches the view from any
       * earlier parent, which is cast to FrameLayout, because a view can have only one parent.
       * Every new row starts closed, with the indicator at 90 degrees and a 16 dip title.
       */
      public AccordionViewHolder(View itemView, AccordionContentView contentView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.contentView = contentView;
        this.contentView = contentView;

        if (contentView != null) {

          if (contentView.getParent() != null) {
            ((FrameLayout) contentView.getParent()).removeView(contentView);
          }

          viewContent.addView(contentView);
        }

        disclosureIndicator.setRotation(90);

        isClose = true;
        tvAccordionTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
      }

      /**
       * Animates the container's layout height from one pixel value to another over the short
       * duration, requesting a layout on each frame; e.g. slide(0, 320) grows it from 0 to 320 px.
       */
      private void slide(int from, int to) {
        ValueAnimator slideAnimator = ValueAnimator
            .ofInt(from, to)
            .setDuration(shortAnimationDuration);

        slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            Integer value = (Integer) animation.getAnimatedValue();
            viewContent.getLayoutParams().height = value.intValue();
            viewContent.requestLayout();
          }
        });

        slideAnimator.start();
      }

      /**
       * Marks the row open, turns the indicator to 270 degrees and enlarges the title to 20 dip,
       * fading it from 0.25 to full opacity. On M and newer the container slides to the content's
       * recorded height; below M it is shown and faded in.
       */
      public void fadeIn() {
        disclosureIndicator.setRotation(270);
        tvAccordionTitle.setAlpha(0.25f);
        tvAccordionTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tvAccordionTitle.animate()
            .alpha(1f)
            .setDuration(longAnimationDuration)
            .setListener(null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          slideIn();
        } else {
          viewContent.setAlpha(0f);
          viewContent.setVisibility(View.VISIBLE);
          viewContent.animate()
              .alpha(1f)
              .setDuration(longAnimationDuration)
              .setListener(null);
        }

        isClose = false;
      }

      /**
       * Reverses fadeIn by returning the indicator to 90 degrees and the title to 16 dip. The
       * container slides to 0 on M and newer, or is hidden at once on older versions.
       */
      public void fadeOut() {
        disclosureIndicator.setRotation(90);
        tvAccordionTitle.setAlpha(0.25f);
        tvAccordionTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvAccordionTitle.animate()
            .alpha(1f)
            .setDuration(longAnimationDuration)
            .setListener(null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          slideOut();
        } else {
          viewContent.setVisibility(View.GONE);
        }

        isClose = true;
      }

      /**
       * The target height comes from the content view's first measurement, so the slide goes from
       * 0 to 0 if the content was never measured.
       */
      public void slideIn() {
        slide(0, contentView.getMaxHeight());
      }

      public void slideOut() {
        slide(contentView.getMaxHeight(), 0);
      }
    }
  }
}
