/*
 * Scans one barcode with the camera, writes its display value into
 * ULSInventoryApplication.scanInfoList at selectedPosition, then goes back. onCreate hides parts
 * of the host activity, and onViewCreated connects a BarcodeDetector to a CameraSource. That
 * source draws on a SurfaceView once the surface exists and camera permission is granted. The
 * detector's processor and every camera start path share the allowScans flag, so only one
 * detection is acted on per start. Camera permission is requested with code 123, and the result
 * either starts the camera or shows a no-permission message.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication

class ScanOrderInfoFieldFragment() : Fragment() {
    /**
     * Cleared on the first non-empty detection so that frames arriving before the posted
     * navigation runs are ignored, and set to true again each time the camera is started.
     */
    private var allowScans: Boolean = true
    /**
     * Both this and cameraSource are assigned in setScanCameraCallBacks and released in onDestroy.
     */
    private lateinit var detector: BarcodeDetector
    private lateinit var cameraSource: CameraSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hides these host views while this screen is open, and nothing in this class makes them
        // visible again.
        activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.visibility =
            View.GONE
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<TextView>(R.id.txtCompanyName)?.visibility = View.GONE
        activity?.findViewById<View>(R.id.divider)?.visibility = View.GONE

        // Required so that onPrepareOptionsMenu is called for this fragment and can hide the
        // notification item.
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The safe call covers a menu that has no such item.
        val item = menu.findItem(R.id.item_notification)
        item?.isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.scan_order_info_field_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScanCameraCallBacks()
    }

    /**
     * Lint is suppressed because each start call here sits behind an explicit CAMERA permission
     * check.
     */
    @SuppressLint("MissingPermission")
    private fun setScanCameraCallBacks() {
        val baseContext = requireActivity().baseContext
        detector =
            BarcodeDetector
                .Builder(baseContext)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build()
        // Each processed camera frame passes through this processor, which runs off the main
        // thread, so UI and navigation work is posted to the view's thread.
        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {
            }

            override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
                if (!allowScans) return
                // Assumes the detector always passes non-null detections.
                val barcodes: SparseArray<Barcode> = detections?.detectedItems!!
                if (barcodes.size() > 0) {
                    // Cleared before posting, so only the first frame with a barcode queues the
                    // stop, store and back steps.
                    allowScans = false
                    val textView: TextView = requireView().findViewById(R.id.scanMsgText)
                    textView.post {
                        cameraSource.stop()
                        // valueAt(0) takes the first entry by index, so when one frame holds
                        // several barcodes only that one is stored.
                        ULSInventoryApplication.scanInfoList[ULSInventoryApplication.selectedPosition] = barcodes.valueAt(0).displayValue
                        activity?.onBackPressed()
                    }
                }
            }
        })


        val baseContext1 = requireActivity().baseContext

        // Feeds camera frames into detector at a requested 50 fps with autofocus, and it does
        // nothing until start is called with a surface holder.
        cameraSource = CameraSource.Builder(baseContext1, detector)
            .setRequestedFps(50.0f)
            .setAutoFocusEnabled(true)
            .build()

        requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).holder
            .addCallback(object : SurfaceHolder.Callback2 {
                // Starts the preview only once the surface exists. Without permission it asks for
                // it with code 123, and onRequestPermissionsResult picks that up.
                override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                    val context = activity!!
                    if (ContextCompat.checkSelfPermission(
                            context.baseContext,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        requireView().findViewById<TextView>(R.id.scanMsgText).visibility =
                            View.INVISIBLE
                        cameraSource.start(surfaceHolder)
                        allowScans = true
                    } else {
                        requestPermissions(arrayOf(Manifest.permission.CAMERA), 123)
                    }
                }

                override fun surfaceChanged(
                    surfaceHolder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int
                ) {
                }

                // Stops the camera when the surface goes away, and surfaceCreated restarts it when
                // the surface returns.
                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    cameraSource.stop()
                }

                override fun surfaceRedrawNeeded(holder: SurfaceHolder) {
                }
            })

        // Tapping the preview restarts the camera and re-arms allowScans, which lets the user scan
        // again. Without permission the tap does nothing.
        requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireActivity().baseContext,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                requireView().findViewById<TextView>(R.id.scanMsgText).visibility =
                    View.INVISIBLE
                // Stopped first so that start always begins from a stopped source.
                cameraSource.stop()
                cameraSource.start(
                    requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).holder
                )
                allowScans = true
            }
        }
        requireView().findViewById<Button>(R.id.btnClose).setOnClickListener {
            activity?.onBackPressed()
        }

    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 123 is the request code used in surfaceCreated.
        if (requestCode == 123) {
            // An empty grantResults means the request was cancelled, and that case falls into the
            // no-permission branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requireView().findViewById<TextView>(R.id.scanMsgText).visibility == View.VISIBLE) {
                    requireView().findViewById<TextView>(R.id.scanMsgText).visibility = View.GONE
                }
                requireView().findViewById<TextView>(R.id.scanMsgText).text =
                    getString(R.string.scan_message)
                // The permission is checked again so that the start below stays guarded.
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                cameraSource.start(
                    requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).holder
                )

                allowScans = true
            } else {
                requireView().findViewById<TextView>(R.id.scanMsgText).text =
                    getString(R.string.scan_message_no_permission)
            }
        }
    }

    /**
     * Frees the detector and the camera, in the order detector release, camera stop, camera
     * release.
     */
    override fun onDestroy() {
        super.onDestroy()
        detector.release()
        cameraSource.stop()
        cameraSource.release()
    }

}
