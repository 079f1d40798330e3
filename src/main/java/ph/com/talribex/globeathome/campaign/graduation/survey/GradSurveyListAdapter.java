/*
 * Feeds a RecyclerView with survey answer choices. Items of view type 2 use a rectangle layout
 * with a description, and all other items use a plain icon-and-title layout. Selection state lives
 * on the choice objects themselves: in SINGLE mode a tap flags one choice and clears the rest, and
 * in MULTIPLE mode it toggles the tapped one. Every tap redraws the whole list and then informs
 * the listener, which reads getSelectedAnswers to refresh its own state. When the computed density
 * equals DENSITY_HIGH, titles and descriptions use a smaller text size.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey;

import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.SurveyAnswerChoice;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.SurveyAnswerChoiceRectangle;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class GradSurveyListAdapter extends RecyclerView.Adapter<GradSurveyListAdapter.SurveyItemViewHolder> {

    private List<SurveyAnswerChoice> mSurveyAnswerChoices;
    private final OnItemClickListener onItemClickListener;
    private SelectionType selectionType;
    /**
     * Position last tapped in SINGLE mode. The value -1 means none, and because each bind sets the
     * flag from this value, every bound item starts unselected until a tap.
     */
    private int selectedPosition = -1;
    /**
     * Approximate dpi from getDensity; it is recomputed whenever a holder is created and read on
     * every bind.
     */
    private int dens;

    public GradSurveyListAdapter(List<SurveyAnswerChoice> mSurveyAnswerChoices, SelectionType selectionType, OnItemClickListener onItemClickListener) {
        this.mSurveyAnswerChoices = mSurveyAnswerChoices;
        this.onItemClickListener = onItemClickListener;
        this.selectionType = selectionType;
    }

    @Override
    public int getItemCount() {
        return mSurveyAnswerChoices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from each choice and is passed to onCreateViewHolder, which only
        // treats 2 specially.
        return mSurveyAnswerChoices.get(position).getViewType();
    }

    /**
     * Builds a new list of the flagged choices in display order. It is empty when nothing is
     * selected, and that empty list is what disables Continue in the activity.
     */
    public List<SurveyAnswerChoice> getSelectedAnswers() {
        List<SurveyAnswerChoice> answers = new ArrayList<>();
        for (SurveyAnswerChoice item : mSurveyAnswerChoices) {
            if (item.isSelected()) {
                answers.add(item);
            }
        }
        return answers;
    }

    @Override
    public void onBindViewHolder(final SurveyItemViewHolder holder, final int position) {
        final SurveyAnswerChoice item = mSurveyAnswerChoices.get(position);

        holder.ivSurveyItemIcon.setImageResource(item.getImageId());

        if(dens == DisplayMetrics.DENSITY_HIGH)
        {
            holder.tvSurveyItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getResources().getDimension(R.dimen.text_size_xsmall));

        }
        Log.d("getTitle", "onBindViewHolder: "+item.getTitle());
        holder.tvSurveyItemTitle.setText(item.getTitle());
        // view type 2 is the rectangle layout with a description
        if (item.getViewType() == 2) {
            // Both casts rely on type-2 items being SurveyAnswerChoiceRectangle and on
            // onCreateViewHolder having built a rectangle holder for them; any other pairing
            // throws ClassCastException.
            SurveyItemRectangleViewHolder rectangleViewHolder = (SurveyItemRectangleViewHolder) holder;
            SurveyAnswerChoiceRectangle rectangleItem = (SurveyAnswerChoiceRectangle) item;
            // Descriptions that ValidationUtils treats as empty are hidden with GONE, so they take
            // no space in the row.
            rectangleViewHolder.tvSurveyItemDesc.setVisibility(ValidationUtils.isEmpty(rectangleItem.getDescription()) ? View.GONE : View.VISIBLE);
            Log.d("getDescription", "onBindViewHolder: "+rectangleItem.getDescription());
            rectangleViewHolder.tvSurveyItemDesc.setText(rectangleItem.getDescription());
            if(dens == DisplayMetrics.DENSITY_HIGH)
            {
                rectangleViewHolder.tvSurveyItemDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getResources().getDimension(R.dimen.text_size_xsmall));

            }
        }
        // The click listener is attached again on each bind for the adapter's mode, because
        // holders are recycled between positions.
        if (selectionType == SelectionType.SINGLE) {
            selectionTypeSingle(holder, position, item);
        } else {
            selectionMultiple(holder, item);
        }
        // Copies the choice's flag onto the row view's selected state, so the row reflects the
        // selection.
        holder.itemView.setSelected(item.isSelected());
    }

    private void selectionTypeSingle(final SurveyItemViewHolder holder, final int position, final SurveyAnswerChoice item) {
        // In SINGLE mode the stored position decides the flag on every bind, not the item's
        // previous flag.
        item.setSelected(selectedPosition == position);
        holder.itemView.setOnClickListener(view -> selectSingle(item, position, view));
    }



    @Override
    public SurveyItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survey_choice, parent, false);
        // Taken from the first inflated view; the value depends only on the display, so it is the
        // same for every holder.
        dens = getDensity(itemView);
        // For type 2 the rectangle layout is inflated and used instead of the plain one inflated
        // above.
        if (viewType == 2) {
            View rectangleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survey_choice_rectangle, parent, false);
            return new SurveyItemRectangleViewHolder(rectangleView);
        }
        return new SurveyItemViewHolder(itemView);

    }

    private int getDensity(View view)
    {
        float density = view.getResources().getDisplayMetrics().density;

        // Multiplies the density scale by the 160 baseline and truncates it to dpi. A scale of 1.5
        // gives 240, which matches DENSITY_HIGH, while 1.33 gives 212 and keeps the normal text
        // size.
        return (int)(160 * density);
    }

    private void selectionMultiple(final SurveyItemViewHolder holder, final SurveyAnswerChoice item) {
        holder.itemView.setOnClickListener(view -> toggleChoice(item, view));
    }

    private void toggleChoice(SurveyAnswerChoice item, View view) {
        // Flipping the flag adds the choice to getSelectedAnswers or removes it; the listener runs
        // after the refresh, so it sees the new state.
        item.setSelected(!item.isSelected());
        notifyDataSetChanged();
        onItemClickListener.onItemClick(item);
    }

    /**
     * The item is flagged at once and every other choice is cleared, so the listener already
     * sees a single selection, including for choices that are not currently bound.
     */
    private void selectSingle(SurveyAnswerChoice item, int position, View view) {
        for (SurveyAnswerChoice choice : mSurveyAnswerChoices) {
            choice.setSelected(choice == item);
        }
        // Stored so that later binds, which work out the flags again in selectionTypeSingle, keep
        // this item selected.
        selectedPosition = position;
        notifyDataSetChanged();
        onItemClickListener.onItemClick(item);
    }

    /**
     * Called after each selection change with the tapped choice; the activity ignores the argument
     * and checks the whole selection again.
     */
    public interface OnItemClickListener {
        void onItemClick(SurveyAnswerChoice item);
    }

    public enum SelectionType {
        SINGLE, MULTIPLE
    }

    public class SurveyItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_survey_item_icon)
        public ImageView ivSurveyItemIcon;
        @BindView(R.id.tv_survey_item_title)
        public TextView tvSurveyItemTitle;

        public SurveyItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SurveyItemRectangleViewHolder extends SurveyItemViewHolder {
        @BindView(R.id.tv_survey_item_desc)
        public TextView tvSurveyItemDesc;

        public SurveyItemRectangleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
