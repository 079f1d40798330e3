package app.core;

/**
 * What a banner shows: its texts, colours ("#RRGGBB" strings; empty keeps the layout's) and
 * position.
 */
public class BannerData {

    public String title;
    public String message;
    public String backgroundColor;
    public String textColor;
    public BannerConfig.Position position;

    public BannerData(String title, String message, String backgroundColor, String textColor, BannerConfig.Position position) {
        this.title = title;
        this.message = message;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.position = position;
    }
}
