/*
 * Runs a screen that collects a mobile number and a nickname and submits them to add a member to
 * the group whose id arrives as an intent extra. Text watchers and the image-based terms checkbox
 * set validity flags on the view model and then call checkContinueState. The activity observes the
 * view model's action stream itself, and onChanged turns each action into a button state, a dialog
 * or finishing the screen. The phone book button checks the contacts permission, then opens a
 * contact picker whose result fills the mobile field.
 */
package ph.com.talribex.globeathome.compool

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import io.reactivex.disposables.CompositeDisposable

import java.util.Objects

import kotlinx.android.synthetic.main.activity_add_compool_member.*

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.common.InAppBrowserActivity
import ph.com.talribex.globeathome.compool.model.CompoolAction
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.databinding.ActivityAddCompoolMemberBinding
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.http.model.compool.MemberAddRequest
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.utils.ClickableUrl
import ph.com.talribex.globeathome.utils.TextUtils

/**
 * Acts as both the observer of the view model's actions and the click target for the member
 * events.
 */
class CompoolAddMemberActivity : AppCompatActivity(), Observer<CompoolMemberAction>, CompoolMemberEvent {
    companion object {
        const val EXTRA_GROUP_ID: String = "extra_group_id"
        const val REQUEST_READ_CONTACTS = 1000
        /**
         * Request code for the contact picker, matched in onActivityResult.
         */
        const val PICK_CONTACT = 917
    }

    private lateinit var binding: ActivityAddCompoolMemberBinding
    private lateinit var viewModel: CompoolMemberViewModel

    private var mProgressDialog: ProgressDialogHelper? = null

    /**
     * Handed to the view model factory, so the view model shares this container.
     */
    private val disposable = CompositeDisposable()

    /**
     * Replaced in onCreate by the intent extra, so it is null when the extra is absent, and it is
     * sent unchanged in the add request.
     */
    private var mGroupId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders
                .of(this, CompoolMemberViewModelFactory(this, disposable))
                .get(CompoolMemberViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_compool_member)

        mProgressDialog = ProgressDialogHelper(this)

        mGroupId = intent.getStringExtra(EXTRA_GROUP_ID)

        // The checkbox is an image, so each tap flips the flag and swaps the drawable to match
        // before the button state is rechecked.
        cbTerms.setOnClickListener {
            viewModel.isCheck = !viewModel.isCheck
            cbTerms.setImageResource(if(viewModel.isCheck) R.drawable.checkbox_on else R.drawable.checkbox_off)
            viewModel.checkContinueState()
        }

        binding.etMobile.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
                // Valid only at exactly 11 characters, so "09171234567" passes while 10 or 12
                // characters fail; the prefix is checked separately on send.
                viewModel.isMobileValid = binding.etMobile.text.isNotEmpty() && binding.etMobile.text.length == 11
                viewModel.checkContinueState()
            }
        })

        binding.etNickname.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
                // Any non-empty nickname counts as valid.
                viewModel.isNicknameValid = binding.etNickname.text.isNotEmpty()
                viewModel.checkContinueState()
            }
        })

        // The intent is attached as a link on the trailing "Terms and conditions." phrase and
        // drawn in the call-to-action colour.
        val terms = Intent(this, InAppBrowserActivity::class.java)
        terms.putExtra("key_url", "https://www.acme.example/website-terms-conditions.html")
        terms.putExtra("key_title", "Terms and Conditions")
        TextUtils.applyLinkOnTextAndMakeItBold("By clicking “Add Member” button you agree to Terms and conditions.",
                "Terms and conditions.",
                ClickableUrl(this, terms, false, false),
                tv_terms,
                androidx.core.content.ContextCompat.getColor(this, R.color.button_cta_enabled))

        btnConfirm.setOnClickListener {
            onSendClick()
        }

        btnCancel.setOnThrottleClickListener {
            onCancel()
        }

        btnPhoneBook.setOnThrottleClickListener {
            // Without the contacts permission a dialog offers the app settings; choosing it opens
            // the app details screen in a new task and finishes this activity, so any typed input
            // is dropped, while the cancel choice does nothing.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this@CompoolAddMemberActivity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                DialogUtils.showCompoolDialog(
                        applicationContext,
                        Objects.requireNonNull(this@CompoolAddMemberActivity).supportFragmentManager, "",
                        "Acme Connect app needs to have permission to access your contacts. Go to settings to allow.",
                        "GO TO SETTINGS", object : DialogOnClickListener{
                    override fun onClick() {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    }
                }, "CANCEL", object : DialogOnClickListener {
                    override fun onClick() {

                    }
                }, 0)
                // Stops here so the picker is not launched without permission.
                return@setOnThrottleClickListener
            }
            val contacts = Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI)

            // The chosen contact comes back in onActivityResult under PICK_CONTACT.
            startActivityForResult(contacts, PICK_CONTACT)

        }

        viewModel.action.observe(this, this)
    }

    /**
     * Handles only a successful pick; any failure, such as a null uri, a null cursor or a missing
     * column, is caught and printed, and the mobile field stays as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    val contactData = data?.data
                    val cursor = contentResolver.query(contactData!!, null, null, null, null)!!
                    // Reads the first row's phone flag and contact id, and use closes the cursor
                    // after the read.
                    val (hasPhoneNumber, contactId) = cursor.use {
                        cursor.moveToFirst()

                        Pair(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID)))
                    }

                    // The flag column arrives as a string, "1" when the contact has a number; any
                    // other value leaves the field untouched.
                    if (hasPhoneNumber == "1") {
                        // Fetches every phone row of the picked contact by matching its contact
                        // id.
                        val phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="+contactId,null, null)
                        var phoneNo = ""
                        // The last number of the contact wins; the international prefix becomes the local one
                        while (phones!!.moveToNext()) {
                            phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            phoneNo = phoneNo.replace("+63","0")
                        }
                        phones.close()
                        // Spaces are removed after the loop, so "+63 917 123 4567" becomes "0 917
                        // 123 4567" and then "09171234567", which passes the 11-character check;
                        // other separators such as dashes are kept.
                        phoneNo = phoneNo.replace(" ","")
                        // Setting the text fires the mobile watcher, so isMobileValid and the
                        // button state are recomputed.
                        et_mobile.text = Editable.Factory.getInstance().newEditable(phoneNo)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The view model's prefix check decides whether a request is made at all; on failure a dialog
     * is shown and no request is sent.
     */
    override fun onSendClick() {
        val number = binding.etMobile.text.toString()
        if (viewModel.isValidPrefix(number)) {
            // The dialog stays up until an action from the view model hides it in onChanged.
            mProgressDialog?.show()
            // The request carries the add-member action code, the logged-in user id, the raw
            // number, the group id and the nickname.
            viewModel.addMember(
                MemberAddRequest(
                    CompoolAction.ADD_MEMBER.action,
                    LoginStatePrefs.getCurrentUserId(),
                    binding.etMobile.text.toString(),
                    mGroupId,
                    binding.etNickname.text.toString()

                )
            )
        } else {
            DialogUtils.showOK(this, supportFragmentManager, "Sorry, $number, is not a Acme or Zenith number.", "", getString(R.string.ok), null)
        }

    }

    /**
     * Opens the same terms page as the inline link, but without a title extra.
     */
    override fun onTermsAndConditionClick() {
        val i = Intent(this, InAppBrowserActivity::class.java)
        i.putExtra("key_url", "https://www.acme.example/website-terms-conditions.html")
        startActivity(i)
    }

    /**
     * Cancel behaves exactly like the back button.
     */
    override fun onCancel() {
        onBackPressed()
    }

    /**
     * Every outcome branch except the button state hides the progress dialog shown by onSendClick.
     */
    override fun onChanged(action: CompoolMemberAction?) {
        when (action) {
            is CompoolMemberAction.ConfirmButtonState -> {
                // Mirrors the view model's decision on whether the form may be submitted.
                btnConfirm.isEnabled = action.isEnabled
            }
            is CompoolMemberAction.AlreadyPartOfExistingGroup -> {
                mProgressDialog?.hide()
                DialogUtils.showOK(
                        this,
                        supportFragmentManager,
                        "Sorry, ${action.number}, already is an existing member for  group promo.",
                        "", getString(R.string.ok), null)
            }
            is CompoolMemberAction.SuccessAddMember -> {
                mProgressDialog?.hide()
                // Success simply closes the screen, returning to the previous one.
                finish()
            }
            is CompoolMemberAction.NotDefinedOnSource -> {
                mProgressDialog?.hide()
                DialogUtils.showOK(
                        this,
                        supportFragmentManager,
                        "Sorry, ${action.number}, is not a Acme or Zenith number.",
                        "", getString(R.string.ok), null)
            }
            is CompoolMemberAction.UnknownError -> {
                mProgressDialog?.hide()
                // Network failures get their own dialog and return early; every other error falls
                // through to the generic request error dialog.
                if (ResponseUtil.isNetworkError(action.throwable)) {
                    DialogUtils.showNetworkError(this, supportFragmentManager)
                    return
                }

                DialogUtils.showRequestError(this, supportFragmentManager)
            }
            // A null action is ignored.
            null -> {}
        }
    }
}
