/*
 * Puts one eco-driving detail point on a map, with a marker and the location name shown as the
 * toolbar subtitle. onCreate calls init, which reads the detail from the intent. showItemOnMap
 * overrides the base map activity's hook: it centers the camera on the point's coordinates and
 * adds a marker drawn from a drawable resource.
 */
package welratec.trakzee.reports.ecodriving

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.trackingsrl.plutusfm.R
import common.BaseMapActivity
import welratec.trakzee.databinding.MapDetailBinding
import welratec.trakzee.models.EcoDrivingDetailItem

class DriverDetailMapActivity : BaseMapActivity<MapDetailBinding>(MapDetailBinding::inflate) {
    /**
     * Only assigned in init when an intent exists; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var item : EcoDrivingDetailItem.EcoDrivingDetail

    override fun getMapContainerId(): Int = R.id.mapContainer

    override fun showItemOnMap() {
        // Any failure here, including an unassigned item, is caught and printed, so the map then
        // shows no marker instead of crashing.
        try {
            moveCamera(item.lat,item.lng)
            val latLng = LatLng(item.lat,item.lng)
            val markerBitmap = createMarkerBitmap()
            addMarker(latLng, markerBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Creates a bitmap from the marker point drawable resource
     *
     * @return Bitmap of the marker point icon
     */
    private fun createMarkerBitmap(): Bitmap {
        val drawable = ContextCompat.getDrawable(this, R.drawable.marker_point)
        return if (drawable != null) {
            Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            ).also { bitmap ->
                val canvas = Canvas(bitmap)
                // A Drawable draws nothing until its bounds are set, so they are stretched to the
                // whole canvas to fill the bitmap.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
        } else {
            // Fallback to a blank bitmap if drawable not found
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        }
    }

    private fun init() {
        initToolbar()
        enableBackButton()

        if (intent != null) {
            // The cast throws if the extra is missing or holds another type.
            item  = intent.getSerializableExtra("driver_ratting_details") as EcoDrivingDetailItem.EcoDrivingDetail
            setToolbarSubtitle(item.location)
        }
    }
}
