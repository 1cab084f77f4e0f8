/*
 * Shows the announcements for the site saved in preferences as a list, switches to an empty-state
 * message when there are none, and saves read and delete changes through the view model. onCreate
 * injects the dependencies and builds the view model. onViewCreated then creates the adapter,
 * starts observing and sets up the host activity's toolbar. Each emission replaces the adapter's
 * data and is also kept in listOfAnnouncement, which the mark-all-read click works on.
 */
package com.brironia.mobile.android.ulsinventory.home

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.persistence.entity.Announcement
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class NewsAndAnnouncementsFragment : Fragment(R.layout.layout_news_announcements) {

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences

    private lateinit var newsAndAnnouncementsAdapter: NewsAndAnnouncementsAdapter

    private lateinit var homeActivityViewModel: HomeActivityViewModel

    // Stays null until the first announcements list has been observed
    private var listOfAnnouncement: MutableList<Announcement>? = null
    /**
     * Injection has to come first, because the view model is built from the injected factory. The
     * view model is scoped to this fragment, not to the activity, and setHasOptionsMenu is what
     * makes onPrepareOptionsMenu get called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        homeActivityViewModel = ViewModelProvider(
            this@NewsAndAnnouncementsFragment,
            viewModelFactory
        )[HomeActivityViewModel::class.java]
        setHasOptionsMenu(true)
    }

    /**
     * The observer is tied to the view lifecycle, so it stops when the view is destroyed. Each
     * emission hands the adapter a fresh list and a callback that captures that same list.
     */
    private fun getAnnouncements() {
        homeActivityViewModel.getAnnouncements(userSharedPrefs.retrieveSelectedSiteId())
            .observe(viewLifecycleOwner) {
                listOfAnnouncement = it as MutableList<Announcement>
                // This empty branch leaves mark_all_read_text unchanged; only the non-empty branch
                // shows it.
                if (it.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.text_no_announcements).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.news_announcement_list).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.text_no_announcements).visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.news_announcement_list).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.mark_all_read_text).visibility =
                        View.VISIBLE
                    // Callback: isDeleted tells a removed announcement apart from a changed one
                    newsAndAnnouncementsAdapter.setAnnouncements(it) { announcement, isDeleted ->

                        newsAndAnnouncementsAdapter.notifyDataSetChanged()
                        // A deletion removes the item from storage and from the captured list.
                        // Example: with one item left, deleting it empties the list, so the
                        // mark-all-read text and the list hide and the empty message shows.
                        if (isDeleted) {
                            homeActivityViewModel.deleteAnnouncement(announcement)
                            it.remove(announcement)
                            if (it.isEmpty()) {
                                requireView().findViewById<TextView>(R.id.mark_all_read_text).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.text_no_announcements).visibility = View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.news_announcement_list).visibility = View.GONE
                            }
                        } else {
                            // Any other change reported by the adapter is saved as an update to
                            // that announcement.
                            homeActivityViewModel.updateAnnouncement(announcement)
                        }

                    }
                }

            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before getAnnouncements runs, because the observer calls
        // setAnnouncements on it.
        newsAndAnnouncementsAdapter = NewsAndAnnouncementsAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.news_announcement_list).adapter =
            newsAndAnnouncementsAdapter
        requireView().findViewById<RecyclerView>(R.id.news_announcement_list).addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        getAnnouncements()
        (activity as HomeActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text =
            getString(R.string.news_announcements)
        (activity as HomeActivity).findViewById<TextView>(R.id.txtCompanyName)
            .visibility = View.GONE
        (activity as HomeActivity).findViewById<View>(R.id.divider).visibility =
            View.GONE

        // The toolbar's navigation icon is routed to the activity's back handling.
        activity?.findViewById<Toolbar?>(R.id.toolbar_home)?.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // Before the first emission listOfAnnouncement is null, so the click does nothing. After
        // that, it marks every item in the latest list as read, saves them in one call and
        // redraws.
        view.findViewById<TextView>(R.id.mark_all_read_text).setOnClickListener {
            listOfAnnouncement?.let { list ->
                list.forEach {
                    it.isRead = true
                }
                homeActivityViewModel.updateListOfAnnouncement(list)
                newsAndAnnouncementsAdapter.notifyDataSetChanged()

            }

        }

    }

    /**
     * The notification item is hidden on this screen if the menu has it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.item_notification)?.isVisible=false
    }

}
