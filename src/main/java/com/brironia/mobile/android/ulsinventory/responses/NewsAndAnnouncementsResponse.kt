package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.persistence.entity.Announcement
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

/**
 * Passes no arguments to MobileGatewayResponse; only the announcement list is declared here.
 */
data class NewsAndAnnouncementsResponse(val Announcements: List<Announcement>) : MobileGatewayResponse()
