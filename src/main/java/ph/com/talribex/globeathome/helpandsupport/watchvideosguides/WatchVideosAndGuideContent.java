/*
 * One video entry, filled by Gson from the asset JSON, whose getUrl builds the playable url by
 * adding query flags to the stored one.
 */
package ph.com.talribex.globeathome.helpandsupport.watchvideosguides;

public class WatchVideosAndGuideContent {
    private boolean isAutoPlay;
    private boolean isOnlyShowRelatedVideos;
    private String thumbnail;
    private String title;
    private String url;

    /**
     * Returns "&" once a "?" appears anywhere in the builder and "?" otherwise, so each flag
     * either starts the query or extends it.
     */
    private String getPrefixAndValidations(StringBuilder stringBuilder) {
        return stringBuilder.toString().contains("?") ?
                "&" : "?";
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Example: with only the related flag set, a url with no query gets "?rel=0" and one already
     * holding "?a=b" gets "&rel=0"; with both flags, a bare url becomes "?rel=0&autoplay=1". url
     * must be set first, since new StringBuilder throws NullPointerException on null.
     */
    public String getUrl() {
        StringBuilder stringBuilder = new StringBuilder(url);

        if(isOnlyShowRelatedVideos){
            stringBuilder.append(getPrefixAndValidations(stringBuilder) + "rel=0");
        }

        // Checked after rel=0, so when both flags are set autoplay comes second in the query.
        if(isAutoPlay){
            stringBuilder.append(getPrefixAndValidations(stringBuilder) + "autoplay=1");
        }

        return stringBuilder.toString();
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public boolean isOnlyShowRelatedVideos() {
        return isOnlyShowRelatedVideos;
    }

    public void setIsAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public void setIsOnlyShowRelatedVideos(boolean onlyShowRelatedVideos) {
        isOnlyShowRelatedVideos = onlyShowRelatedVideos;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
