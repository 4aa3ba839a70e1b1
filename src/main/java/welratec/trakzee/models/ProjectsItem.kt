/*
 * A project's id and nullable name, set through the constructor or read by Gson, and Serializable.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProjectsItem(
    @SerializedName("project_id")
    var projectId: Int,
    @SerializedName("name")
    var name: String?
) : Serializable
