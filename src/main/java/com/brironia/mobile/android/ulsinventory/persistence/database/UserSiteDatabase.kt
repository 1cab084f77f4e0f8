/*
 * Defines the app's main Room database, which holds user, site, stockroom, receiving-order,
 * supplier and lookup tables and exposes DAO accessors for them. Callers get the one shared
 * instance from getDatabase, which builds it once under a lock and afterwards returns the cached
 * reference without locking. Each DAO getter on that instance returns Room's generated
 * implementation, and all of them run against the same SQLite file. Because migration is
 * destructive, any version change clears every locally stored row in all tables.
 */
package com.brironia.mobile.android.ulsinventory.persistence.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.brironia.mobile.android.ulsinventory.persistence.dao.AccountCsdDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.AdminEmailsDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.AnnouncementDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.CountStockDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.EmailAddressDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.MasterPoValuesDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.ReceivingOrderDetialsDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.ReceivingOrdersDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.SiteStockroomDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockRoomItemsDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockroomAccessFeatureDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockroomAccountDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockroomMasterPODao
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockroomRolesValuesDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.SuggestionsDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.SupplierMasterPODao
import com.brironia.mobile.android.ulsinventory.persistence.dao.UOMDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.UserDao
import com.brironia.mobile.android.ulsinventory.persistence.dao.UserSiteDao
import com.brironia.mobile.android.ulsinventory.persistence.entity.*
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersDetailsResponse
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersResponse
import com.brironia.mobile.android.ulsinventory.responses.UserValue
import kotlinx.coroutines.CoroutineScope

/**
* UserSite database
*/
@Database(
    entities = [
                  UserSite::class,
                  User::class,
                  Announcement::class,
                  AdminEmails::class,
                  ReceivingOrdersResponse::class,
                  ReceivingOrdersDetailsResponse::class,
                  StockroomAccessFeature::class,
                  StockroomAccount::class,
                  StockroomItem::class,
                  StockroomMasterPO::class,StockroomRolesValues::class,SiteStockroom::class,SuggestionsResponse::class,
                  UOM::class,MasterPoValues::class,SupplierMasterPO::class,Item::class,EmailAddress::class,
                  AccountCsd::class,Lot::class,UserValue::class
              ],
    version = 183,
    exportSchema = false
)
/**
 * All twenty-one entities share one SQLite file and one version number. A schema change to any
 * single table bumps the version for all of them.
 */
abstract class UserSiteDatabase  : RoomDatabase(){

    /**
     * Room generates the body of each abstract getter, so DAOs are obtained only from the instance
     * returned by getDatabase.
     */
    abstract fun userSiteDao(): UserSiteDao

    abstract fun userDao():UserDao

    abstract fun announcementDao():AnnouncementDao

    abstract fun adminEmailsDao():AdminEmailsDao

    abstract fun receivingOrdersDao():ReceivingOrdersDao

    abstract fun receivingOrderDetialsDao():ReceivingOrderDetialsDao

    abstract fun stockRoomAccessFeatureDao():StockroomAccessFeatureDao

    abstract fun stockroomAccountDao():StockroomAccountDao

    abstract fun stockroomMasterPODao(): StockroomMasterPODao

    abstract fun stockRoomsDao(): SiteStockroomDao

    abstract fun stockRoomItemsDao(): StockRoomItemsDao

    abstract fun stockroomRolesValuesDao():StockroomRolesValuesDao

    abstract fun suggestionsDao():SuggestionsDao

    abstract fun uomDao():UOMDao

    abstract fun masterPoValuesDao():MasterPoValuesDao

    abstract fun supplierMasterPODao():SupplierMasterPODao

    abstract fun countStockDao():CountStockDao

    abstract fun accountCsdDao():AccountCsdDao

    abstract fun emailAddressDao():EmailAddressDao



    companion object{

        // Singleton prevents multiple instances of database opening at the
        // same time.
        @Volatile
        private  var INSTANCE:UserSiteDatabase? = null

        /**
         * The fast path returns the cached instance with no lock, and only the first callers
         * contend on the companion object's monitor.
         */
        fun getDatabase(context: Context , scope: CoroutineScope) : UserSiteDatabase{
            // if the INSTANCE is not null , then return it,
            // if it is , create the database.
            return INSTANCE?: synchronized(this) {
                // synchronized is inline, so this return exits getDatabase itself: a thread that
                // waited for the lock returns the instance another thread built and never reaches
                // the builder.
                INSTANCE?.let { return it }
                // The application context keeps the singleton from holding an Activity, and
                // fallbackToDestructiveMigration makes Room drop and recreate all tables when the
                // stored version differs from 183 and no migration covers the step.
                val instance = Room.databaseBuilder(context.applicationContext,
                    UserSiteDatabase::class.java,
                    " UserSiteDatabase").
                fallbackToDestructiveMigration().
                build()
                // Assigned only after build() returns; the volatile write makes the instance
                // visible to the unlocked check in later calls.
                INSTANCE = instance
                // As the lambda's last expression, this becomes the result of synchronized and so
                // the value getDatabase returns.
                instance
            }

        }


    }

}
