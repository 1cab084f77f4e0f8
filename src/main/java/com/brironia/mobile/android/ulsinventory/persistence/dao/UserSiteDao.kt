/*
 * Declares the Room queries on the usersite table: deleting all rows or one row, inserting,
 * updating, and looking up by userEmail or by siteId. Three reads return every row sorted by
 * companyNameInEnglishLanguage and differ only in how the rows are delivered: observable LiveData,
 * a blocking mutable list, or a suspend call.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite

@Dao
interface UserSiteDao {

    /**
     * Not a suspend function, so Room runs it on the caller's thread, and callers must keep it off
     * the main thread.
     */
    @Query("DELETE FROM usersite")
    fun deleteAllUserSiteRecords()


    /*-----------------------Insert Start-----------------------*/
    @Insert
    suspend fun insertUserSite(userSite: UserSite)

    /*------------------------------------end--------------------------------------*/


    /*-----------------------Update Start-----------------------*/
    @Update
    fun updateUserSite(userSite: UserSite)
    /*------------------------------------end--------------------------------------*/

    /*-----------------------Query Start-----------------------*/
    @Query("SELECT * FROM usersite where userEmail == :siteIdStr")
    suspend fun getUserSite(siteIdStr:String):UserSite

    /**
     * Room re-runs this query and emits a fresh list whenever the usersite table changes, so
     * observers see inserts and deletes without querying again.
     */
    @Query("SELECT * FROM usersite ORDER BY companyNameInEnglishLanguage ASC")
    fun getCompanyNamesAlphaOrder(): LiveData<List<UserSite>>

    @Query("SELECT * FROM usersite ORDER BY companyNameInEnglishLanguage ASC")
    fun getMasterPo(): MutableList<UserSite>

    @Query("SELECT * FROM usersite ORDER BY companyNameInEnglishLanguage ASC")
    suspend fun fetchCompanyNamesAlphaOrder():List<UserSite>
    /*------------------------------------end--------------------------------------*/


    @Delete
    fun deleteUserSite(userSite: UserSite)

    /**
     * Matches siteId exactly; the country comes from the first matching row.
     */
    @Query("SELECT country FROM UserSite WHERE siteId = :siteId")
    suspend fun getCountryBySiteID(siteId: String):String
}
