package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers.io
import java.util.Locale
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaPath
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.maintenance.MaintenanceData
import ph.com.talribex.globeathome.serviceability.ServiceErrorType
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestData
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseAvailablePlanData
import ph.com.talribex.globeathome.serviceability.presentation.presenter.ChooseALocationMapPresenter
import ph.com.talribex.globeathome.serviceability.presentation.view.ChooseALocationMapView

/**
 * Pins the address from the location form (TOL, MIGRATION, UPGRADE_PLAN) on the map, then asks
 * for the plans there: a house by the pinned point, a building by its name and floor. The plans
 * page, or the no-plans page, follows.
 */
class ChooseNewLocationOnMapActivity : AppCompatActivity(),
        OnMapReadyCallback,
        GoogleMap.OnMarkerDragListener, ChooseALocationMapView {
    lateinit var presenter: ChooseALocationMapPresenter

    private val compositeDisposable = CompositeDisposable()
    private val progressDialog by lazy { ProgressDialogHelper(this) }
    private var googleMap: GoogleMap? = null
    private lateinit var extraData: ChooseNewLocationOnMapActivityData
    private var module: String = ServiceModule.TOL.name
    private var contactPerson = ""
    private var contactNumber = ""
    private var psgcCode = ""
    private var isHouse = true
    private var fromBTS = false

    /**
     * Set once a marker is placed, and moved with it; Next stays disabled until then.
     */
    private var path: GemaPath? = null

    companion object {
        const val EXTRA_DATA = "EXTRA_DATA"
        const val EXTRA_MODULE = "EXTRA_MODULE"
        private const val EXTRA_CONTACT_PERSON = "EXTRA_CONTACT_PERSON"
        private const val EXTRA_CONTACT_NUMBER = "EXTRA_CONTACT_NUMBER"
        private const val EXTRA_PSGC_CODE = "EXTRA_PSGC_CODE"
        private const val EXTRA_IS_HOUSE = "EXTRA_IS_HOUSE"
        private const val EXTRA_BTS = "EXTRA_BTS"

        /**
         * The result codes for the caller: exit for a normal back press, and error when the
         * address can't be found on the map.
         */
        const val RESULT_CODE_EXIT = 16001
        const val RESULT_CODE_ERROR = 16002

        @JvmStatic
        fun newIntent(context: Context, module: String, chooseNewLocationOnMapActivityData: ChooseNewLocationOnMapActivityData): Intent =
                newIntent(context, module, chooseNewLocationOnMapActivityData, "", "", "", true, false)

        @JvmStatic
        fun newIntent(context: Context, module: String, chooseNewLocationOnMapActivityData: ChooseNewLocationOnMapActivityData,
                      contactPerson: String, contactNumber: String, psgcCode: String, isHouse: Boolean, fromBTS: Boolean): Intent {
            val intent = Intent(context, ChooseNewLocationOnMapActivity::class.java)
            intent.putExtra(EXTRA_DATA, chooseNewLocationOnMapActivityData)
            intent.putExtra(EXTRA_MODULE, module)
            intent.putExtra(EXTRA_CONTACT_PERSON, contactPerson)
            intent.putExtra(EXTRA_CONTACT_NUMBER, contactNumber)
            intent.putExtra(EXTRA_PSGC_CODE, psgcCode)
            intent.putExtra(EXTRA_IS_HOUSE, isHouse)
            intent.putExtra(EXTRA_BTS, fromBTS)
            return intent
        }
    }

    /**
     * A house is looked up by the pinned point, a building by its name and floor.
     */
    private fun checkAvailablePlans() {
        if (extraData.addressType == AddressType.BUILDING.value) {
            presenter.getPlansBuilding(extraData.buildingName ?: "", extraData.floorNumber ?: "", module)
        } else {
            presenter.getPlansHouse(path!!.lat, path!!.lng, module)
        }
    }

    /**
     * An address the geocoder can't place closes the screen with RESULT_CODE_ERROR.
     */
    private fun markByAddress() {
        compositeDisposable.add(Single.fromCallable {
            val addressList = Geocoder(this, Locale.getDefault()).getFromLocationName(extraData.address, 1)
            addressList!![0]}
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe({
                    markerOnMap(LatLng(it.latitude, it.longitude))
                }, {
                    setResult(RESULT_CODE_ERROR)
                    finish()
                }))
    }

    /**
     * Keeps one draggable marker on the map, and the path with it.
     */
    private fun markerOnMap(position: LatLng) {
        val map = googleMap ?: return
        map.clear()
        map.addMarker(MarkerOptions().draggable(true).position(position))
        map.moveCamera(CameraUpdateFactory.newLatLng(position))
        map.setOnMarkerDragListener(this)
        path = GemaPath(position.latitude, position.longitude)
        findViewById<Button>(R.id.btn_next).isEnabled = true
    }

    override fun onBackPressed() {
        setResult(RESULT_CODE_EXIT)
        finish()
    }

    override fun showErrorDialog(throwable: Throwable) {
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, supportFragmentManager)
        } else {
            DialogUtils.showRequestError(this, supportFragmentManager)
        }
    }

    override fun showAvailablePlansPage(chooseAvailablePlanData: ChooseAvailablePlanData) {
        val landmark = if (extraData.landmark.isEmpty()) "-" else extraData.landmark
        startActivity(ChooseAvailablePlanActivity.newIntent(this, module, extraData.address, landmark, chooseAvailablePlanData, path!!,
                contactPerson, contactNumber, psgcCode, isHouse, fromBTS))
    }

    override fun showNoAvailablePlansPage() {
        val serviceErrorType = when (module) {
            ServiceModule.UPGRADE_PLAN.name -> ServiceErrorType.GET_MORE_DATA
            ServiceModule.MIGRATION.name -> ServiceErrorType.PIN_LOCATION
            else -> ServiceErrorType.SEARCH_DIFFERENT_ADDRESS
        }
        showNoAvailablePlansPage(serviceErrorType)
    }

    override fun showNoAvailablePlansPage(type: ServiceErrorType) {
        startActivity(NoAvailablePlansActivity.newIntent(this, module, type.name, fromBTS))
    }

    override fun showTransferRequestDialog(toLGetTransferRequestData: ToLGetTransferRequestData?) {
    }

    override fun showTOL() {
    }

    override fun onSuccessMaintenanceCheck(maintenanceData: MaintenanceData?, module: String?) {
    }

    override fun onFailMaintenanceCheck(module: String?) {
    }

    override fun showProgressBar() {
        progressDialog.show()
    }

    override fun hideProgressBar() {
        progressDialog.hide()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        markByAddress()
    }

    override fun onMarkerDragStart(marker: Marker) {
    }

    override fun onMarkerDrag(marker: Marker) {
    }

    override fun onMarkerDragEnd(marker: Marker) {
        path = GemaPath(marker.position.latitude, marker.position.longitude)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_new_location_map)

        extraData = intent.getParcelableExtra<ChooseNewLocationOnMapActivityData>(EXTRA_DATA) as ChooseNewLocationOnMapActivityData
        module = intent.getStringExtra(EXTRA_MODULE) ?: ServiceModule.TOL.name
        contactPerson = intent.getStringExtra(EXTRA_CONTACT_PERSON) ?: ""
        contactNumber = intent.getStringExtra(EXTRA_CONTACT_NUMBER) ?: ""
        psgcCode = intent.getStringExtra(EXTRA_PSGC_CODE) ?: ""
        isHouse = intent.getBooleanExtra(EXTRA_IS_HOUSE, true)
        fromBTS = intent.getBooleanExtra(EXTRA_BTS, false)

        presenter = ChooseALocationMapPresenter.create(this)
        presenter.onAttachedView(this)
        presenter.setFromBTS(fromBTS)
        ChooseNewLocationOnMapActivity_SpActionBarBinding(this, presenter)
        presenter.updateActionBarTitle(module)

        findViewById<TextView>(R.id.tv_action_bar_title).text = extraData.title
        findViewById<TextView>(R.id.tv_title).text = "Searched for:"
        findViewById<TextView>(R.id.tv_address).text = extraData.address
        findViewById<TextView>(R.id.tv_desc).text = "Pin your exact location for accuracy."

        val btnNext = findViewById<Button>(R.id.btn_next)
        btnNext.isEnabled = false
        btnNext.setOnThrottleClickListener {
            checkAvailablePlans()
        }

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        presenter.onDettachedView()
        progressDialog.onDestroy()
        googleMap?.clear()
    }

    fun onClickOptionItemLeft(view: View) {
        onBackPressed()
    }
}
