/*
 * One titled group of video entries as Gson reads it from the asset JSON; the presenter turns the
 * section name into a header row and each content into a row beneath it.
 */
package ph.com.talribex.globeathome.helpandsupport.watchvideosguides;

public class WatchVideosAndGuideSection {
    private WatchVideosAndGuideContent[] contents;
    private String section;

    public WatchVideosAndGuideContent[] getContents() {
        return contents;
    }

    public String getSection() {
        return section;
    }

    public void setContents(WatchVideosAndGuideContent[] contents) {
        this.contents = contents;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
