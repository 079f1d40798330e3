/*
 * Turns a list of items into swipeable rows, each inflated from list_item_swipe with a main panel
 * and a right panel whose content layouts come from the item class's EViewHolder annotation.
 * Filling rows and handling clicks is passed to the SwipeableViewHolder given to bind. The adapter
 * tracks one open row in index, and both its swipe listener and each bind reset the other visible
 * rows. Each position's SwipeLayout offset is saved when its row leaves the window and restored
 * when the row binds again.
 */
package ph.com.talribex.globeathome.stockpile.swipelayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.stockpile.swipelayout.annotation.EViewHolder;

public class SwipeLayoutAdapter<T> extends RecyclerView.Adapter<SwipeLayoutAdapter.ViewHolder> {


  private final List<T> items;
  private List<ViewHolder> offsetViewHolders = new ArrayList<>();
  /**
   * Last saved SwipeLayout offset for each adapter position; its length must match items.size(),
   * so call updateItemsList after the list changes size, or indexing past the end throws.
   */
  private int[] itemsOffset;
  /**
   * Adapter position of the row last swiped to its left clamp, or -1 when none is recorded.
   */
  private int index = -1;
  /**
   * Set on attach; the bind loop and the swipe listener look holders up through it, so the adapter
   * must be attached before any row binds.
   */
  private RecyclerView recycler;
  private static final String MAIN_VIEW_CONTENT = "MAIN_VIEW_CONTENT";
  private static final String RIGHT_VIEW_CONTENT = "RIGHT_VIEW_CONTENT";

  private SwipeableViewHolder swipeableViewHolder;

  public void updateItemsList() {
    // A new array is all zeros, so this also discards every saved offset, not just resizes.
    itemsOffset = new int[items.size()];
    notifyDataSetChanged();
  }

  public SwipeLayoutAdapter(List<T> items) {
    this.items = items;
    itemsOffset = new int[items.size()];
  }

  public void bind(SwipeableViewHolder swipeableViewHolder) {
    this.swipeableViewHolder = swipeableViewHolder;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    recycler = recyclerView;
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    final T item = items.get(position);
    // Restores the offset saved when this position last detached, or 0 if it never did.
    holder.swipeLayout.setOffset(itemsOffset[position]);
    SwipeLayout.OnSwipeListener onSwipeListener;
    View.OnClickListener rightViewClickListener;

    //add mainview content
    View mainViewContent;
    // Throws if the item's class lacks EViewHolder, because getAnnotation then returns null.
    int mainViewLayoutId = item.getClass().getAnnotation(EViewHolder.class).mainViewLayoutId();
    // Content is inflated once per holder and found again by its tag, so the layout id only
    // matters the first time a holder is bound.
    if(holder.mainView.findViewWithTag(MAIN_VIEW_CONTENT) == null) {
      mainViewContent = LayoutInflater.from(holder.itemView.getContext()).inflate(mainViewLayoutId, holder.mainView, false);
      mainViewContent.setTag(MAIN_VIEW_CONTENT);
      holder.mainView.addView(mainViewContent);
    } else {
      mainViewContent = holder.mainView.findViewWithTag(MAIN_VIEW_CONTENT);
    }
    // There is no null check here, so bind must be called before the first row is bound.
    swipeableViewHolder.onBindMainViewData(mainViewContent, item);
    holder.mainView.setOnClickListener(view -> dispatchMainViewClick(item, holder, view));

    //add rightview content
    View rightViewContent;
    int rightViewLayoutId = item.getClass().getAnnotation(EViewHolder.class).rightViewLayoutId();
    if(holder.rightView.findViewWithTag(RIGHT_VIEW_CONTENT) == null) {
      rightViewContent = LayoutInflater.from(holder.itemView.getContext()).inflate(rightViewLayoutId, holder.rightView, false);
      rightViewContent.setTag(RIGHT_VIEW_CONTENT);
      holder.rightView.addView(rightViewContent);
    } else {
      rightViewContent = holder.mainView.findViewWithTag(RIGHT_VIEW_CONTENT);
    }

    // Every visible holder is told the open index without animation; when index is 0 or more, any
    // holder not at that position posts a reset.
    for (int i = 0; i < getItemCount(); i++) {
      ViewHolder viewHolder = (ViewHolder) recycler.findViewHolderForAdapterPosition(i);
      if (viewHolder != null) {
        if (viewHolder.isFromOffset) {
          viewHolder.isFromOffset = false;
        }
        viewHolder.onUpdate(index, true);
      }
    }

    onSwipeListener = new SwipeLayout.OnSwipeListener() {
      @Override
      public void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight) { }

      @Override
      public void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight) {
        // Reaching the left clamp opens this row, and the holder at the old index is fetched
        // before index moves. Example: row 2 open, row 5 swiped open, index becomes 5 and row 2
        // animates back.
        if (!moveToRight) {
          ViewHolder viewHolder = (ViewHolder) recycler.findViewHolderForAdapterPosition(index);
          index = holder.getAdapterPosition();
          if (viewHolder != null) {
            viewHolder.onUpdate(index, false);
          }
        } else {
          // Swiping back to the right clears index only when this row is the one recorded as open.
          if (index == holder.getAdapterPosition()) {
            index = -1;
          }
        }
      }

      @Override
      public void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) { }

      @Override
      public void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) { }
    };

    rightViewClickListener = view -> dispatchRightViewClick(holder, item, view);

    if (holder.rightView != null) {
      holder.rightView.setClickable(true);
      holder.rightView.setOnClickListener(rightViewClickListener);
    }

    holder.swipeLayout.setOnSwipeListener(onSwipeListener);
  }

  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_swipe, parent, false);

    return new ViewHolder(itemView);
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
    // A detached holder can have no position, so the offset is saved only for a valid one;
    // isFromOffset makes its next reset skip the animation.
    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
      itemsOffset[holder.getAdapterPosition()] = holder.swipeLayout.getOffset();
      holder.isFromOffset = true;
    }
  }

  @Override
  public void onViewRecycled(@NonNull ViewHolder holder) {
    super.onViewRecycled(holder);
  }

  private void dispatchRightViewClick(ViewHolder viewHolder, T item, View view) {
    if(swipeableViewHolder != null) {
      // The row is reset before the callback runs.
      viewHolder.reset();
      swipeableViewHolder.onClickedRightView(item, viewHolder);
    }
  }

  private void dispatchMainViewClick(T item, ViewHolder viewHolder, View view) {
    if(swipeableViewHolder != null) {
      swipeableViewHolder.onClickedMainView(item, viewHolder);
    }
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public boolean isFromOffset;
    public final FrameLayout mainView;
    public final SwipeLayout swipeLayout;
    public final FrameLayout rightView;

    public ViewHolder(View itemView) {
      super(itemView);
      mainView = (FrameLayout) itemView.findViewById(R.id.main_view);
      swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
      rightView = (FrameLayout) itemView.findViewById(R.id.right_view);
    }

    private void resetSwipeLayout() {
      swipeLayout.reset();
    }

    public void onUpdate(int index, boolean noAnimation) {
      // Acts only when some row is recorded open and it is not this one.
      if (index >= 0 && index != getAdapterPosition()) {
        if (isFromOffset || noAnimation) {
          // Posting runs the reset after the item view's queued work, so it comes after the
          // current bind.
          itemView.post(this::resetSwipeLayout);
          isFromOffset = false;
        } else {
          swipeLayout.animateReset();
        }
      }
    }

    public void reset() {
      swipeLayout.reset();
    }
  }
}
