package welratec.trakzee.models

import com.google.android.gms.maps.model.LatLng

/** One point of a playback on the map: its kind, position, title and date (yyyy-MM-dd HH:mm:ss). */
class PlayBackMarkerDetail(val kind: String, val position: LatLng, val title: String, val date: String?)
