/*
 * Persists the signed-in user and per-user selections in SharedPreferences. Password and token go
 * through TFSSecureSharedPreferences, while the other user fields and the selected site, country,
 * stockroom and account are plain preference values. Checked stockrooms are stored as one JSON map
 * of username to site ID to stockroom IDs. The two public maps cache the last decoded copy, and
 * every write to that map first calls retrieveStockroomIDs to reload them. A separate JSON map of
 * key to Boolean records which "check for suggestions" toggles were clicked.
 */
package com.brironia.mobile.android.ulsinventory.authorization

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import javax.inject.Inject

class TFSUserSharedPreferences @Inject constructor(
    private val context: Context,
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Decoded copy of the checked-stockroom JSON for all users; retrieveStockroomIDs replaces it
     * on every call, so it is only current right after that call.
     */
    var hashSavedStockrooms:HashMap<String, HashMap<String, List<String>>> = HashMap()
    /**
     * This user's site-to-stockroom-IDs map, taken from hashSavedStockrooms, or empty when the
     * current username has no entry.
     */
    var roomsSiteId: HashMap<String, List<String>> = HashMap()

    /**
     * Writes nothing unless username, password, token and expiry are all non-null. tfsEmp is
     * force-unwrapped, so a null value throws here. A null countryCode passed to putString removes
     * that key.
     */
    fun saveUser(user: TFSUser) {
        if (user.username != null && user.password != null && user.token != null &&
            user.tokenExpiry != null) {
            with(sharedPreferences.edit()) {
                putString(KEY_USER_NAME, user.username)
                putString(KEY_TOKEN_EXPIRY, user.tokenExpiry)
                TFSSecureSharedPreferences.put(context, sharedPreferences, KEY_USER_PASS, user.password!!)
                TFSSecureSharedPreferences.put(context, sharedPreferences, KEY_TOKEN, user.token!!)
                putString(KEY_COUNTRY_CODE, user.countryCode)
                putBoolean(KEY_TFS_EMP, user.tfsEmp!!)
                apply()
            }
        }
    }

    fun saveIds(key: String, value: String){
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun saveCountryName(key: String, value: String){
        sharedPreferences.edit().putString("SEL_COUNTRY_NAME", value).apply()
    }

    fun saveCountryCode(key: String, value: String){
        sharedPreferences.edit().putString("SEL_COUNTRY_CODE", value).apply()
    }

    /**
     * getString returns the "" default when the key is missing. The catch returns "" when the key
     * holds a non-string value, which raises ClassCastException.
     */
    fun getIds(key: String): String {
        return try{
            sharedPreferences.getString (key, "")!!
        }catch (e: Exception){
            ""
        }
    }

    fun saveBool(key: String, value: Boolean){
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun getBool(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    fun saveInt(key: String, value: Int){
        sharedPreferences.edit().putInt(key, value).apply()
    }
    
    fun getInt(key: String): Int {
        return sharedPreferences.getInt(key, 0)
    }

    /**
     * Returns null unless all four credential values are present. countryCode falls back to "US"
     * and tfsEmp to false when they were never saved.
     */
    fun retrieveUser(): TFSUser? {
        val username = sharedPreferences.getString(KEY_USER_NAME, null)
        val password = TFSSecureSharedPreferences.get(context, sharedPreferences, KEY_USER_PASS)
        val token = TFSSecureSharedPreferences.get(context, sharedPreferences, KEY_TOKEN)
        val tokenExpiry = sharedPreferences.getString(KEY_TOKEN_EXPIRY, null)
        val countryCode = sharedPreferences.getString(KEY_COUNTRY_CODE, "US")
        val tfsEmp = sharedPreferences.getBoolean(KEY_TFS_EMP, false)

        return if (username != null && password != null && token != null && tokenExpiry != null) {
            TFSUser(username, password, token, tokenExpiry, countryCode, tfsEmp)
        } else {
            null
        }
    }

    fun retrieveUsername(): String {
        return try{
            sharedPreferences.getString(KEY_USER_NAME, "")!!
        }catch (e: Exception){
            ""
        }
    }

    fun retrieveSelectedSiteId(): String {
        return try{
            sharedPreferences.getString ("SEL_SITE_ID", "")!!
        }catch (e: Exception){
            ""
        }
    }

    fun retrieveSelectedCountryName(): String {
        return try{
            sharedPreferences.getString ("SEL_COUNTRY_NAME", "")!!
        }catch (e: Exception){
            ""
        }
    }

    fun retrieveSelectedCountryCode(): String {
        return try{
            sharedPreferences.getString ("SEL_COUNTRY_CODE", "")!!
        }catch (e: Exception){
            ""
        }
    }

    /**
     * This is the only selection getter that defaults to "US" instead of an empty string.
     */
    fun retrieveSelectedCountry(): String {
        return try{
            sharedPreferences.getString ("SEL_COMPANY_COUNTRY", "US")!!
        }catch (e: Exception){
            "US"
        }
    }

    fun retrieveSelectedStockroomId(): String {
        return try{
            sharedPreferences.getString ("SEL_STOCKROOM_ID", "")!!
        }catch (e: Exception){
            ""
        }
    }

    fun retrieveSelectedAccountNumber(): String {
        return try{
            sharedPreferences.getString("SEL_ACCOUNT_NUMBER", "")!!
        }catch (e: Exception){
            ""
        }
    }

    fun retrieveIsAdminBuyStockroom(): Boolean {
        return sharedPreferences.getBoolean ("SEL_STOCKROOM_AB", false)
    }

    /**
     * Each key is removed with its own editor and apply, so the removals are queued one after
     * another, not as a single commit.
     */
    fun clearCredentials() {
        sharedPreferences.edit().remove(KEY_USER_NAME).apply()
        sharedPreferences.edit().remove("SEL_COMPANY_POS").apply()
        sharedPreferences.edit().remove(KEY_USER_PASS).apply()
        sharedPreferences.edit().remove(KEY_TOKEN).apply()
        sharedPreferences.edit().remove(KEY_TOKEN_EXPIRY).apply()
        sharedPreferences.edit().remove(KEY_COUNTRY_CODE).apply()
        sharedPreferences.edit().remove(KEY_TFS_EMP).apply()
        sharedPreferences.edit().remove(KEY_CLICKED_SITESTOCKROOM_IDS).apply()
    }

    /**
     * Replaces the stored IDs for siteID with the IDs of the given stockrooms. For example,
     * stockrooms A and B for site S1 store {user: {S1: [A, B]}). Other sites and other users
     * survive because the full map is reloaded first.
     */
    fun addCheckedSiteStockroom(stockRoomIDs: MutableList<SiteStockroom>, siteID: String){
        val roomIDs = retrieveStockroomIDs(siteID)
        // The returned list is the same object held in roomsSiteId, so clearing it also empties
        // the cached entry before it is refilled.
        roomIDs.clear()
        for(id in stockRoomIDs)
            roomIDs.add(id.stockroomId)
        roomsSiteId.set(siteID, roomIDs)
        hashSavedStockrooms.set(retrieveUsername(), roomsSiteId)
        val json = Gson().toJson(hashSavedStockrooms)
        sharedPreferences.edit().putString(KEY_CHECKED_SITESTOCKROOM_IDS, json).apply()
    }

    fun retrieveStockroomIDs(siteID: String): MutableList<String> {
        val json = sharedPreferences.getString(KEY_CHECKED_SITESTOCKROOM_IDS, null)
        val type = object : TypeToken<HashMap<String, HashMap<String, List<String>>>>() {}.type
        // Gson returns null for null JSON, and the elvis operator turns that into an empty map.
        hashSavedStockrooms = Gson().fromJson(json, type) ?: HashMap()
        roomsSiteId = HashMap()
        if(hashSavedStockrooms != null && hashSavedStockrooms.size > 0 && hashSavedStockrooms.containsKey(retrieveUsername()))
            roomsSiteId = hashSavedStockrooms.getValue(retrieveUsername())
        var stockroomIDs = mutableListOf<String>()
        if(roomsSiteId.size > 0 && roomsSiteId.containsKey(siteID))
            // The cast works because Gson decodes JSON arrays into mutable ArrayList instances.
            stockroomIDs = roomsSiteId.getValue(siteID) as MutableList<String>
        return stockroomIDs
    }

    /**
     * Stores an empty list for the site rather than removing the site key.
     */
    fun clearAllCheckedStockrooms(siteID: String){
        val roomIDs = retrieveStockroomIDs(siteID)
        roomIDs.clear()
        roomsSiteId.set(siteID, roomIDs)
        hashSavedStockrooms.set(retrieveUsername(), roomsSiteId)
        val json = Gson().toJson(hashSavedStockrooms)
        sharedPreferences.edit().putString(KEY_CHECKED_SITESTOCKROOM_IDS, json).apply()
    }

    /**
     * Read-modify-write of the flags map: it decodes the map (or starts empty), sets one key and
     * re-serializes the whole map.
     */
    fun checkForSuggestionsClicked(stockRoomIdKey: String, value: Boolean) {
        val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
        val json = sharedPreferences.getString(KEY_CLICKED_SITESTOCKROOM_IDS, null)
        val hashMap : HashMap<String, Boolean> = Gson().fromJson(json, type) ?: HashMap()
        hashMap.set(stockRoomIdKey, value)
        sharedPreferences.edit().putString(KEY_CLICKED_SITESTOCKROOM_IDS, Gson().toJson(hashMap)).apply()
    }

    /**
     * Returns false when no map has been stored or when the key has no entry.
     */
    fun isCheckForSuggestionsClicked(stockRoomIdKey: String): Boolean {
        val json = sharedPreferences.getString(KEY_CLICKED_SITESTOCKROOM_IDS, null)
        val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
        var isClicked = false
        if (json != null) {
            val hashMap: HashMap<String, Boolean> = Gson().fromJson(json, type)
            val result = hashMap.get(stockRoomIdKey)
            if (result != null) {
                isClicked = result
            }
        }
        return isClicked
    }
}
