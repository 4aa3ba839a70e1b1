package app.network

import api.ApiResponse
import api.LoginResponseData
import io.reactivex.Observable
import response.LoginServerResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import com.google.gson.JsonElement
import welratec.trakzee.models.FilterItem
import welratec.trakzee.models.Header
import welratec.trakzee.models.WidgetRightItem

/**
 * The tracking platform's API, relative to the stored server address.
 */
interface ApiService {
    @FormUrlEncoded
    @POST("login")
    fun login(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<LoginResponseData>

    @FormUrlEncoded
    @POST("widget_rights")
    fun getWidgetRights(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<WidgetRightItem>>>

    @FormUrlEncoded
    @POST("forgot_password")
    fun forgotPassword(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<LoginServerResponse>>

    @FormUrlEncoded
    @POST("report_headers")
    fun getReportHeaders(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<Header>>>

    @FormUrlEncoded
    @POST("reports/{name}")
    fun getReport(@Path("name") name: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<JsonElement>>

    @FormUrlEncoded
    @POST("companies")
    fun getCompanies(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<FilterItem>>>

    @FormUrlEncoded
    @POST("branches")
    fun getBranches(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<FilterItem>>>

    @FormUrlEncoded
    @POST("vehicles")
    fun getVehicles(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<FilterItem>>>
}
