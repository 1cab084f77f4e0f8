/*
 * Shows one session item for editing in a count session and writes the edited ROP, max, bin, QOH,
 * notes and line CSD values back to it through EditItemViewModel. The item is loaded by the id in
 * the navigation arguments. updateUiWithSessionItem then fills the views and wires the save,
 * notes, CSD and QOH handlers. A QOH change goes through a confirm prompt and then
 * StockQuantityDialogFragment, whose result returns in onActivityResult and updates either the
 * total or the tapped lot. Bin and CSD edits share one value dialog built by createDialog; its
 * scan icon swaps the form for a camera view, and the first barcode read fills the dialog's field
 * and restores the form.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.edititem

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.adapters.CSDAdapter
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.dialogs.StockQuantityDialogFragment
import com.brironia.mobile.android.ulsinventory.dialogs.ViewNotesDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.persistence.entity.Lot
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem
import com.brironia.mobile.android.ulsinventory.responses.CsdField
import com.brironia.mobile.android.ulsinventory.responses.CsdValueStatus
import com.brironia.mobile.android.ulsinventory.utils.hideKeyboard

import dagger.android.support.AndroidSupportInjection

import kotlinx.android.synthetic.main.item_level_csd_select_field_value_layout.view.*
import kotlinx.android.synthetic.main.stock_edit_chg_qoh.view.*
import kotlinx.android.synthetic.main.stock_edit_item_cs_fragment.*

import javax.inject.Inject

/**
 * Also handles lot quantity taps, since it is passed to EditItemLotListAdapter as its
 * EditItemLotListAdapterHandler.
 */
class EditItemCsFragment : Fragment(), EditItemLotListAdapterHandler {

	/**
	 * Rebuilt by createDialog for each bin or CSD edit; showScanScreen dismisses it and
	 * updateViewsVisibility shows it again, so a scan result always lands in the dialog that was
	 * made last.
	 */
	private lateinit var alertDialog: AlertDialog
	/**
	 * Content view of alertDialog; the barcode callback writes the scanned text into its
	 * et_user_field_value.
	 */
	internal lateinit var alertLayout: View
	private val args: EditItemCsFragmentArgs by navArgs()

	@Inject
	lateinit var userSharedPrefs: TFSUserSharedPreferences

	private lateinit var listAdapter: EditItemLotListAdapter
	private lateinit var editItemViewModel: EditItemViewModel
	private lateinit var cameraSource: CameraSource
	private lateinit var detector: BarcodeDetector
	private lateinit var csdAdapter : CSDAdapter

	/**
	 * Set once the item loads; displayQohDialogFragment and onActivityResult read it with !!, so
	 * they rely on the load having finished.
	 */
	private var sessionItem: SessionItem? = null
	private var stockQuantityDialogFragment: StockQuantityDialogFragment? = null
	/**
	 * Lot whose quantity dialog is open; null means the QOH edit targets the item total. It is
	 * cleared after every dialog result.
	 */
	private var lotToEdit: Lot? = null
	/**
	 * Gate so only the first frame that contains a barcode is handled; it is set again whenever
	 * the camera starts.
	 */
	private var allowScans = true

	override fun onAttach(context: Context) {
		AndroidSupportInjection.inject(this)
		// Needed for onPrepareOptionsMenu to be called for this fragment.
		setHasOptionsMenu(true)
		super.onAttach(context)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		(activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.stock_edit_item_cs_title)
		// Scoped to this fragment, so the view model lasts only as long as this screen.
		editItemViewModel = ViewModelProvider(this).get(EditItemViewModel::class.java)
		(activity as HomeActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(1).isChecked = true
		return inflater.inflate(R.layout.stock_edit_item_cs_fragment, container, false).rootView
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		view.setOnClickListener { hideKeyboard() }
		super.onViewCreated(view, savedInstanceState)
		// The lot adapter gets the COUNT session type and this fragment as its tap handler.
		listAdapter = EditItemLotListAdapter(requireContext(), this, ScanSession.Types.COUNT.value)
		lotRecyclerView.adapter = listAdapter
		lotRecyclerView.layoutManager = LinearLayoutManager(context)

		// The view model answers through a callback, which is moved onto the UI thread before
		// views are touched; the !! assumes an item exists for the id.
		editItemViewModel.getSessionItem(args.sessionItemId) { sessionItem ->
			requireActivity().runOnUiThread { updateUiWithSessionItem(sessionItem!!) }
		}

		cancelButton.setOnClickListener {
			(activity as HomeActivity).onBackPressed()
		}
		// Must run after the view exists, since it looks up the camera surface with view!!.
		setScanCameraCallBacks()
		setClickListenerForBin()
	}

	private fun setClickListenerForBin() {
		binValue.setOnClickListener {
			createDialog()
			// Limits a bin to 25 characters.
			val fArray = arrayOfNulls<InputFilter>(1)
			fArray[0] = InputFilter.LengthFilter(25)
			alertLayout.et_user_field_value.filters = fArray
			alertLayout.tv_field_label.text = context?.getString(R.string.bin_label)
			alertLayout.et_user_field_value.setText(binValue.text.toString())
			alertLayout.replenish_line_csd_icn_scan.setOnClickListener {
				showScanScreen()
			}

			alertLayout.tv_ok.setOnClickListener {
				alertDialog.dismiss()
				binValue.text = alertLayout.et_user_field_value.text.toString()
			}
			alertLayout.tv_applicable_all_items.visibility = View.GONE

			alertLayout.tv_cancel.setOnClickListener {
				alertDialog.dismiss()
			}

			// OK stays disabled while the field is empty, so the dialog cannot store an empty bin.
			alertLayout.tv_ok.isEnabled = false
			alertLayout.et_user_field_value.addTextChangedListener(object : TextWatcher {

				override fun afterTextChanged(s: Editable?) {
					val enteredValue = s.toString()
					alertLayout.tv_ok.isEnabled = enteredValue.isNotEmpty()
				}

				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
					// ignore
				}

				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					// ignore
				}
			})
			alertDialog.show()
		}
	}

	/**
	 * Asks for confirmation before a QOH change; only Yes opens the quantity dialog, passing the
	 * lot through unchanged.
	 */
	private fun displayQohDialogPrompt(lotToEdit: Lot?) {
		val dialogView = LayoutInflater.from(context).inflate(R.layout.stock_edit_chg_qoh, null)
		val qohType = "QOH"
		dialogView.chgQOHDialogTitle.text = getString(R.string.stock_edit_chg_qoh_title, qohType)
		dialogView.chgQOHDialogDescription.text = getString(R.string.stock_edit_chg_qoh_msg, qohType)

		val alert = AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show()
		dialogView.btnChgQOHNo.setOnClickListener {
			alert.dismiss()
		}
		dialogView.btnChgQOHYes.setOnClickListener {
			alert.dismiss()
			displayQohDialogFragment(lotToEdit)
		}
	}

	private fun displayQohDialogFragment(lot: Lot?) {
		lotToEdit = lot
		// total QOH is used as default value if no lot is given
		val totalQOH = qohValue.text.toString().takeIf { it.isNotBlank() } ?: ""
		// Sums every lot of the item, the edited one included; a null or non-numeric lot quantity
		// counts as 0.
		val otherLotsTotalQOH = sessionItem!!.lots.sumOf { it.qoh?.toIntOrNull() ?: 0 }
		val thisLotsQOH = lot?.qoh ?: 0.toString() // get QOH from provided lot or default to zero
		// Adding the edited lot back cancels its share of the sum, so the cap keeps all lots
		// together at most 999,999. Example: lots of 5 and 10, editing the 5: 5 + 999,999 - 15 =
		// 999,989, and 10 + 999,989 = 999,999. For the total with no lots the cap is 999,999.
		val maxQOH = (thisLotsQOH.toInt() + 999_999 - otherLotsTotalQOH)

		sessionItem?.let {
			val stockCode = partNumberValue.text.toString()
			val primaryUnit = it.uom
			// uomAlt and desc must be non-null here, or the !! throws.
			val alternateUnit = it.uomAlt!!
			val conversionFactor = it.convFactor.toString()
			val qoh = lot?.qoh ?: totalQOH
			val htsCategory = it.lotControlled
			val description = it.desc!!
			val isEditing = lot != null
			val lotNumber = lot?.lotNumber ?: ""
			// The lot number is shown only when a lot is edited; the starting quantity is that
			// lot's QOH, or the total currently shown.
			stockQuantityDialogFragment = StockQuantityDialogFragment.newInstance(primaryUnit, alternateUnit, conversionFactor, qoh, stockCode, htsCategory, lotNumber, description, isLotNumDisplay = isEditing, iRIMSUOM = it.iRIMSUOM, maxQty = maxQOH)
			// Request code -10; the branch in onActivityResult is chosen by the result code the
			// dialog sends back.
			stockQuantityDialogFragment?.setTargetFragment(this@EditItemCsFragment, -10)
			stockQuantityDialogFragment?.show(parentFragmentManager, "")
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// -10: new total QOH, -20: QOH of the edited lot
		when (resultCode) {
			-10 -> {
				val qohFromDialog = data?.getStringExtra("QOH_DIALOG_FRAGMENT_TARGET_DATA")
				if (qohFromDialog != null) {
					qohValue.setText(qohFromDialog)
				}
			}
			-20 -> {
				val qohFromDialog = data?.getStringExtra("QOH_DIALOG_FRAGMENT_TARGET_DATA")
				// Needs both a value and the lot that displayQohDialogFragment kept pending.
				if (!qohFromDialog.isNullOrEmpty() && lotToEdit != null) {
					lotToEdit!!.qoh = qohFromDialog
					listAdapter.notifyDataSetChanged()

					// also update total QOH to reflect lots total
					val totalQOH = sessionItem!!.lots.sumOf { it.qoh?.toIntOrNull() ?: 0 }
					qohValue.setText(totalQOH.toString())
				}
			}
		}
		// reset the lot being edited
		lotToEdit = null
	}

	private fun updateUiWithSessionItem(sessionItem: SessionItem) {
		this.sessionItem = sessionItem

		// The CSD list and its edit flow are set up only when the item has CSDs; csdAdapter is not
		// used outside this block.
		if (sessionItem.csdList.isNotEmpty()) {
			csdAdapter = CSDAdapter()
			// Emits the position of the tapped CSD row; it is observed with the view lifecycle, so
			// observation stops when the view is destroyed.
			csdAdapter.getSelectedItemCSDLiveData().observe(viewLifecycleOwner, {
				val csd = sessionItem.csdList[it]
				var lineCSD: CsdField? = null
				val accountcsdfList = args.selectedAccount.lineCsdFields
				// Finds the account's line CSD definition with the same label; if several match,
				// the last one wins.
				for (i in accountcsdfList) {
					if (csd.label == i.label) {
						lineCSD = i
					}
				}
				val editLineCSDalertDialog = DisplayAlertDialog.newInstance(
						getString(R.string.edit_line_csd_dialog_title, csd.label),
						getString(R.string.edit_line_csd_dialog_message, csd.label),
						getString(R.string.dialogNo),
						getString(R.string.dialogYes),
						false
				)
				editLineCSDalertDialog.clickListener = View.OnClickListener { _ ->
					createDialog()
					alertLayout.tv_applicable_all_items.visibility = View.GONE
					alertLayout.et_user_field_value.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
					alertLayout.et_user_field_value.setText(csd.value)
					alertLayout.tv_ok.setOnClickListener {
						alertDialog.dismiss()
						val value = alertLayout.et_user_field_value.text.toString()
						// With no matching definition, any value is stored as valid. So a
						// non-VALID status always has lineCSD set, which the !! below relies on.
						val status = lineCSD?.validate(value) ?: CsdValueStatus.VALID
						if (status == CsdValueStatus.VALID) {
							// Writes into the item's own CSD entry, which reaches the view model
							// only when handleSave saves the whole item.
							csd.value = alertLayout.et_user_field_value.text.toString()
							csdAdapter.notifyDataSetChanged()
						} else {
							itemCSDFieldValidation(lineCSD!!, status, value)
						}
					}
					alertLayout.tv_cancel.setOnClickListener {
						alertDialog.dismiss()
					}
					alertLayout.replenish_line_csd_icn_scan.setOnClickListener {
						showScanScreen()
					}

					alertDialog.show()
					alertLayout.tv_field_label.text = csd.label
					// Shows the CSD mask as the format hint.
					alertLayout.et_user_field_value.hint = requireContext().getString(R.string.stock_csd_format_prefix, csd.mask)
					alertLayout.et_user_field_value.addTextChangedListener(object : TextWatcher {
						override fun afterTextChanged(s: Editable?) {
							val value = s.toString()
							val lineCSD = lineCSD ?: return

							val status = lineCSD.validate(value)
							val valueLength = s.toString().length
							// A length different from the mask's disables OK, unless the value is
							// empty and the field is optional. Example: a 5-character mask with
							// "AB" disables OK, while "" on an optional field goes on to
							// validation.
							if (lineCSD.mask?.length != valueLength && (lineCSD.required || s.toString() != "")) {
								alertLayout.tv_ok.isEnabled = false
								return
							}
							// If the length matches but the status is not VALID, OK keeps its
							// previous state.
							if (status === CsdValueStatus.VALID) {
								alertLayout.tv_ok.isEnabled = true
							}
						}

						override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
						}

						override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
						}

					})
				}
				editLineCSDalertDialog.show(childFragmentManager, "")
			})

			// Attach CSDAdapter to RecyclerView.
			csdRecyclerView.adapter = csdAdapter
			csdAdapter.setItemCSDFieldList(sessionItem.csdList)
		}
		// Description if set or combination of partNumber and UOM.
		if (sessionItem.desc != null) {
			itemDescValue.text = sessionItem.desc
		} else {
			// Example: part "X1" with UOM "EA" gives "X1 - EA".
			itemDescValue.text = String.format("%s - %s", sessionItem.partNumber, sessionItem.uom)
		}

		partNumberValue.text = sessionItem.partNumber
		mfrNumberValue.text = sessionItem.mfrPartNumber
		// UOM is view only
		uomValue.isEnabled = false
		uomValue.text = sessionItem.uom
		ropValue.setText(sessionItem.rop.toString())
		// Access feature 3 of the site stockroom enables ROP, max and bin editing together.
		ropValue.isEnabled = (activity as HomeActivity).siteStockroom.accessFeatures[3].enabled
		maxValue.setText(sessionItem.max.toString())
		maxValue.isEnabled = (activity as HomeActivity).siteStockroom.accessFeatures[3].enabled
		binValue.text = sessionItem.bin
		binValue.isEnabled = (activity as HomeActivity).siteStockroom.accessFeatures[3].enabled
		qohValue.setText(sessionItem.qoh.toString())

		//if user enter values and press save button
		saveButton.setOnClickListener {
			handleSave(sessionItem)
		}

		// view and edit the item notes
		editViewNotesBtn.setOnClickListener {
			// A blank note becomes an empty string, so a non-null value can go to the dialog.
			if (sessionItem.notes.isNullOrBlank()) {
				sessionItem.notes = ""
			}
			val note = ViewNotesDialog.newInstance(sessionItem.notes!!)
			note.show(childFragmentManager, "")
			// The dialog passes its EditText as the clicked view; the text is kept on the item and
			// saved only with it.
			note.clickListener = View.OnClickListener {
				sessionItem.notes = (it as EditText).text.toString()
			}

		}
		listAdapter.setLots(sessionItem.lots)

		// Without lots, QOH is edited directly as the item total. With lots it becomes a bold,
		// read-only total with no click handler, and changes go lot by lot through
		// handleLotQtyTapped.
		if (sessionItem.lots.isEmpty()) {
			qohValue.setOnClickListener {
				displayQohDialogPrompt(null)
			}
		} else {
			qohLabel.text = getString(R.string.stock_edit_item_cs_total_qoh)
			qohLabel.setTypeface(null, Typeface.BOLD)
			qohValue.background = null
			qohValue.setTypeface(null, Typeface.BOLD)
		}
	}

	/**
	 * Dismisses the value dialog and hides the toolbar, the navigation and every form view so the
	 * camera layout fills the screen. updateViewsVisibility undoes exactly this set, so a view
	 * added to one list must also be added to the other.
	 */
	private fun showScanScreen() {
		alertDialog.dismiss()
		activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.visibility = View.GONE
		activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
		activity?.findViewById<TextView>(R.id.txtCompanyName)?.visibility = View.GONE
		activity?.findViewById<View>(R.id.divider)?.visibility = View.GONE
		val orgVisibilityView = View.GONE
		lotRecyclerView.visibility = orgVisibilityView
		uomLabel.visibility = orgVisibilityView
		mfrNumberValue.visibility = orgVisibilityView
		partNumberValue.visibility = orgVisibilityView
		csdRecyclerView.visibility = orgVisibilityView
		mfrNumberLabel.visibility = orgVisibilityView
		partNumberLabel.visibility = orgVisibilityView
		editViewNotesBtn.visibility = orgVisibilityView
		itemDescValue.visibility = orgVisibilityView
		binLabel.visibility = orgVisibilityView
		ropLabel.visibility = orgVisibilityView
		maxLabel.visibility = orgVisibilityView
		qohLabel.visibility = orgVisibilityView
		uomValue.visibility = orgVisibilityView
		binValue.visibility = orgVisibilityView
		ropValue.visibility = orgVisibilityView
		maxValue.visibility = orgVisibilityView
		qohValue.visibility = orgVisibilityView
		cancelButton.visibility = orgVisibilityView
		saveButton.visibility = orgVisibilityView
		csdScanLayout.visibility = View.VISIBLE
	}

	/**
	 * Replaces both alertDialog and alertLayout; callers set their listeners on the new layout
	 * before showing it. It is not cancelable, so it closes only through its own buttons or the
	 * scan icon.
	 */
	private fun createDialog() {
		val builder = AlertDialog.Builder(requireContext())
		alertDialog = builder.create()
		val inflater = LayoutInflater.from(context)
		alertLayout = inflater.inflate(R.layout.item_level_csd_select_field_value_layout, null)
		alertDialog.setView(alertLayout)
		alertDialog.setCancelable(false)
	}

	private fun handleSave(sessionItem: SessionItem) {
		// QOH must hold integer text here, since toInt throws on anything else. A blank ROP or max
		// counts as 0, as on the count screen; one too large for an Int keeps its previous value.
		sessionItem.rop = ropValue.text.toString().ifEmpty { "0" }.toIntOrNull() ?: sessionItem.rop
		sessionItem.max = maxValue.text.toString().ifEmpty { "0" }.toIntOrNull() ?: sessionItem.max
		sessionItem.qoh = qohValue.text.toString().toInt()
		sessionItem.bin = binValue.text.toString()
		// The callback may arrive off the main thread, so going back is posted to the UI thread.
		editItemViewModel.saveSessionItem(sessionItem) {
			requireActivity().runOnUiThread {
				(activity as HomeActivity).onBackPressed()
			}
		}
	}

	/**
	 * A tapped lot goes through the same confirm prompt as the total.
	 */
	override fun handleLotQtyTapped(lot: Lot) {
		displayQohDialogPrompt(lot)
	}

	/**
	 * Turns a failed status into its message, and any other status leaves the message empty. The
	 * alert only dismisses itself, so the rejected value is dropped and the CSD keeps its old
	 * value.
	 */
	private fun itemCSDFieldValidation(itemCSD: CsdField, csdValueStatus: CsdValueStatus, value: String) {
		var messageToDisplay = ""
		when (csdValueStatus) {
			CsdValueStatus.PATTERN_MISMATCH -> messageToDisplay = requireContext().getString(R.string.csd_validation_failed_msg, itemCSD.label, itemCSD.mask)
			CsdValueStatus.OVER_MAX -> messageToDisplay = requireContext().getString(R.string.over_max, value, itemCSD.maxValue)
			CsdValueStatus.UNDER_MIN -> messageToDisplay = requireContext().getString(R.string.under_min, value, itemCSD.minValue)
			CsdValueStatus.WRONG_LENGTH -> messageToDisplay = requireContext().getString(R.string.wrong_length, value, itemCSD.length)
			CsdValueStatus.NOT_IN_LIST -> messageToDisplay = requireContext().getString(R.string.not_in_list, value)
			else -> {
			}
		}
		val validationAlert = DisplayAlertDialog.newInstance(requireContext().getString(R.string.csd_validation_failed_title), messageToDisplay, requireContext().getString(R.string.dialogCancel), requireContext().getString(R.string.dialogOk), true)
		validationAlert.clickListener = View.OnClickListener {
			validationAlert.dismiss()
		}
		validationAlert.show(childFragmentManager, "")
	}

	private fun setScanCameraCallBacks() {
		// Reads every barcode format.
		detector = BarcodeDetector.Builder(requireActivity().baseContext).setBarcodeFormats(Barcode.ALL_FORMATS).build()
		detector.setProcessor(object : Detector.Processor<Barcode> {
			override fun release() {
			}

			// The Vision processor calls this off the UI thread, so view work is posted through
			// scanMsgText.
			override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
				if (allowScans) {
					val scannedResult: SparseArray<Barcode> = detections?.detectedItems!!
					if (scannedResult.size() > 0) {
						// Cleared before posting, so later frames are ignored until the camera is
						// restarted.
						allowScans = false
						requireView().findViewById<TextView>(R.id.scanMsgText).post {
							updateViewsVisibility()
							// Restores the form and dialog first, then fills the field with the
							// first barcode's text; setText also runs the field's text watcher.
							alertLayout.et_user_field_value.setText(scannedResult.valueAt(0).displayValue)
						}
					}
				}
			}
		})
		// Requests 50 fps with autofocus.
		cameraSource = CameraSource.Builder(requireActivity().baseContext, detector).setRequestedFps(50f).setAutoFocusEnabled(true).build()
		view!!.findViewById<SurfaceView>(R.id.surfaceViewBarcode).holder.addCallback(object : SurfaceHolder.Callback2 {

			override fun surfaceCreated(holder: SurfaceHolder) {
				// The camera starts only with permission. Otherwise permission is requested with
				// code 123, and the camera waits for the next surface creation or a tap.
				if (ContextCompat.checkSelfPermission(requireActivity().baseContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
					requireView().findViewById<TextView>(R.id.scanMsgText).visibility = View.INVISIBLE
					cameraSource.start(holder)
					allowScans = true
				} else {
					val permissions = arrayOf(Manifest.permission.CAMERA)
					requestPermissions(permissions, 123)
				}
			}

			override fun surfaceDestroyed(holder: SurfaceHolder) {
				cameraSource.stop()
			}

			override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

			override fun surfaceRedrawNeeded(holder: SurfaceHolder) {}

		})

		// Tapping the preview restarts the camera and accepts scans again, for example after a
		// read.
		requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).setOnClickListener {
			if (ContextCompat.checkSelfPermission(requireActivity().baseContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				requireView().findViewById<TextView>(R.id.scanMsgText).visibility = View.INVISIBLE
				cameraSource.stop()
				cameraSource.start(requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).holder)
				allowScans = true
			}
		}

		// Leaves the scan screen without a result, so the dialog text stays as it was.
		btnClose.setOnClickListener {
			updateViewsVisibility()
		}

	}


	/**
	 * Stops the camera and brings back the dialog and every view that showScanScreen hid.
	 */
	private fun updateViewsVisibility() {
		cameraSource.stop()
		requireView().findViewById<TextView>(R.id.scanMsgText).visibility = View.VISIBLE
		alertDialog.show()
		activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.visibility = View.VISIBLE
		activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.VISIBLE
		activity?.findViewById<TextView>(R.id.txtCompanyName)?.visibility = View.VISIBLE
		activity?.findViewById<View>(R.id.divider)?.visibility = View.VISIBLE
		csdScanLayout.visibility = View.GONE
		val orgVisibilityView = View.VISIBLE
		lotRecyclerView.visibility = orgVisibilityView
		uomLabel.visibility = orgVisibilityView
		mfrNumberValue.visibility = orgVisibilityView
		partNumberValue.visibility = orgVisibilityView
		csdRecyclerView.visibility = orgVisibilityView
		mfrNumberLabel.visibility = orgVisibilityView
		partNumberLabel.visibility = orgVisibilityView
		editViewNotesBtn.visibility = orgVisibilityView
		itemDescValue.visibility = orgVisibilityView
		binLabel.visibility = orgVisibilityView
		ropLabel.visibility = orgVisibilityView
		maxLabel.visibility = orgVisibilityView
		qohLabel.visibility = orgVisibilityView
		uomValue.visibility = orgVisibilityView
		binValue.visibility = orgVisibilityView
		ropValue.visibility = orgVisibilityView
		maxValue.visibility = orgVisibilityView
		qohValue.visibility = orgVisibilityView
		cancelButton.visibility = orgVisibilityView
		saveButton.visibility = orgVisibilityView
	}

	override fun onDestroyView() {
		// Also releases the barcode detector attached to the camera source.
		cameraSource.release()
		super.onDestroyView()
	}

	override fun onPrepareOptionsMenu(menu: Menu) {
		super.onPrepareOptionsMenu(menu)
	// The item may be absent from the menu, hence the safe call.
	val menuItem = menu.findItem(R.id.item_notification)
		menuItem?.isVisible = false
	}
}
