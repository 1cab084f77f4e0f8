package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user who has logged in on this device, keyed by user name.
 */
@Entity
data class User(@PrimaryKey val username: String)
