/*
 * Shows search suggestions in a RecyclerView and filters them as the user types. The full set
 * lives in suggestionList and the rows on screen live in filteredList. replaceAll loads data and
 * shows only type 1 entries. getFilter narrows suggestionList by query, then publishResults stores
 * the query for bold highlighting and swaps filteredList. Row taps, edit taps and delete taps go
 * to the listener.
 */
package it.bper.smartbperzone.adapter.home

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.bper.model.database.entity.SearchSuggestion
import it.bper.smartbperzone.R
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

class SearchSuggestionsAdapter(private val listener: SuggestionsListener) : RecyclerView.Adapter<SearchSuggestionsAdapter.ViewHolder>(), Filterable {


    /**
     * A CopyOnWriteArrayList lets the filter iterate a snapshot while replaceAll or remove change
     * the list, without a ConcurrentModificationException.
     */
    private val suggestionList: MutableList<SearchSuggestion> = CopyOnWriteArrayList()
    /**
     * Every adapter position indexes this list, so each change to it must be followed by a notify
     * call.
     */
    private val filteredList: MutableList<SearchSuggestion> = mutableListOf()

    /**
     * Holds the last published filter text; while it is empty, rows show plain text with no bold
     * part.
     */
    private var searchQuery : String = ""

    interface SuggestionsListener{
        fun onSuggestionClick(suggestion: SearchSuggestion)
        fun onEditSuggestionClick(suggestion: SearchSuggestion)
        fun onDeleteSuggestionClick(suggestion: SearchSuggestion)
        fun emptyList(isEmpty : Boolean)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_suggestion,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {

        // Runs on every count query, so the listener may hear the same empty state many times.
        listener.emptyList(filteredList.isEmpty())

        return filteredList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val suggestion = filteredList[position]

        val context = holder.itemView.context

        // Type 1 rows get a history icon and a delete button, and type 2 rows get a search icon
        // with no delete button. Any other type still takes a position but its view is hidden.
        when(suggestion.type){
            1 -> {
                // Holders are recycled, so visibility and icon are reset here in case this view was
                // hidden for an unknown type or showed a type 2 row.
                holder.itemView.visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.imv_suggestion_type).setImageDrawable(context.resources.getDrawable(R.drawable.ic_history))
                holder.itemView.findViewById<ImageView>(R.id.imv_delete_suggestion).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.imv_delete_suggestion).setOnClickListener {
                    listener.onDeleteSuggestionClick(suggestion = suggestion)
                }
            }
            2 -> {
                holder.itemView.visibility = View.VISIBLE

                holder.itemView.findViewById<ImageView>(R.id.imv_suggestion_type).setImageDrawable(context.resources.getDrawable(R.drawable.ic_search))
                holder.itemView.findViewById<ImageView>(R.id.imv_delete_suggestion).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.imv_delete_suggestion).setOnClickListener(null)
            }
            else -> holder.itemView.visibility = View.GONE
        }
        holder.itemView.findViewById<ImageView>(R.id.imv_edit_suggestion).setOnClickListener {
            listener.onEditSuggestionClick(suggestion = suggestion)
        }
        holder.itemView.findViewById<LinearLayout>(R.id.llt_suggestion_selection).setOnClickListener {
            listener.onSuggestionClick(suggestion = suggestion)
        }

        // Highlight the first occurrence of the current query in bold
        if (searchQuery.isNotEmpty()){
            // indexOf is case-sensitive while the filter is not. For example, with query "carta",
            // the suggestion "Carta" is listed but start is -1, so it shows without bold.
            val start: Int = suggestion.searchSuggestion.indexOf(searchQuery)

            if (start >= 0) {
                // Each text part is escaped, so markup inside a suggestion shows as literal text
                // and only the b tag styles it.
                holder.itemView.findViewById<TextView>(R.id.txv_suggestion).setText(
                    Html.fromHtml(
                        "${Html.escapeHtml(suggestion.searchSuggestion.substring(0, start))}<b>${Html.escapeHtml(searchQuery)}</b>${Html.escapeHtml(suggestion.searchSuggestion.substring(start + searchQuery.length))}"),
                    TextView.BufferType.SPANNABLE
                )
            }else{
                holder.itemView.findViewById<TextView>(R.id.txv_suggestion).text = suggestion.searchSuggestion
            }
        }else{
            holder.itemView.findViewById<TextView>(R.id.txv_suggestion).text = suggestion.searchSuggestion
        }

    }

    fun replaceAll(suggestions: List<SearchSuggestion>){
        suggestionList.clear()
        suggestionList.addAll(suggestions)

        // Shows only type 1 at first, the same set the filter gives for an empty query.
        replaceFilteredList(suggestions.filter { it.type == 1 })
    }

    fun replaceFilteredList(suggestions: List<SearchSuggestion>){
        filteredList.clear()
        filteredList.addAll(suggestions)
        notifyDataSetChanged()
    }



    /**
     * Acts only when the suggestion is displayed. Its filteredList index is captured before
     * removal so notifyItemRemoved targets the right row.
     */
    fun remove(suggestion: SearchSuggestion?) {

        val index =  filteredList.indexOf(suggestion)
        if (index >= 0){
            filteredList.removeAt(index)
            suggestionList.remove(suggestion)
            notifyItemRemoved(index)
        }


    }

    /**
     * Each item is removed and notified on its own, and its index is looked up after earlier
     * removals have shifted the list.
     */
    fun remove(suggestions: List<SearchSuggestion>) {

        suggestions.forEach {
            remove(suggestion = it)
        }
    }



    override fun getFilter(): Filter {
        return object : Filter(){
            override fun performFiltering(constraint: CharSequence): FilterResults {

                val filteredSuggestionsPreConditions : MutableList<SearchSuggestion> = mutableListOf()

                // An empty or blank query shows only type 1 suggestions; otherwise match case-insensitively
                val filteredSuggestions = suggestionList.filter { if (constraint.isNullOrEmpty() || constraint.isBlank()) it.type == 1 else it.searchSuggestion.lowercase(
                    Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault())) }
                filteredSuggestionsPreConditions.addAll(filteredSuggestions)

                return FilterResults().apply {
                    values = filteredSuggestionsPreConditions
                    count = filteredSuggestionsPreConditions.size
                }
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Stored before the list is replaced so the rebind that follows highlights the new
                // query.
                searchQuery = constraint.toString()
                val filteredSuggestionList = results.values
                // When the results carry no list, the displayed rows stay as they are but the new
                // query is still kept.
                if (filteredSuggestionList != null) {
                    filteredSuggestionList as List<SearchSuggestion>

                    replaceFilteredList(suggestions = filteredSuggestionList)
                }
            }

        }
    }
}
