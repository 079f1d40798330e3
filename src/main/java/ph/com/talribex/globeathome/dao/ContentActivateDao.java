package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.http.model.ContentActivateData;

/**
 * Keeps the last content activation result per user under "content_activate_<userId>", where the activation URL is read back.
 */
public class ContentActivateDao extends AbstractDao<ContentActivateData> {

    private static ContentActivateDao contentActivateDao;

    public static ContentActivateDao createContentActivateDaoInstance() {
        if (contentActivateDao == null) {
            contentActivateDao = new ContentActivateDao();
        }
        return contentActivateDao;
    }

    private static final String KEY_CONTENT_ACTIVATE = "content_activate";

    public ContentActivateData getContentActivateData(String userId) {
        final Type type = new TypeToken<ContentActivateData>() {
        }.getType();

        return getPrefDataByKey(KEY_CONTENT_ACTIVATE + "_" + userId, type);
    }

    public void saveActivateData(String userId, ContentActivateData contentActivateData) {
        final Type type = new TypeToken<ContentActivateData>() {
        }.getType();

        save(contentActivateData, type, KEY_CONTENT_ACTIVATE + "_" + userId);
    }

}
