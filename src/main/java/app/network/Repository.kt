package app.network

import network.SessionManager
import welratec.trakzee.extra.VTSApplication

/**
 * The view models' server calls: the API service of the stored server.
 */
class Repository : ApiService by SessionManager.getApiService(VTSApplication.getInstance())
