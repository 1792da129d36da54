package com.wellatia.main.shared.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that shows HTML rich text the way a TextView would: transparent, with the colour,
 * font, size and line spacing given to it. Every setter renders the text again.
 */
public class WebTextView extends WebView {
    private String html = "";
    private String htmlStyle = "";
    private String textColorHex;
    private String fontFamily;
    private int textSize = 0;
    private float lineSpacing = 0f;

    public WebTextView(Context context) {
        super(context);
        init();
    }

    public WebTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Set the text: HTML, or formatted text that is turned into HTML
     */
    public void setText(CharSequence text) {
        if (text == null) {
            html = "";
        } else if (text instanceof Spanned) {
            html = Html.toHtml((Spanned) text);
        } else {
            html = text.toString();
        }
        render();
    }

    /**
     * Set the text colour as a hex string such as "#333333"
     */
    public void setTextColorHex(String hex) {
        this.textColorHex = hex;
        render();
    }

    /**
     * Set CSS rules (or a whole style element) put in the head of the page
     */
    public void setHtmlStyle(String style) {
        this.htmlStyle = style == null ? "" : style;
        render();
    }

    /**
     * Set the font by the app's font names ("regular", "bold"...)
     */
    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
        render();
    }

    /**
     * Set the text size in px of the page (CSS px, the same as dp)
     */
    public void setTextSize(int size) {
        this.textSize = size;
        render();
    }

    /**
     * Set the line height as a multiple of the font size
     */
    public void setLineSpacing(float multiplier) {
        this.lineSpacing = multiplier;
        render();
    }

    private void render() {
        StringBuilder css = new StringBuilder("body{margin:0;padding:0;");
        if (textColorHex != null && !textColorHex.isEmpty()) {
            css.append("color:").append(textColorHex).append(';');
        }
        if (fontFamily != null && !fontFamily.isEmpty()) {
            css.append("font-family:sans-serif;font-weight:")
                    .append(fontFamily.toLowerCase().contains("bold") ? "bold" : "normal").append(';');
        }
        if (textSize > 0) {
            css.append("font-size:").append(textSize).append("px;");
        }
        if (lineSpacing > 0) {
            css.append("line-height:").append(lineSpacing).append(';');
        }
        css.append('}');

        StringBuilder page = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\">");
        page.append("<style>").append(css).append("</style>");
        if (htmlStyle.trim().startsWith("<")) {
            page.append(htmlStyle);
        } else if (!htmlStyle.isEmpty()) {
            page.append("<style>").append(htmlStyle).append("</style>");
        }
        page.append("</head><body>").append(html).append("</body></html>");

        loadDataWithBaseURL(null, page.toString(), "text/html", "UTF-8", null);
    }
}
