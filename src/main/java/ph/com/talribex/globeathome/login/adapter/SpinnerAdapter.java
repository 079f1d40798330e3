/*
 * Backs a spinner with any list, showing each item's toString in a row. The closed spinner and the
 * open drop-down use two different row layouts. Both layouts must hold the same text view id,
 * since one ViewHolder class serves both. Each new row stores its holder as the view tag and a
 * recycled row hands it back, so the view lookup runs once per row view.
 */
package ph.com.talribex.globeathome.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ph.com.talribex.globeathome.R;

public class SpinnerAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list type, so items can be of any class; only each item's toString is shown.
     */
    private List objects;

    public SpinnerAdapter(Context context, List<?> objects) {
        this.context = context;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are unique only within the current list.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A recycled view is cast to the ViewHolder tag set in the branch below when that view was
        // first inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        viewHolder.sptxtSpinnerName.setText(objects.get(position).toString());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner_selection, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        viewHolder.sptxtSpinnerName.setText(objects.get(position).toString());

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.sptxt_spinner_desc)
        public TextView sptxtSpinnerName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
