/*
 * Empty public class with no fields or methods; no shown code refers to it.
 */
package com.brironia.mobile.android.ulsinventory;

public class DataBindingTriggerClass {
}
