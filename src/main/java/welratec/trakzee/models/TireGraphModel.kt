package welratec.trakzee.models

import java.io.Serializable

/** A tire's readings, as its pressure chart shows them. */
class TireGraphModel(var tireData: ArrayList<TireData> = ArrayList()) : Serializable
