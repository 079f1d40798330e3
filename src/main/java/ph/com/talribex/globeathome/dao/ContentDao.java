package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.http.model.Content;

/**
 * Caches the content partners offered to each user under "contents_<userId>".
 */
public class ContentDao extends AbstractDao<Content> {

    private static ContentDao contentDao;

    public static ContentDao createContentsDaoInstance() {
        if (contentDao == null) {
            contentDao = new ContentDao();
        }
        return contentDao;
    }

    private static final String KEY_CONTENTS = "contents";

    public Content getContent(String userId) {
        final Type type = new TypeToken<Content>() {
        }.getType();

        return getPrefDataByKey(KEY_CONTENTS + "_" + userId, type);
    }

    public void savePostpaidContent(String userId, Content content) {
        final Type type = new TypeToken<Content>() {
        }.getType();

        save(content, type, KEY_CONTENTS + "_" + userId);
    }

}
