/*
 * Turns the prepaid tips stored in an app asset into styled list items for TipsAndRemindersView.
 * createInstance reads the asset text once and pairs it with a styled-text builder.
 * showTipsAndRemindersAndValidations then parses that JSON as an array of TipsAndRemindersContent,
 * styles each entry's text and hands the whole array to the view in one call. The view reference
 * is set by attachView and cleared by either detachView, so the show method must run while a view
 * is attached.
 */
package ph.com.talribex.globeathome.helpandsupport.tipsandreminders;

import android.content.Context;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.custom.view.list.groupedrecyclerview.GroupedRecyclerViewItem;
import ph.com.talribex.globeathome.helper.AttributedStringBuilder;
import ph.com.talribex.globeathome.utils.BBAppAttributedString;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class TipsAndRemindersPresenter implements MvpPresenter<TipsAndRemindersView> {
    private TipsAndRemindersView view;
    private final String jsonString;
    private Gson gson = new Gson();
    /**
     * One builder instance is reused for every tip. setRawText is called at the start of each
     * styled tip so the builder works on that tip's text.
     */
    private final AttributedStringBuilder attributedStringBuilder;

    public TipsAndRemindersPresenter(String jsonString, AttributedStringBuilder attributedStringBuilder) {
        this.jsonString = jsonString;
        this.attributedStringBuilder = attributedStringBuilder;
    }

    public static TipsAndRemindersPresenter createInstance(Context context) {
        String jsonString = TextUtils.loadAssetTextAsString(context, "prepaid-tips.json");
        AttributedStringBuilder attributedStringBuilder = AttributedStringBuilder.createInstance();
        return new TipsAndRemindersPresenter(jsonString, attributedStringBuilder);
    }

    @Override
    public void attachView(TipsAndRemindersView v) {
        view = v;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        view = null;
    }

    public void detachView(boolean b) {
        view = null;
    }

    public void showTipsAndRemindersAndValidations() {
        // Parsed on each call from the text loaded at construction; the asset is not read again.
        TipsAndRemindersContent[] tipsAndRemindersContents = gson.fromJson(jsonString, TipsAndRemindersContent[].class);

        List<GroupedRecyclerViewItem> items = new ArrayList<>();

        for (TipsAndRemindersContent content : tipsAndRemindersContents) {

            // The default is the plain value. It is replaced only when there is a builder and at
            // least one attribute.
            CharSequence attributedString = content.getValue();
            if (attributedStringBuilder != null && content.getAttributes() != null && content.getAttributes().length != 0) {
                attributedStringBuilder.setRawText(content.getValue());

                for (BBAppAttributedString attributedString1 : content.getAttributes()) {
                    // Sizes below 1 are skipped. A fontSize of 0 leaves the size unchanged, while
                    // 14 applies size 14 to the part of the text named by the attribute's value.
                    if (attributedString1.getFontSize() >= 1) {
                        attributedStringBuilder.setFontSize(attributedString1.getFontSize(), attributedString1.getValue());
                    }

                    // A style is applied only when its name is non-empty, so an attribute may set
                    // size, style, both or neither.
                    if (!ValidationUtils.isEmpty(attributedString1.getFontStyle())) {
                        attributedStringBuilder.setFontStyle(attributedString1.getFontStyle(), attributedString1.getValue());
                    }
                }
                attributedString = attributedStringBuilder.build();
            }

            items.add(new GroupedRecyclerViewItem.Builder()
                    .setResourceName(content.getImage())
                    .setViewType(1)
                    .setText(attributedString)
                    .build());
        }

        // All items go to the view together, in the order they appear in the JSON.
        view.onShowTipsAndReminders(items.toArray(new GroupedRecyclerViewItem[items.size()]));
    }
}
