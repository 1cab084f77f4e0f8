/*
 * Saves email addresses, replacing on conflict, and exposes the stored addresses as LiveData.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brironia.mobile.android.ulsinventory.persistence.entity.EmailAddress

@Dao
interface EmailAddressDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEmailAddress(emailAddress: EmailAddress)

    /**
     * Drops the placeholder entries 'N/A' and '-' after trimming. The values returned and the sort
     * order use the untrimmed address.
     */
    @Query("select emailAddress from EmailAddress where trim(emailAddress) is not 'N/A' and trim(emailAddress) is not '-' ORDER BY emailAddress")
    fun getAllEmailAddress(): LiveData<List<String>>

}
