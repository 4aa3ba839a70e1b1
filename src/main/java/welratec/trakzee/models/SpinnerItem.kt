package welratec.trakzee.models

import java.io.Serializable

/** One choice of a drop-down list: the id sent to the server and the name shown. */
class SpinnerItem(val id: String?, val name: String?) : Serializable
