/*
 * This is a per-item custom-field entry with the same Id and Value JSON shape as the header
 * entries.
 */
package com.brironia.mobile.android.ulsinventory.webservice.datamodel

class SendScanOrderItemCsdField(val Id : String, val Value : String)
