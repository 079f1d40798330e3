/*
 * Shows a full-screen explanation for one Android runtime permission and lets the user either
 * leave or open this app's system settings page. A caller passes the permission name through
 * startActivity. onCreate reads it back, looks it up in the map built by generatePermissionList,
 * and fills the title, message and icon views from the matching PermissionDetails. ButterKnife
 * binds the views before the lookup, and both click handlers end the activity.
 */
package ph.com.talribex.globeathome.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.permission.model.PermissionDetails;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Intent extra key shared by startActivity, which writes the permission name, and onCreate,
     * which reads it.
     */
    private static final String EXTRA_PERMISSION = "PERMISSION";

    @BindView(R.id.btn_permission_allow_access)
    public Button btnAllowAccess;
    @BindView(R.id.img_permission_icon)
    public ImageView imgIcon;
    @BindView(R.id.sptxt_permission_message)
    public TextView sptxtMessage;
    @BindView(R.id.sptxt_permission_title)
    public TextView sptxtTitle;

    /**
     * Keyed by Manifest.permission constants and rebuilt in every onCreate that passes the null
     * check.
     */
    private HashMap<String, PermissionDetails> permissionList;
    private String selectedPermission;

    /**
     * Builds the texts and icon for each of the seven supported permissions. It calls getString,
     * so it needs an attached context; that is why it runs from onCreate and not from a field
     * initializer. CALL_PHONE, READ_PHONE_STATE and READ_CONTACTS share one icon.
     */
    private HashMap<String, PermissionDetails> generatePermissionList() {

        HashMap<String, PermissionDetails> permissionListMap = new HashMap<>();

        permissionListMap.put(Manifest.permission.CAMERA,
                // Camera Permission Details
                new PermissionDetails(this.getString(R.string.permission_camera_title),
                        this.getString(R.string.permission_camera_message),
                        R.drawable.icn_picture));

        permissionListMap.put(Manifest.permission.SEND_SMS,
                // SMS Permission Details
                new PermissionDetails(this.getString(R.string.permission_sms_title),
                        this.getString(R.string.permission_sms_message),
                        R.drawable.icn_message));

        permissionListMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                // Gallery Permission Details
                new PermissionDetails(this.getString(R.string.permission_gallery_title),
                        this.getString(R.string.permission_gallery_message),
                        R.drawable.icn_scenery));

        permissionListMap.put(Manifest.permission.ACCESS_FINE_LOCATION,
                // Location Permission Details
                new PermissionDetails(this.getString(R.string.permission_location_title),
                        this.getString(R.string.permission_location_message),
                        R.drawable.icn_navigation));

        permissionListMap.put(Manifest.permission.READ_PHONE_STATE,
                // Phone Permission Details
                new PermissionDetails(this.getString(R.string.permission_phone_state_title),
                        this.getString(R.string.permission_phone_state_message),
                        R.drawable.icn_read_phone));

        permissionListMap.put(Manifest.permission.CALL_PHONE,
                // Phone Call Permission Details
                new PermissionDetails(this.getString(R.string.permission_phone_call_title),
                        this.getString(R.string.permission_phone_call_message),
                        R.drawable.icn_read_phone));

        permissionListMap.put(Manifest.permission.READ_CONTACTS,
                // Contacts Permission Details, shown with the phone call texts
                new PermissionDetails(this.getString(R.string.permission_phone_call_title),
                        this.getString(R.string.permission_phone_call_message),
                        R.drawable.icn_read_phone));

        return permissionListMap;
    }

    /**
     * onCreate looks the passed string up among the keys of generatePermissionList, for example
     * Manifest.permission.CAMERA.
     */
    public static void startActivity(final Context context, String permission) {

        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSION, permission);
        context.startActivity(intent);
    }

    @OnClick
    public void onClickAllowAccess() {

        // Opens the system app-details settings screen. The package URI built from getPackageName
        // selects this app's page, where the user can grant the permission by hand.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
        // Because this screen finishes here, pressing back from settings does not return to it.
        this.finish();
    }

    @OnClick
    public void onClickClose() {

        // Navigate back
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        ButterKnife.bind(this);

        // Null when the activity was started without the extra.
        selectedPermission = getIntent().getStringExtra(EXTRA_PERMISSION);
        if (selectedPermission == null) {
            // finish() only schedules the close, so the return is needed to skip the lookup and
            // view updates below.
            this.finish();
            return;
        }

        // Built after ButterKnife.bind has filled the view fields that the next three lines write
        // to.
        permissionList = generatePermissionList();
        sptxtTitle.setText(permissionList.get(selectedPermission).getTitle());
        sptxtMessage.setText(permissionList.get(selectedPermission).getMessage());
        imgIcon.setImageResource(permissionList.get(selectedPermission).getIconRes());
    }
}
