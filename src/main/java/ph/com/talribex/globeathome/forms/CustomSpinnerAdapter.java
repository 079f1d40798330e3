package ph.com.talribex.globeathome.forms;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Adapter whose last list item is a placeholder that getCount hides from the dropdown. It can
 * still be the spinner's selection by position.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    public CustomSpinnerAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public int getCount() {
        // An empty list gives -1 here; the form's lists always end with " ".
        int count = super.getCount();

        // The last item is a blank placeholder and is not shown in the dropdown
        return count - 1;
    }
}
