/*
 * Supplies the pages of a swipeable modem instruction guide to a ViewPager. The constructor picks
 * titles, messages and images once, and instantiateItem inflates one page per position from those
 * parallel arrays. DIY mode yields four pages whose messages are all rendered as HTML. Otherwise
 * there are three pages: the first picture depends on the modem name, the first message gets an
 * inline icon, and the third is rendered as HTML. Each page is keyed by its own View, so
 * instantiateItem, isViewFromObject and destroyItem must agree on that object.
 */
package ph.com.talribex.globeathome.login.verify.hack.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import ph.com.talribex.globeathome.R;

public class InstructionsAdapter extends PagerAdapter {

    /**
     * Parallel arrays indexed by page position. getCount uses only titles, so msgs and
     * instructionsIcons must be at least as long or instantiateItem will index past their end.
     */
    private String[] titles;
    private String[] msgs;
    private int instructionsIcons[];
    private Context mContext;
    /**
     * Set once at construction and never changed. It decides both which pages exist and how each
     * message is rendered.
     */
    private boolean isDiy;

    /**
     * modemName is only read in non-DIY mode, and there it must be non-null because equals is
     * called on it. A name that matches no branch falls through to the default image set.
     */
    public InstructionsAdapter(String modemName, Context context, boolean isDiy) {
        mContext = context;
        this.isDiy = isDiy;

        if(isDiy){
            titles = new String[] {
                    mContext.getString(R.string.inst_title_diy1),
                    mContext.getString(R.string.inst_title_diy2),
                    mContext.getString(R.string.inst_title_diy3),
                    mContext.getString(R.string.inst_title_diy4)
            };

            // The fourth DIY message reuses the string shown on the last non-DIY page, which is
            // paired with the same settings image.
            msgs = new String[] {
                    mContext.getString(R.string.inst_msg_diy1),
                    mContext.getString(R.string.inst_msg_diy2),
                    mContext.getString(R.string.inst_msg_diy3),
                    mContext.getString(R.string.inst_msg3)
            };

            instructionsIcons = new int[] { R.drawable.img_modemblack_loading,
                    R.drawable.img_modemblack_online,
                    R.drawable.img_modemblack_bottom,
                    R.drawable.android_settings };
        }
        else{
            titles = new String[] {
                    mContext.getString(R.string.inst_title1),
                    mContext.getString(R.string.inst_title2),
                    mContext.getString(R.string.inst_title3)
            };

            msgs = new String[] {
                    mContext.getString(R.string.inst_msg1),
                    mContext.getString(R.string.inst_msg2),
                    mContext.getString(R.string.inst_msg3)
            };
            // Names are compared exactly and case-sensitively. Mostly the first picture varies,
            // while the second and third often reuse shared drawables.
            if (modemName.equals("Shanghai Boost")) {
                instructionsIcons = new int[]{R.drawable.img_shanghai_front, R.drawable.img_shanghai_back, R.drawable.android_settings};
            } else if (modemName.equals("Huawei")) {
                instructionsIcons = new int[]{R.drawable.img_huawei_front, R.drawable.img_huawei_back, R.drawable.android_settings};
            } else if (modemName.equals("Huawei V2")) {
                instructionsIcons = new int[]{R.drawable.img_huawei2_front, R.drawable.img_modem_huawei_v2, R.drawable.android_settings};
            } else if (modemName.equals("Fendi")) {
                instructionsIcons = new int[]{R.drawable.img_fendi_front, R.drawable.img_shanghai_back, R.drawable.android_settings};
            } else if (modemName.equals("Tozed")) {
                instructionsIcons = new int[]{R.drawable.hpw_modem_tozed_sg10_instruction0 , R.drawable.img_shanghai_back, R.drawable.android_settings};
            } else if(modemName.equals("Notion")){
                instructionsIcons = new int[]{R.drawable.img_notion_front, R.drawable.img_shanghai_back, R.drawable.android_settings};
            } else if(modemName.equals("Huawei 2CA")){
                instructionsIcons = new int[]{R.drawable.img_huawei2ca_front, R.drawable.img_huawei2ca_back, R.drawable.android_settings};
            } else {
                instructionsIcons = new int[]{R.drawable.img_thebox_front, R.drawable.img_shanghai_back, R.drawable.android_settings};
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, final int position, final Object object) {
        // Removes the View that instantiateItem returned as this page's key object.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.item_modem_instructions, container, false);
        // The PagerAdapter contract makes instantiateItem responsible for attaching the page.
        // Inflating with attachToRoot false above keeps it from being added twice.
        container.addView(v, 0);
        ImageView iv = v.findViewById(R.id.img_content);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvMsg = v.findViewById(R.id.tv_msg);

        iv.setImageResource(instructionsIcons[position]);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(titles[position]);

        if(!isDiy){
            if(position == 0) {
                // Replaces the character at index 13 with the wifi icon
                SpannableString ss = new SpannableString(msgs[position]);
                ImageSpan span = new ImageSpan(mContext, R.drawable.ic_img_wifi2);
                // The message must be at least 14 characters long, or setSpan throws an
                // IndexOutOfBoundsException. The span covers exactly one character, which the icon
                // then draws over.
                ss.setSpan(span, 13, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                tvMsg.setText(ss);
            }
            else if(position == 2) {
                // BufferType.SPANNABLE keeps the styling parsed from the HTML message in the
                // TextView's text.
                tvMsg.setText(Html.fromHtml(msgs[position]), TextView.BufferType.SPANNABLE);
            }
            else{
                tvMsg.setText(msgs[position]);
            }
        }
        else{
            tvMsg.setText(Html.fromHtml(msgs[position]), TextView.BufferType.SPANNABLE);
        }

        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Matches the scheme in instantiateItem, where the inflated View itself is returned as the
        // page key.
        return view.equals(o);
    }
}
