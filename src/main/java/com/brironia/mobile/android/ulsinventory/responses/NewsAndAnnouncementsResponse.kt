/*
 * Wraps the list of Announcement entities that Gson reads from the "Announcements" key, as a
 * subtype of MobileGatewayResponse.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.persistence.entity.Announcement
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName

data class NewsAndAnnouncementsResponse(@SerializedName("Announcements") val announcements: List<Announcement>) : MobileGatewayResponse()
