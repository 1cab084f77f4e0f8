/*
 * Reads and writes the account_csd table through Room: single-row insert that replaces on
 * conflict, update, delete, clearing the table, and three lookups by account number, stockroom and
 * site. The lookups compare stockroomId and accountNumber against the trimmed columns, so the
 * arguments must be passed without padding. siteId is compared against site_id as given.
 * getHeaderCsds keeps type 'H', getLineCsds keeps type 'L', and getAccountCsds keeps every type.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd

@Dao
interface AccountCsdDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccountCsd(accountCsd: AccountCsd)

    @Update
    fun updateAccountCsd(accountCsd: AccountCsd)

    @Delete
    fun deleteAccountCsd(accountCsd: AccountCsd)

    @Query(
        "delete from account_csd "
    )
    /**
     * Removes every row, whatever its site, stockroom or account.
     */
    fun deleteAllSAccountCsdRecords()

    @Query(
        "select * " +
                "from account_csd " +
                "where stockroom_id_trimmed = :stockroomId " +
                "and site_id = :siteId " +
                "and type = 'H' " +
                "and account_number_trimmed = :accountNumber"
    )
    /**
     * Returns an empty list when no header row matches.
     */
    suspend fun getHeaderCsds(
        accountNumber: String,
        stockroomId: String,
        siteId: String

    ): List<AccountCsd>

    @Query(
        "select * " +
                "from account_csd " +
                "where stockroom_id_trimmed = :stockroomId " +
                "and site_id = :siteId " +
                "and type = 'L' " +
                "and account_number_trimmed = :accountNumber"
    )
    suspend fun getLineCsds(
        accountNumber: String,
        stockroomId: String,
        siteId: String

    ): List<AccountCsd>

    @Query(
        "select * " +
                "from account_csd " +
                "where stockroom_id_trimmed = :stockroomId " +
                "and site_id = :siteId " +
                "and account_number_trimmed = :accountNumber"
    )
    /**
     * Returns header rows, line rows and any other type together, so it covers what the two
     * filtered queries return.
     */
    suspend fun getAccountCsds(
        accountNumber: String,
        stockroomId: String,
        siteId: String

    ): List<AccountCsd>
}
