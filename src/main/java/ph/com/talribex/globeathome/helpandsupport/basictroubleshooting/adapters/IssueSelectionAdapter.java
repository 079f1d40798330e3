/*
 * Lists issues in a RecyclerView and reports the tapped one through OnIssueSelectionListener. Each
 * bind stores the row position in the container's tag, which the single click listener per holder
 * reads at tap time to look up the model. setEnabled flips a flag and rebinds every row, so all
 * containers pick up the new enabled state at once.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.IssuesModel;

public class IssueSelectionAdapter extends RecyclerView.Adapter<IssueSelectionAdapter.ViewHolder> {

  private List<IssuesModel> data;
  private Context context;
  private IssueSelectionAdapter.OnIssueSelectionListener listener;
  /**
   * Defaults to true for the three-argument constructor; the four-argument one overrides it.
   */
  private boolean isEnabled = true;

  public IssueSelectionAdapter(
      Context context,
      List<IssuesModel> data,
      IssueSelectionAdapter.OnIssueSelectionListener listener
  ) {
    this.data = data;
    this.context = context;
    this.listener = listener;
  }

  public IssueSelectionAdapter(
      Context context, List<IssuesModel> data, OnIssueSelectionListener listener, boolean enabled) {
    this.data = data;
    this.context = context;
    this.listener = listener;
    this.isEnabled = enabled;
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  public boolean isEnabled() {
    return isEnabled;
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    final int pos = position;

    final IssuesModel varIssue = data.get(pos);
    holder.mContainer.setTag(pos);
    holder.mLblTitle.setText(varIssue.getDisplayName());
    // A disabled container does not run its click listener, so no selection is reported while
    // isEnabled is false.
    holder.mContainer.setEnabled(isEnabled);

    // Only imgIcon is hidden here; imgIcon1 is not touched during binding.
    holder.imgIcon.setVisibility(View.GONE);

    if (!holder.mContainer.hasOnClickListeners()) {
      holder.mContainer.setOnClickListener(view -> {
        onContainerClick(view);
      });
    }
  }

  @Override
  public IssueSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View mView = LayoutInflater.from(context).inflate(R.layout.item_apps_and_feature, parent, false);
    return new IssueSelectionAdapter.ViewHolder(mView);
  }

  public void setEnabled(boolean enabled) {
    this.isEnabled = enabled;
    // Rebinds all rows so onBindViewHolder applies the new flag to each container.
    notifyDataSetChanged();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.mContainer)
    public LinearLayout mContainer;

    @BindView(R.id.imgIcon)
    public AppCompatImageView imgIcon;

    @BindView(R.id.mLblTitle)
    public AppCompatTextView mLblTitle;

    @BindView(R.id.imgIcon1)
    public AppCompatImageView imgIcon1;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnIssueSelectionListener {
    void onIssueSelect(IssuesModel model);
  }

  private void onContainerClick(View view) {
    // The tag holds the position from the last bind; for example, a row bound at position 2
    // reports data.get(2).
    listener.onIssueSelect(data.get((int) view.getTag()));
  }

}
