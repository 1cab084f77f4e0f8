/*
 * Carries AnnouncementId and UpdatedAt strings, which Gson matches by property name because
 * neither has @SerializedName.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse

class AnnouncementUpdateResponse(
    val AnnouncementId: String,
    val UpdatedAt: String
    ) : MobileGatewayResponse()
