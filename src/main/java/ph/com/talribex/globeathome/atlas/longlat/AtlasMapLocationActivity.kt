/*
 * Lets the user confirm an installation address on a map and submits registration details with the
 * chosen coordinates. The address text and a Gson-serialized registration payload arrive as intent
 * extras. When the map is ready, the address is geocoded into a draggable marker; if lookup fails,
 * the device's own location is used instead. Dragging the marker or tapping the my-location button
 * changes which coordinates are sent, and `isGPSUsed` and `finalMarker` record that choice. The
 * confirm button posts the request, asking the user to confirm first when the pin was moved or
 * came from the device. The class also receives plan-availability callbacks from
 * `ChooseALocationMapPresenter` through `ChooseALocationMapView` and routes them to plan or
 * no-plan screens.
 */
package ph.com.talribex.globeathome.atlas.longlat

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.Schedulers.io
import java.util.Locale
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.account.PlanUpgradeSummaryActivity
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV3
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaPath
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.dao.AccountDao
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.http.PromotionsApiService
import ph.com.talribex.globeathome.http.model.AtlasRegistrationData
import ph.com.talribex.globeathome.http.model.AtlasRegistrationRequest
import ph.com.talribex.globeathome.http.model.AtlasSurvey
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.maintenance.MaintenanceData
import ph.com.talribex.globeathome.permission.PermissionActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.serviceability.ServiceErrorType
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestData
import ph.com.talribex.globeathome.serviceability.presentation.activity.ChooseAvailablePlanActivity
import ph.com.talribex.globeathome.serviceability.presentation.activity.ChooseNewLocationOnMapActivity
import ph.com.talribex.globeathome.serviceability.presentation.activity.NoAvailablePlansActivity
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseAvailablePlanData
import ph.com.talribex.globeathome.serviceability.presentation.presenter.ChooseALocationMapPresenter
import ph.com.talribex.globeathome.serviceability.presentation.view.ChooseALocationMapView

//it show the address of the one has been entered

class AtlasMapLocationActivity : AppCompatActivity(),
        OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMarkerDragListener, ChooseALocationMapView {
    private val TAG = ChooseNewLocationOnMapActivity::class.java.name
    /**
     * Request codes for the fine-location permission. Each is matched in
     * onRequestPermissionsResult so that, once granted, the method that asked for the permission
     * runs again.
     */
    private val REQUEST_FINE_LOCATION_ENABLE_MAP = 5000
    private val REQUEST_FINE_LOCATION_LOCAL = 6000
    lateinit var presenter: ChooseALocationMapPresenter

    private lateinit var compositeDisposable: CompositeDisposable
    private var googleMap : GoogleMap? = null
    private lateinit var extraAddress: String
    private var extraLandmark: String? = null
    private var extraTitle: String? = null
    private var extraAddressType: String? = null
    private var extraFloorNumber: String? = null
    private var extraBuildingName: String? = null
    var path : GemaPath? = null
        private set
    /**
     * Coordinates of the last geocoded or device-located point. These are sent when the marker was
     * not dragged afterwards.
     */
    private var latLng : LatLng ? = null
    /**
     * Set only by onMarkerDragEnd. Non-null means the user moved the pin by hand.
     */
    private var finalMarker: Marker? = null
    private var gpsLatLng : LatLng ? = null
    /**
     * True after the my-location button path runs, and false again once the marker is dragged.
     * Together with finalMarker, it decides which coordinates saveAtlasDetails sends and whether
     * it asks for confirmation first.
     */
    private var isGPSUsed: Boolean = false
    private var module: String = ServiceModule.TOL.name
    /**
     * Set when a no-plans screen is opened. While it is true, onResume counts each return to this
     * screen in retryFail.
     */
    private var fromFail: Boolean = false
    private var retryFail: Int = 0
    /**
     * Kept so onDestroy can unregister the network listener if no fix ever arrived.
     */
    private var networkLocationListener: LocationListener? = null
    /**
     * Parsed from JSON in onCreate before any other use. onBackPressed and saveAtlasDetails read
     * its campaignCode, so it must be set before either can run.
     */
    private lateinit var atlasSerializedData : AtlasSerializedData
    internal val progressDialog by lazy { ProgressDialogHelper(this) }

    companion object {
        const val EXTRA_DATA = "EXTRA_DATA"
        const val EXTRA_MODULE = "EXTRA_MODULE"

        const val RESULT_CODE_EXIT = 16001
        const val RESULT_CODE_ERROR =16002

        @JvmStatic
        fun newIntent(context: Context, module: String, chooseNewLocationOnMapActivityData: ChooseNewLocationOnMapActivityData,
        atlasSerializedData: AtlasSerializedData): Intent {
            val intent = Intent(context, AtlasMapLocationActivity::class.java)
            intent.putExtra(EXTRA_DATA, chooseNewLocationOnMapActivityData)
            intent.putExtra(EXTRA_MODULE, module)
            // The registration payload travels as a JSON string rather than a Parcelable, and
            // onCreate parses it back with Gson into the same class.
            var data = Gson().toJson(atlasSerializedData)
            intent.putExtra(AtlasManager.EXTRAS, data)
            return intent
        }

    }

    /**
     * Used for reverse-geocoded device locations. Unlike addMarkerOnMap, it also updates path,
     * which showAvailablePlansPage passes on. Both enable the confirm button, which stays disabled
     * until some point is marked.
     */
    private fun addLocationMarkerOnMap(address: Address, googleMap: GoogleMap?) {
        latLng = LatLng(address.latitude, address.longitude)
        path = GemaPath(address.latitude,address.longitude)
        markerOnMap(latLng!!, googleMap!!)

        val buttonNext = findViewById<Button>(R.id.btn_next)
        buttonNext.isEnabled = true
    }

    /**
     * Used for forward-geocoded address results. It sets latLng and enables confirm, but leaves
     * path unchanged.
     */
    private fun addMarkerOnMap(address: Address, googleMap: GoogleMap?) {
        latLng = LatLng(address.latitude, address.longitude)
        val buttonNext = findViewById<Button>(R.id.btn_next)
        buttonNext.isEnabled = true
        markerOnMap(latLng!!, googleMap!!)
    }

    /**
     * Called from onMapReady. Without permission, it requests it and stops; the permission
     * callback calls it again when the permission is granted. With permission, it turns on the
     * map's my-location layer and starts geocoding the entered address.
     */
    private fun enableMapLocation() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_FINE_LOCATION_ENABLE_MAP)
            return
        }

        googleMap!!.isMyLocationEnabled = true
        googleMap!!.setOnMyLocationButtonClickListener(this)

        markByAddress()
    }

    /**
     * Used on API 28 and later, where LocationManager.isLocationEnabled exists. It asks the
     * network provider for a live fix instead of reading cached fixes.
     */
    private fun getGPSLocation() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The literal 5 is the request code handled by the `5 ->` branch of
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), 5)
            return
        }

        gpsLatLng = null
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // When location is switched off system-wide, the user is sent to a dialog that opens
        // location settings instead.
        if (locationManager.isLocationEnabled) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0,0f, object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // Only one fix is wanted, so the listener unregisters itself on the first
                    // update before reverse-geocoding that point.
                    locationManager.removeUpdates(this)
                    val latitude = location.latitude
                    val longitude = location.longitude
                    gpsLatLng = LatLng(latitude, longitude)
                    latLng = LatLng(latitude, longitude)
                    markByLocation(gpsLatLng!!)
                }

                override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

                }

                override fun onProviderEnabled(provider: String) {

                }

                override fun onProviderDisabled(provider: String) {

                }
            }.also { networkLocationListener = it })
        } else {
            popupGPS()
        }
    }

    /**
     * Pre-API-28 path. It takes no live fix and picks the first cached fix by priority: GPS, then
     * passive, then network. Each provider must be enabled and have a last known location. For
     * example, if GPS is enabled but has no cached fix and passive has one, the passive fix is
     * used. If none qualify, the location-settings dialog is shown.
     */
    private fun getLocalGPSLocation() {
        gpsLatLng = null
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_FINE_LOCATION_LOCAL)
            return
        }

        val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        var gpsEnabled = false
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true)
        } catch (ex: Exception) { }

        var passiveEnabled = false
        try {
            passiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)
            locationManager.setTestProviderEnabled(LocationManager.PASSIVE_PROVIDER, true)
        } catch (ex: Exception) { }

        var networkEnabled = false
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            locationManager.setTestProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        } catch (ex: Exception) { }

        var gpsLocation: Location? = null
        var passiveLocation: Location? = null
        var networkLocation: Location? = null

        // getLastKnownLocation may throw, and a failure here just counts as having no fix from
        // that provider.
        var isGpsLocation = try { gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                gpsLocation != null } catch (ex: Exception) { gpsLocation = null; false }

        var ispassiveLocation = try { passiveLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            passiveLocation != null } catch (ex: Exception) { false }

        var isnetworkLocation = try { networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            networkLocation != null } catch (ex: Exception) { false }

        var finalLocation : Location? = null
        if(gpsEnabled && isGpsLocation) {
            finalLocation = gpsLocation
        } else if(passiveEnabled && ispassiveLocation) {
            finalLocation = passiveLocation
        } else if(networkEnabled && isnetworkLocation) {
            finalLocation = networkLocation
        }

        // Both gpsLatLng and latLng get the chosen fix, so saveAtlasDetails can fall back to
        // latLng when the marker is not dragged.
        if(finalLocation != null) {
            gpsLatLng = LatLng(finalLocation.latitude,finalLocation.longitude)
            latLng = LatLng(finalLocation.latitude,finalLocation.longitude)
            markByLocation(gpsLatLng!!)
        } else {
            popupGPS()
        }
    }

    /**
     * Forward-geocodes extraAddress on the io scheduler because Geocoder blocks. Only the first
     * match is used. An empty result makes addressList[0] throw, which routes to the error branch
     * and a second attempt.
     */
    private fun markByAddress() {
        compositeDisposable.add(Single.fromCallable {
            val addressList = Geocoder(this, Locale.getDefault()).getFromLocationName(extraAddress, 1)
            addressList[0]}
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe({
                    addMarkerOnMap(it!!, googleMap)
                }, {
                    markByAddressSecondAttempt()
                }))
    }

    /**
     * Repeats the same lookup once more. If it fails again, it falls back to the device location
     * through onMyLocationButtonClick, which also sets isGPSUsed.
     */
    private fun markByAddressSecondAttempt() {
        compositeDisposable.add(Single.fromCallable {
            val addressList = Geocoder(this, Locale.getDefault()).getFromLocationName(extraAddress, 1)
            addressList[0]}
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe({
                    addMarkerOnMap(it!!, googleMap)
                }, {
                    onMyLocationButtonClick()
                }))
    }

    /**
     * Reverse-geocodes a device fix off the main thread. An empty result or a Geocoder exception
     * ends the screen with RESULT_CODE_ERROR instead of leaving it without an address.
     */
    private fun markByLocation(position: LatLng) {
        compositeDisposable.add(Single.just(position)
                .subscribeOn(io())
                .flatMap {
                    val addressList = Geocoder(this, Locale.getDefault()).getFromLocation(it.latitude,
                            it.longitude, 1)
                    Single.just(addressList[0])
                }
                .observeOn(mainThread())
                .subscribe({
                    addLocationMarkerOnMap(it!!, googleMap)
                }, {
                    setResult(RESULT_CODE_ERROR)
                    finish()
                }))
    }

    /**
     * Clearing the map first keeps at most one marker on screen. The marker is draggable so
     * onMarkerDragStart and onMarkerDragEnd can take over, and the camera is moved to centre on
     * it.
     */
    private fun markerOnMap(position: LatLng, googleMap: GoogleMap) {
        this.googleMap!!.clear()
            val options = MarkerOptions()
            options.draggable(true)
            options.position(position)
            googleMap.addMarker(options)
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(position))
            googleMap.setOnMarkerDragListener(this)
            googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
    }

    /**
     * The analytics event is logged only when a campaign code is present. RESULT_CODE_EXIT lets
     * the caller tell a user exit apart from RESULT_CODE_ERROR.
     */
    override fun onBackPressed() {
        if(atlasSerializedData.campaignCode.length>0) {
            PostAnalyticsManager.logAnalytics(atlasSerializedData.campaignCode, EventCategory.ATLAS_KYC, AnalyticsDictionary.ATLAS_KYC_UPDATE_ADDRESS_VIEW,
                    ActionEvent.VIEW_LOAD, this)
        }
        val resultCode = RESULT_CODE_EXIT
        setResult(resultCode)
        finish()
    }

    /**
     * Only the positive button has a listener; it opens the system location settings. An exception
     * from a missing settings screen is ignored.
     */
    private fun popupGPS() {
        DialogUtils.showOKCancel(this,
                        supportFragmentManager,
                        null,
                        "Allow Nimbus Connect app to access this device’s location?",
                        "DENY",
                        null,
                        "ALLOW",
                        DialogOnClickListener {
                            try {
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                startActivity(intent)
                            } catch (ew: Exception) {
                            }
                        })
    }

    private fun proceedToReviewSummary(email: String, serviceableAddressData: ChooseAvailablePlanData) {
        val intent = Intent(this, PlanUpgradeSummaryActivity::class.java)
        intent.putExtra("email", email)
        intent.putExtra("plan", serviceableAddressData as Parcelable)
        startActivity(intent)
    }

    /**
     * Builds a registration request from the serialized user data plus coordinates. The
     * coordinates come from the dragged marker when it was dragged after any my-location use, and
     * otherwise from latLng. Missing required fields or any exception while building the request
     * report an error through AtlasManager.onErrorKQI and send nothing.
     */
    private fun saveAtlasDetails() {
        progressDialog.show()
        var atlasRegistrationRequest : AtlasRegistrationRequest = AtlasRegistrationRequest()
        try {
            var userModel = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId())

            atlasRegistrationRequest.customerIdentifier = LoginStatePrefs.getCurrentUserId()

            var  folder = AtlasSurvey()
            folder.campaignType = atlasSerializedData.campaignCode


            if(userModel?.accountType != null) {
                folder.customerType = userModel.accountType
            }

            folder.progressStatus = "COMPLETED"

            var data = AtlasRegistrationData()

            data.fName = atlasSerializedData.fname
            data.lName = atlasSerializedData.lname
            data.email = atlasSerializedData.email
            // Spaces are stripped from the mobile number, so "0917 123 4567" is sent as
            // "09171234567".
            data.mobileNumber = atlasSerializedData.mobile.replace(" ","")
            data.dateBday = atlasSerializedData.birtDate

            // Coordinates are sent as strings. For example, a marker at latitude 14.5995 gives lat
            // "14.5995".
            if(finalMarker != null && !isGPSUsed && finalMarker?.position != null) {
                data.lat = finalMarker!!.position!!.latitude.toString()
                data.longitude = finalMarker!!.position!!.longitude.toString()
            } else {
                data.lat = latLng?.latitude.toString()
                data.longitude = latLng?.longitude.toString()
            }
            data.installationAddress = atlasSerializedData.address
            folder.data = ArrayList<AtlasRegistrationData>()
            folder.data!!.add(data)

            atlasRegistrationRequest.survey = folder
            // Any empty required field aborts before the network call. The !! checks on nullable
            // fields throw when a field is null, and the catch below handles that the same way.
            if(data.installationAddress!!.isEmpty() || data.dateBday!!.isEmpty() || data.email.isEmpty() || data.mobileNumber!!.isEmpty()
                     || data.fName.isEmpty() || data.lName.isEmpty() || data.lat!!.isEmpty() || data.longitude!!.isEmpty()) {
                progressDialog.hide()
                AtlasManager.onErrorKQI(this,atlasSerializedData.campaignCode)
                return
            }
        } catch (e: Exception) {
            // Any failure while building the request hides the progress dialog and reports the
            // same error as the empty-field case.
            e.printStackTrace()
            progressDialog.hide()
            AtlasManager.onErrorKQI(this,atlasSerializedData.campaignCode)
            return
        }

        // When the pin was neither dragged nor set from the device, the geocoded address point is
        // posted directly.
        if(finalMarker == null && !isGPSUsed) {
            compositeDisposable.add(PromotionsApiService.createAccountApiServiceInstance()
                    .postAtlas(this, atlasRegistrationRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        progressDialog.hide()
                        AtlasManager.onSuccessKQI(this,atlasSerializedData.campaignCode)
                    }, {
                        progressDialog.hide()
                        if (ResponseUtil.isNetworkError(it)) {
                            DialogUtils.showNetworkError(this, supportFragmentManager)
                        } else {
                            AtlasManager.onErrorKQI(this,atlasSerializedData.campaignCode)
                        }
                    }))
        } else {
            // Otherwise the pinned point differs from the searched address. The stored email and
            // mobile keys are cleared, a move-map event is logged, and the same request is posted
            // only after the user answers YES.
            progressDialog.hide()

            try {
                GlobeAtHomeBasePreferences.remove("ATLAS_KEY_EMAIL")
                GlobeAtHomeBasePreferences.remove("ATLAS_KEY_MOBILE")
            } catch (ex: Exception) { }

            PostAnalyticsManager.logAnalytics(atlasSerializedData.campaignCode, EventCategory.ATLAS_KYC, AnalyticsDictionary.ATLAS_KYC_MOVE_MAP,
                    ActionEvent.VIEW_LOAD, this)

            SimpleDialogV3.newInstance(supportFragmentManager)
                    .showDialog(getString(R.string.pinned_location_is_different),
                            "Do you wish to continue?",
                            "YES",
                            DialogOnClickListener {
                                progressDialog.show()
                                compositeDisposable.add(PromotionsApiService.createAccountApiServiceInstance()
                                        .postAtlas(this, atlasRegistrationRequest)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({
                                            progressDialog.hide()
                                            AtlasManager.onSuccessKQI(this, atlasSerializedData.campaignCode)
                                        }, {
                                            progressDialog.hide()
                                            if (ResponseUtil.isNetworkError(it)) {
                                                DialogUtils.showNetworkError(this, supportFragmentManager)
                                            } else {
                                                AtlasManager.onErrorKQI(this, atlasSerializedData.campaignCode)
                                            }
                                        }))
                            }
                            ,
                            "NO", null, 0, true)
        }
    }

    /**
     * Network failures get a network-error dialog; all other failures get a generic request-error
     * dialog.
     */
    override fun showErrorDialog(throwable: Throwable) {
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, supportFragmentManager)
        } else {
            DialogUtils.showRequestError(this, supportFragmentManager)
        }
    }

    /**
     * A non-empty otherPlans opens the plan list and resets the failure counters. When the list is
     * empty, UPGRADE_PLAN picks its error type from the current data allocation, and every other
     * module falls back to the module-based mapping.
     */
    override fun showAvailablePlansPage(chooseAvailablePlanData: ChooseAvailablePlanData) {
        if (!chooseAvailablePlanData.otherPlans.isEmpty()) {
            intent = ChooseAvailablePlanActivity.newIntent(this, module, extraAddress, extraLandmark
                    ?: "-", chooseAvailablePlanData, path!!, "", "", "", true, false)
            startActivity(intent)
            retryFail = 0
            fromFail = false
        } else {
            if (ServiceModule.UPGRADE_PLAN.name == module) {
                // The check ignores case. For example, "Unli" becomes "UNLI" and leads to
                // ADD_ON_DEVICE; any allocation without that substring leads to GET_MORE_DATA.
                var alloc = chooseAvailablePlanData.rawCurrentPlanDataAlloc!!.toUpperCase(Locale.getDefault())
                if (alloc.contains("UNLI")) {
                    showNoAvailablePlansPage(ServiceErrorType.ADD_ON_DEVICE)
                } else {
                    showNoAvailablePlansPage(ServiceErrorType.GET_MORE_DATA)
                }
            }
            else
                showNoAvailablePlansPage()
        }
    }

    /**
     * Maps the module to the error type shown on the no-plans screen.
     */
    override fun showNoAvailablePlansPage() {
        var customModule = module

        val serviceErrorType: String
        when (customModule) {
            ServiceModule.UPGRADE_PLAN.name -> serviceErrorType = ServiceErrorType.GET_MORE_DATA.name
            // For MIGRATION, the first failure gives PIN_LOCATION. Once the user has returned here
            // after a failure, onResume has made retryFail at least 1, so the next failure gives
            // GO_TO_HOME.
            ServiceModule.MIGRATION.name -> serviceErrorType = if (retryFail > 0) ServiceErrorType.GO_TO_HOME.name else ServiceErrorType.PIN_LOCATION.name
            else -> serviceErrorType = ServiceErrorType.SEARCH_DIFFERENT_ADDRESS.name
        }

        startActivity(NoAvailablePlansActivity.newIntent(this, customModule, serviceErrorType))
        // Marks that a failure screen was opened, so returning to this activity increments
        // retryFail.
        fromFail = true
    }

    override fun showTransferRequestDialog(toLGetTransferRequestData: ToLGetTransferRequestData?) {

    }

    override fun showTOL() {

    }

    override fun onSuccessMaintenanceCheck(maintenanceData: MaintenanceData?, url: String?) {
    }

    /**
     * A specific error type is honoured only for UPGRADE_PLAN; other modules use the module-based
     * mapping instead.
     */
    override fun showNoAvailablePlansPage(type: ServiceErrorType) {
        if (ServiceModule.UPGRADE_PLAN.name == module)
            startActivity(NoAvailablePlansActivity.newIntent(this, module, type.name))
        else
            showNoAvailablePlansPage()
    }

    override fun onFailMaintenanceCheck(error: String?) {

    }

    override fun showProgressBar() {
        progressDialog.show()
    }

    override fun hideProgressBar() {
        progressDialog.hide()
    }

    /**
     * Permission related
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A granted result re-runs the method that asked, and returns. A denied or empty result
        // falls through to the shared permission screen at the end. An unknown request code
        // returns without doing anything.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_FINE_LOCATION_ENABLE_MAP -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enableMapLocation()
                    return
                }
            }
            REQUEST_FINE_LOCATION_LOCAL -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocalGPSLocation()
                    return
                }
            }
            // For code 5 on API levels below 28, a grant returns without fetching a location,
            // because getGPSLocation needs API 28.
            5 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        getGPSLocation()
                    }
                    return
                }
            }
            else -> return
        }
        // Reached only when one of the three known requests was denied or returned no results.
        PermissionActivity.startActivity(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
    }


    /**
     * GoogleMap related callbacks
     */

    override fun onMapReady(googleMap: GoogleMap?) {
        // The map reference must be stored before enableMapLocation, because it and every marker
        // method dereference googleMap with !!.
        this.googleMap = googleMap
        enableMapLocation()
    }

    /**
     * Also called from markByAddressSecondAttempt as the fallback when geocoding fails. Setting
     * isGPSUsed makes saveAtlasDetails send latLng and ask for confirmation.
     */
    override fun onMyLocationButtonClick(): Boolean {
        isGPSUsed = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getGPSLocation()
        } else {
            getLocalGPSLocation()
        }

        // Returning true consumes the click, so the map does not apply its default my-location
        // camera move; this code places its own marker instead.
        return true
    }

    /**
     * Starting a drag gives manual placement priority over a device fix. It also enables confirm
     * even if nothing had enabled it yet.
     */
    override fun onMarkerDragStart(marker: Marker?) {
        isGPSUsed = false
        val buttonNext = findViewById<Button>(R.id.btn_next)
        buttonNext.isEnabled = true
    }

    override fun onMarkerDrag(marker: Marker?) {
    }

    /**
     * Records the dropped marker and its position, so saveAtlasDetails sends these coordinates and
     * asks for confirmation.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        isGPSUsed = false
        finalMarker = marker
        path = GemaPath(finalMarker!!.position.latitude,finalMarker!!.position.longitude)

    }

    /**
     * Activity life cycle related
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_choose_new_location_map)

        // Parsed first, because the analytics call right below needs campaignCode.
        atlasSerializedData = Gson().fromJson(intent.getStringExtra(AtlasManager.EXTRAS), AtlasSerializedData::class.java)

        PostAnalyticsManager.logAnalytics(atlasSerializedData.campaignCode, EventCategory.ATLAS_KYC, AnalyticsDictionary.ATLAS_KYC_MAP_VIEW,
                ActionEvent.VIEW_LOAD, this)

        // Without this extra, module keeps its default value, ServiceModule.TOL.
        if (intent.hasExtra(EXTRA_MODULE)) module = intent.extras!!.getString(EXTRA_MODULE)!!

        presenter = ChooseALocationMapPresenter.create(this)
        presenter.onAttachedView(this)

        val actionBinding = AtlasMapLocationActivity_SpActionBarBinding(this, presenter)
        // Created here, in onCreate, before any geocoding starts; the first
        // compositeDisposable.add happens after the map callback.
        this.compositeDisposable = CompositeDisposable()

        RxJavaPlugins.setErrorHandler { }
        // The map callback is delivered later on the main thread, so extraAddress below is set
        // before onMapReady starts geocoding it.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        val intent = this.intent
        if (intent != null) {
            val extra = intent.getParcelableExtra<ChooseNewLocationOnMapActivityData>(EXTRA_DATA) as ChooseNewLocationOnMapActivityData
            extraTitle = extra.title
            extraAddress = extra.address

            extraAddressType = extra.addressType
            extraFloorNumber = extra.floorNumber
            extraBuildingName = extra.buildingName
            extraLandmark = extra.landmark

        }

        val tvAddress = findViewById<TextView>(R.id.tv_address)
        tvAddress.text = atlasSerializedData.address

        val btnNext = findViewById<Button>(R.id.btn_next)
        // Confirm stays disabled until a marker is placed or dragged. The throttled click listener
        // helps keep rapid taps from starting overlapping submissions.
        btnNext.isEnabled = false
        btnNext.setOnThrottleClickListener {
            saveAtlasDetails()
        }

        val spannable = SpannableString("Please confirm your location.\nPin your exact location for accuracy.")
        spannable.setSpan(RelativeSizeSpan(0.7f), 28, spannable.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.BLUE), 28, spannable.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tvDesc = findViewById<TextView>(R.id.tv_desc)
        tvDesc.text = spannable

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "Searched for:"

        val tvActionBarTitle = findViewById<TextView>(R.id.tv_action_bar_title)
        tvActionBarTitle.text = "Pin your location"
        btnNext.text = "CONFIRM"
        btnNext.setBackgroundResource(R.drawable.rounded_blue_button)
    }

    override fun onResume() {
        super.onResume()

        // Counts returns to this screen after a no-plans page. showAvailablePlansPage resets the
        // count.
        if (fromFail) {
            retryFail++
        }

        Log.i(TAG, "onResume :: $retryFail")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels pending geocoding and registration calls, so their callbacks do not
        // run after the activity is gone.
        compositeDisposable.dispose()
        // Covers the case where no network fix arrived, since the listener removes itself only
        // after its first update.
        networkLocationListener?.let {
            (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(it)
        }
        networkLocationListener = null
        progressDialog.onDestroy()
        googleMap?.clear()
    }

    /**
     * Called by the action bar's left item, and leaves the screen the same way as the back button,
     * with the exit result.
     */
    fun onClickOptionItemLeft(view: View) {
        onBackPressed()
    }
}
