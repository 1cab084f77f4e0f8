/*
 * Lists the user's company sites in a RecyclerView and publishes the position of the tapped row.
 * Each row shows the company name, plus a back-order marker only for sites flagged with back
 * orders. setUserSites swaps in the list and redraws it. Observers get the selection LiveData from
 * getselectedCompanyLiveData and receive an index, not the UserSite itself.
 */
package com.brironia.mobile.android.ulsinventory.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite

class UserSiteAdapter(val context: Context): RecyclerView.Adapter<UserSiteAdapter.UserSiteViewHolder>() {

    private val TAG = "UserSiteAdapter"

    /**
     * The inflater is built once from the constructor context instead of from each parent. Rows
     * therefore inflate with that context's theme.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts empty, so getItemCount returns 0 and no rows show until setUserSites is called.
     */
    private var userSites: List<UserSite> = emptyList()

    /**
     * Only the index is published. To resolve it, an observer needs the same list that was last
     * passed to setUserSites.
     */
    private var selectedCompanyLiveData = MutableLiveData<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserSiteViewHolder {
        val userSiteView = inflater.inflate(R.layout.item_company, parent, false)
        return UserSiteViewHolder(userSiteView)
    }

    override fun onBindViewHolder(holder: UserSiteViewHolder, position: Int) {
        val userSiteCompany = userSites[position]
        holder.companyName.text = userSiteCompany.companyName
        // Both branches are assigned because a recycled holder keeps the previous row's
        // visibility. GONE rather than INVISIBLE means rows without back orders reserve no space
        // for the marker.
        holder.backOrder.visibility = if(userSiteCompany.isBackOrders) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            selectedCompanyLiveData.value = position // Position of the clicked User Company Site.
        }
    }

    /*
    * Set User sites/company data.
    * */
    internal fun setUserSites(userSites: ArrayList<UserSite>) {
        Log.d("TEST", "SIZE = " + userSites.size)
        // The caller's ArrayList is stored by reference, not copied. If the caller changes it
        // later, the adapter reads those changes on the next bind but receives no notify call for
        // them.
        this.userSites = userSites
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return userSites.size
    }

    fun getselectedCompanyLiveData(): MutableLiveData<Int> {
        return selectedCompanyLiveData
    }

    /*
    * ViewHolder of the User Site Adapter.
    * */
    inner class UserSiteViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val companyName: TextView = itemView.findViewById(R.id.companyName)
        val backOrder: TextView = itemView.findViewById(R.id.text_backorders)
    }
}
