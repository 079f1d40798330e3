/*
 * Accordion panel that shows one block of text under a title, optionally rendered from HTML. The
 * nested Builder collects the context, title, text and HTML flag, then build creates the view with
 * the simple content layout and applies them. The HTML flag must be set before the text, because
 * setContent only checks the flag at the moment it is called.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import androidx.core.text.HtmlCompat;

import ph.com.talribex.globeathome.R;

public class SimpleAccordionContentView extends AccordionContentView {
    @BindView(R.id.tv_content)
    public TextView tvContent;

    private boolean isHtmlString;

    public SimpleAccordionContentView(Context context) {
        super(context, R.layout.simple_accordion_content_view);
    }

    public SimpleAccordionContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimpleAccordionContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the text as displayed, so for HTML content the tags are gone and only the rendered
     * characters remain.
     */
    public String getContent() {
        return tvContent.getText().toString();
    }

    public void setContent(String content) {
        CharSequence text = content;

        // The markup is parsed in legacy mode. When the flag is false, the string is shown as is,
        // tags included.
        if (isHtmlString) {
            text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY);
        }

        tvContent.setText(text);
    }

    public void setIsHtmlString(boolean htmlString) {
        isHtmlString = htmlString;
    }

    public static class Builder {
        private Context context;
        private String title;
        private String content;
        private boolean isHtmlString;

        public SimpleAccordionContentView build() {
            SimpleAccordionContentView simpleAccordionContentView = new SimpleAccordionContentView(context);
            simpleAccordionContentView.setTitle(title);
            // The flag is applied before setContent because the HTML conversion is decided inside
            // setContent; swapping these two lines would show the raw markup.
            simpleAccordionContentView.setIsHtmlString(isHtmlString);
            simpleAccordionContentView.setContent(content);
            return simpleAccordionContentView;
        }

        public Builder setContent(String content) {
            this.content = content;
            // The one-argument form resets the flag, so the last setContent call on the builder
            // decides whether the text is treated as HTML.
            isHtmlString = false;
            return this;
        }

        public Builder setContent(String content, boolean isHtmlString) {
            this.content = content;
            this.isHtmlString = isHtmlString;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
