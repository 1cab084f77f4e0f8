/*
 * This is a header custom-field entry. Without SerializedName annotations, Gson uses Id and Value
 * as the JSON keys.
 */
package com.brironia.mobile.android.ulsinventory.webservice.datamodel

class SendScanOrderCsdField(val Id: String, val Value: String)
